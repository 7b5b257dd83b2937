/*
 * Screen for editing a trade point's schedule, where the user picks weekdays in a dialog. onCreate
 * binds views and strings, sets up the toolbar with an up arrow, and makes the weekday text
 * clickable. A tap on that text opens a dialog of seven day checkboxes, and on confirm the text is
 * rebuilt from the checked days. The day strings bound here are the only source of the labels
 * written into that text.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.schedule.edit_schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class EditingSchedule extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_subtitle)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar_subtitle)
    TextView titleToolbar;
    @BindView(R.id.subtitle_toolbar_subtitle)
    TextView secondTitleToolbar;
    @BindView(R.id.tv_edit_schedule_weekdays)
    TextView dayOfWeeks;

    @BindString(R.string.title_edit)
    String textTitle;
    @BindString(R.string.about_trade_point_schedule)
    String textTitleSchedule;
    @BindString(R.string.week_mon)
    String mon;
    @BindString(R.string.week_tues)
    String tues;
    @BindString(R.string.week_wed)
    String wed;
    @BindString(R.string.week_thur)
    String thur;
    @BindString(R.string.week_fri)
    String fri;
    @BindString(R.string.week_sat)
    String sat;
    @BindString(R.string.week_sun)
    String sun;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing_shedule);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates; all later field use depends on it.
        ButterKnife.bind(this);
        // The built-in title is blanked so that only the custom title views in the toolbar layout
        // show text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleToolbar.setText(textTitle);
        secondTitleToolbar.setText(textTitleSchedule);

        dayOfWeeks.setOnClickListener(this);

    }

    /**
     * Each call inflates a fresh dialog view, so checkbox states come from the layout and not from
     * the previous dialog.
     */
    private void openDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_weeks, (ViewGroup) findViewById(R.id.dialog_weeks));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView ready = view.findViewById(R.id.tv_week_ready);
        TextView cancel = view.findViewById(R.id.tv_week_cancel);
        CheckBox monday = view.findViewById(R.id.cb_week_monday);
        CheckBox tuesday = view.findViewById(R.id.cb_week_tuesday);
        CheckBox wednesday = view.findViewById(R.id.cb_week_wednesday);
        CheckBox thursday = view.findViewById(R.id.cb_week_thursday);
        CheckBox friday = view.findViewById(R.id.cb_week_friday);
        CheckBox saturday = view.findViewById(R.id.cb_week_saturday);
        CheckBox sunday = view.findViewById(R.id.cb_week_sunday);
        // Rebuilds the weekday text from scratch in Monday-to-Sunday order, adding a ", " after
        // each checked day. For example, with Monday and Friday checked the text becomes the two
        // labels joined as "mon, fri, " including the trailing separator; with none checked it
        // stays empty.
        ready.setOnClickListener(v -> {
            dayOfWeeks.setText(null);
            if (monday.isChecked()) {
                dayOfWeeks.append(mon + ", ");
                monday.setChecked(true);
            }
            if (tuesday.isChecked()) dayOfWeeks.append(tues + ", ");
            if (wednesday.isChecked()) dayOfWeeks.append(wed + ", ");
            if (thursday.isChecked()) dayOfWeeks.append(thur + ", ");
            if (friday.isChecked()) dayOfWeeks.append(fri + ", ");
            if (saturday.isChecked()) dayOfWeeks.append(sat + ", ");
            if (sunday.isChecked()) dayOfWeeks.append(sun + ", ");
            alertDialog.dismiss();

        });
        cancel.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Only the home (up) item has an action, but true is returned for every item, marking each as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the weekday text view registers this listener, so it is the only case handled.
        switch (v.getId()){
            case R.id.tv_edit_schedule_weekdays:
                openDialog();
                break;
        }
    }
}
