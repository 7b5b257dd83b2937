/*
 * Lists visit history, one row per VisitMode, with the sale point name, start date, start time and
 * visit length in minutes. Tapping a row copies the visit into a LastVisit and attaches it to the
 * visit's sale point. It then opens ViewingTradePoint with that point, marked with the supervisor
 * flag. getTime derives the visit length from the start and finish timestamps.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.sale_point.LastVisit;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;

public class AdapterVisitHistory extends RecyclerView.Adapter<AdapterVisitHistory.ViewHolder> {

    private Context context;
    private List<VisitMode> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_sp_visit)
        TextView nameSp;
        @BindView(R.id.time_sp_visit)
        TextView timeSp;
        @BindView(R.id.date_sp_visit)
        TextView dateSp;
        @BindView(R.id.range_min)
        TextView rangeMinSp;
        @BindView(R.id.general_layout)
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public AdapterVisitHistory(Context context, List<VisitMode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_visit_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        VisitMode model = list.get(position);

        // The listener captures this row's model at bind time and is replaced on each rebind, so a
        // recycled row opens the visit it currently shows.
        holder.linearLayout.setOnClickListener(view -> {

            Intent intent = new Intent(context, ViewingTradePoint.class);

            // LastVisit receives a field-by-field copy of the visit, including its point.
            LastVisit lastVisit = new LastVisit();
            lastVisit.setDateStart(model.getDateStart());
            lastVisit.setDateFinish(model.getDateFinish());
            lastVisit.setId(model.getId());
            lastVisit.setUser(model.getUser());
            lastVisit.setLatitude(model.getLatitude());
            lastVisit.setLongitude(model.getLongitude());
            lastVisit.setPoint(model.getPoint());
            lastVisit.setNote(model.getNote());
            lastVisit.setName(model.getName());

            // This modifies the sale point object held by the visit in the list, before that point
            // is placed in the intent.
            model.getPoint().setLastVisit(lastVisit);

            intent.putExtra("sale_point_from_supervisor", model.getPoint());
            intent.putExtra("messageFromSupervisor", 1);

            // Started from the stored context; without FLAG_ACTIVITY_NEW_TASK this expects an
            // Activity context.
            context.startActivity(intent);

        });


        holder.nameSp.setText(model.getPoint().getName());
        holder.rangeMinSp.setText(getTime(model.getDateStart(), model.getDateFinish()));
        // Date and time are shown only when a start exists; otherwise each shows a dash.
        holder.dateSp.setText(model.getDateStart() != null ? DateParser.dateFormatToString(model.getDateStart()) : "-");
        holder.timeSp.setText(model.getDateStart() != null ? DateParser.dateToTime(model.getDateStart()) : "-");

    }

    /**
     * Length in whole minutes: the difference in milliseconds divided by 60000 with integer
     * division, so 2,730,000 ms gives "45 мин". A finish earlier than the start gives a negative
     * count, and a missing date gives a dash.
     */
    private String getTime(Date dateStart, Date dateFinish) {

        return (dateStart != null && dateFinish != null) ? String.valueOf((dateFinish.getTime() - dateStart.getTime()) / 60000) + " мин" : "-";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The new context is used from then on for inflating rows and for the row click's activity
     * launch.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public List<VisitMode> getList() {
        return list;
    }

    public void setList(List<VisitMode> list) {
        this.list = list;
    }

}
