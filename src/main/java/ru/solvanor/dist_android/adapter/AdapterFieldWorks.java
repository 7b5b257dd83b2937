/*
 * Lists field-work sessions, showing each one's start and finish times, coordinates, region name
 * and elapsed time. A green-style active icon marks sessions with no finish date; finished ones
 * get the inactive icon and a duration as days, hours and minutes. The region name is looked up in
 * GlobalVar.regionList by id. Tapping a row opens FieldWorkActivity with the model, in "edit" mode
 * while it is open and in "history" mode once finished, and the result goes to the hosting
 * activity.
 */
package ru.solvanor.dist_android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.holder_field_works.HolderFieldWorks;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.model_field_work.ModelFieldWork;
import ru.solvanor.dist_android.screen.sales_representative.field_work_activity.FieldWorkActivity;
import ru.solvanor.dist_android.screen.sales_representative.field_works_list_activity.FieldWorksListView;

public class AdapterFieldWorks extends RecyclerView.Adapter<HolderFieldWorks> {

    private List<ModelFieldWork> list;
    private Context context;
    private FieldWorksListView view;

    public AdapterFieldWorks(List<ModelFieldWork> list, Context context, FieldWorksListView v) {
        this.list = list;
        this.context = context;
        this.view = v;
    }

    @NonNull
    @Override
    public HolderFieldWorks onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_field_work, parent, false);
        HolderFieldWorks holder = new HolderFieldWorks(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HolderFieldWorks holder, int position) {

        final ModelFieldWork model = list.get(position);

        // Each bind starts from the active icon, because holders are reused; it is replaced below
        // when a finish date exists.
        holder.activeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_active));
        if (model.getDateStart() != null) {
            holder.dateStart.setText(DateParser.dateFormatWithFlexiblePattern(model.getDateStart(), "dd-MM-yyyy HH:mm"));
        }
        if (model.getDateFinish() != null) {
            holder.activeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_not_active));
            holder.dateFinish.setText(DateParser.dateFormatWithFlexiblePattern(model.getDateFinish(), "dd-MM-yyyy HH:mm"));
        } else {
            holder.dateFinish.setText("");
            holder.dateDifferent.setText("");
        }

        // 0.0 is treated as a missing coordinate, and the text is cleared.
        if (model.getLongitude() != 0.0) {
            holder.longitude.setText(String.valueOf(model.getLongitude()));
        } else {
            holder.longitude.setText("");
        }

        if (model.getLatitude() != 0.0) {
            holder.latitude.setText(String.valueOf(model.getLatitude()));
        } else {
            holder.latitude.setText("");
        }

        //  расчет разницу между двумя датами
        if (model.getDateStart() != null && model.getDateFinish() != null) {
            // Both the date and the time of day are kept. Example: 09:15:00 to 11:47:30 on the
            // same day is 9,150,000 ms. That is 2 h with 1,950,000 ms left, which is 32 min,
            // and the seconds are discarded.
            String f = DateParser.dateFormatWithFlexiblePattern(model.getDateStart(), "dd-MM-yyyy HH:mm:ss");
            // Both dates are formatted with a seconds pattern and parsed back into Date objects
            // with the same pattern; either parse may return null, which the check below handles.
            String e = DateParser.dateFormatWithFlexiblePattern(model.getDateFinish(), "dd-MM-yyyy HH:mm:ss");

            Date startDate = DateParser.convertStringToDate(f, "dd-MM-yyyy HH:mm:ss");
            Date endDate = DateParser.convertStringToDate(e, "dd-MM-yyyy HH:mm:ss");

            if (endDate != null && startDate != null) {
                long mills = endDate.getTime() - startDate.getTime();//get milliseconds

                // Whole days come off first. For example, 97,500,000 ms is 1 day (86,400,000 ms),
                // leaving 11,100,000 ms; that is 3 h (10,800,000 ms), leaving 300,000 ms, which is
                // 5 min, shown as "1д. 3 ч. 5 м.".
                int days = (int) (mills / (24 * 60 * 60 * 1000));

                // The 24L makes the product long, so large day counts do not overflow int.
                mills = mills - (days * 24L * 60 * 60 * 1000);

                int hours = (int) (mills / (60 * 60 * 1000));

                // For a non-negative difference fewer than 24 hours remain here, so the int
                // product stays below 86,400,000 and fits.
                mills = mills - (hours * 60 * 60 * 1000);
                int minute = (int) (mills / (60 * 1000));

                holder.dateDifferent.setText(days + "д. " + hours + " ч. " + minute + " м.");

            } else {
                // If either date cannot be parsed, the duration field is hidden.
                holder.dateDifferent.setVisibility(View.GONE);
            }
        }

        // Linear lookup of the region name by id. With no match the text is empty, and
        // with several matches the last one wins.
        holder.region.setText("");
        for (SimpleModel simpleModel : GlobalVar.regionList) {
            if (simpleModel.getId() == model.getRegionId()) {
                holder.region.setText(simpleModel.getName());
            }
        }

        // The context must be an Activity for the cast below. The screen gets the model under
        // "model", plus the mode under "isCreateFieldWork": "edit" when there is no finish date
        // and "history" when there is one; request code 100 identifies the result.
        holder.itemView.setOnClickListener(v -> {

            Intent intent = new Intent(context, FieldWorkActivity.class);
            intent.putExtra("model", model);

            if (model.getDateFinish() == null) {
                intent.putExtra("isCreateFieldWork", "edit");
            } else {
                intent.putExtra("isCreateFieldWork", "history");
            }

            ((Activity) context).startActivityForResult(intent, 100);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
