/*
 * Static information screen for merchandising: onCreate only inflates the
 * activity_about_merchandising_32 layout, with no data loading or view binding.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.merchandising;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.solvanor.dist_android.R;

public class AboutMerchandisingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_merchandising_32);

    }
}
