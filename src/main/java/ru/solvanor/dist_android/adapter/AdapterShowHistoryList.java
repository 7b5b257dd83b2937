/*
 * Shows one shipping-history row for a visit: the visit's finish date, plus two report summaries
 * fetched from the report API when the row is bound. onBindViewHolder fills the date at once. It
 * then starts two independent report requests, one for SIM cards and one for devices, each
 * covering the visit's finish date up to now for the visit's sale point. Each request records its
 * subscription in the holder's reportRequests collection. When it returns, it writes income,
 * activation and balance into its own three text views, or an error text if the call fails.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.show_shipped_history_holder.ShowShippedHistoryHolder;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public class AdapterShowHistoryList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used to inflate rows and to read the error string resource inside the report
     * callbacks.
     */
    private Context context;
    /**
     * Visits looked up by adapter position; the caller's list reference is stored as is.
     */
    private List<VisitMode> list;


    public AdapterShowHistoryList(Context context, List<VisitMode> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_show_shipping_history, parent, false);
        return new ShowShippedHistoryHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Pattern gives the day, month and year separated by dots, then 24-hour hours and minutes;
        // the formatter is built on each bind with the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        ShowShippedHistoryHolder showShippedHistoryHolder = (ShowShippedHistoryHolder) holder;
        // The holder may be recycled from another row, so its collection of earlier report
        // subscriptions is emptied before this row adds its own two.
        showShippedHistoryHolder.reportRequests.clear();


        VisitMode visitMode = list.get(position);
        // A visit with no finish date shows a dash instead of a formatted date.
        showShippedHistoryHolder.tvDateShipping.setText(visitMode.getDateFinish() != null ? sdf.format(visitMode.getDateFinish()) : "-");


        // SIM report: the period starts at the visit's finish date and ends at the current moment,
        // both converted by the same DateParser method, and is requested for this visit's sale
        // point id.
        App.getGoodApi().getReport(DateParser.dateFormatToStringWithMinus(visitMode.getDateFinish()),
                DateParser.dateFormatToStringWithMinus(new Date()),
                "Sim",
                visitMode.getPoint().getId(),
                1)
                .compose(new AsyncTransforme<>())
                .subscribe(new Observer<ResponseModel<ReportModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is recorded on the holder; the same collection is
                        // emptied at the start of every bind.
                        showShippedHistoryHolder.reportRequests.add(d);
                    }

                    @Override
                    public void onNext(ResponseModel<ReportModel> model) {
                        // Income, activation and balance from the report fill the three SIM
                        // columns in that order, each shown as its String.valueOf text.
                        showShippedHistoryHolder.shippedSimCard.setText(String.valueOf(model.getResponse().getIncome()));
                        showShippedHistoryHolder.activatedSimCard.setText(String.valueOf(model.getResponse().getActivation()));
                        showShippedHistoryHolder.leftSimCard.setText(String.valueOf(model.getResponse().getBalance()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, all three SIM columns show the same can-not-get-data string
                        // from resources.
                        showShippedHistoryHolder.shippedSimCard.setText(context.getString(R.string.can_not_to_get_data));
                        showShippedHistoryHolder.activatedSimCard.setText(context.getString(R.string.can_not_to_get_data));
                        showShippedHistoryHolder.leftSimCard.setText(context.getString(R.string.can_not_to_get_data));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // Device report: the same request with a different report type, so the SIM and device
        // columns load and fail independently of each other.
        App.getGoodApi().getReport(DateParser.dateFormatToStringWithMinus(visitMode.getDateFinish()),
                DateParser.dateFormatToStringWithMinus(new Date()),
                "Device",
                visitMode.getPoint().getId(),
                1)
                .compose(new AsyncTransforme<>())
                .subscribe(new Observer<ResponseModel<ReportModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showShippedHistoryHolder.reportRequests.add(d);
                    }

                    @Override
                    public void onNext(ResponseModel<ReportModel> model) {
                        // The same three figures as the SIM branch, written to the device columns.
                        showShippedHistoryHolder.shippedDevice.setText(String.valueOf(model.getResponse().getIncome()));
                        showShippedHistoryHolder.activatedDevice.setText(String.valueOf(model.getResponse().getActivation()));
                        showShippedHistoryHolder.leftDevice.setText(String.valueOf(model.getResponse().getBalance()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShippedHistoryHolder.shippedDevice.setText(context.getString(R.string.can_not_to_get_data));
                        showShippedHistoryHolder.activatedDevice.setText(context.getString(R.string.can_not_to_get_data));
                        showShippedHistoryHolder.leftDevice.setText(context.getString(R.string.can_not_to_get_data));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public int getItemCount() {
        return 0;
    }


}
