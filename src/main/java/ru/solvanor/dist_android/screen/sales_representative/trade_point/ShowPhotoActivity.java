/*
 * Shows one local image file, whose path arrives in the intent extra "filePath", in a zoomable
 * PhotoView through the app's shared Picasso instance. The window may draw under the system bars,
 * and the toolbar becomes a faint black strip with a white back arrow. Tapping the image
 * alternates between a hidden toolbar with the full-screen flag and a visible toolbar.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;

public class ShowPhotoActivity extends AppCompatActivity {

    @BindView(R.id.image_view)                                  PhotoView imageView;
    @BindView(R.id.toolbar)                                     Toolbar toolbar;
    @BindView(R.id.title_toolbar)                               TextView titleToolbar;
    @BindView(R.id.show_photo_activity)                         RelativeLayout linearLayout;

    @BindColor(R.color.black)                                   int black;
    @BindColor(R.color.white)                                   int white;

    /**
     * Tracks which of the two tap states is shown; it starts true to match the toolbar being
     * visible after onCreate.
     */
    private boolean toolbarIsVisible = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content extend under the status bar, which is why the toolbar later gets top
        // padding.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_show_photo);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        View decorView = getWindow().getDecorView();

        linearLayout.setBackgroundColor(black);
        titleToolbar.setText("");
        toolbar.setBackgroundColor(black);
        // Alpha 40 out of 255 leaves the black toolbar background about 16% opaque over the photo.
        toolbar.getBackground().setAlpha(40);
        titleToolbar.setTextColor(white);
        // Converts 18dp to pixels for the current density, e.g. 54px at density 3.0, and uses it
        // to push toolbar content below the status bar.
        int mLeftDel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());

        toolbar.setPadding(0, mLeftDel, 0, 0);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        // Tints the arrow white so it shows against the dark background.
        upArrow.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);
         getSupportActionBar().setHomeAsUpIndicator(upArrow);
        String filePath = getIntent().getStringExtra("filePath");
        // Expects the caller to supply a filePath extra naming a local file.
        GlobalVar.getPicasso(this).load(new File(filePath)).into(imageView);

        imageView.setOnClickListener(view -> {
            if(toolbarIsVisible) {
                toolbar.setVisibility(View.GONE);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                decorView .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                toolbar.setVisibility(View.VISIBLE);
            }
            toolbarIsVisible = !toolbarIsVisible;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }


        // Consumes every menu event, not only home.
        return true;
    }

}
