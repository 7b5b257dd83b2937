/*
 * Holds one calendar list row: the constructor passes the row view to ButterKnife, which fills the
 * three public TextView fields so outside code can set their text.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class CalendarListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvName)
    public TextView textName;
    @BindView(R.id.tvRoute)
    public TextView textRoutes;
    @BindView(R.id.btnStatus)
    public TextView buttonStatus;

    public CalendarListHolder(@NonNull View itemView) {
        super(itemView);
        // The returned Unbinder is dropped, so these fields stay bound for the holder's whole
        // life.
        ButterKnife.bind(this, itemView);
    }
}
