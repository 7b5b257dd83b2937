package ru.solvanor.dist_android.screen.sales_representative.trade_point.schedule;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

/**
 * The trade point's schedule screen: its toolbar with the schedule title, as Schedule_ViewBinding
 * binds them.
 */
public class Schedule extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleSchedule;

    @BindString(R.string.about_trade_point_schedule)
    String textTitleSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        // The title is empty so only the custom title view in the toolbar shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleSchedule.setText(textTitleSchedule);
    }
}
