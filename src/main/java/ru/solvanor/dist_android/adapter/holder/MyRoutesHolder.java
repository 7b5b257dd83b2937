/*
 * Holds one route list row: three TextViews, a badge ImageView, and two drawables loaded from
 * resources when the row is bound. The constructor binds all six fields through ButterKnife.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class MyRoutesHolder extends RecyclerView.ViewHolder {

    /**
     * Drawables, not views: each holder gets its own Drawable objects, loaded from the row's
     * Context at bind time.
     */
    @BindDrawable(R.drawable.ic_circle_active)public Drawable activeBadge;
    @BindDrawable(R.drawable.ic_circle_not_active)public Drawable notActiveBadge;
    /**
     * Text views and the badge image are looked up by id in the row layout.
     */
    @BindView(R.id.text_routes_list_code_routes) public TextView textRoutesCode;
    @BindView(R.id.text_routes_list_count_trade_point)public TextView textRoutesCountTradePoint;
    @BindView(R.id.text_routes_list_percent_complete)public TextView textRoutesListPercentComplete;
    @BindView(R.id.iv_bandage_in_active_routes_list)public ImageView badgeInActiveRoutes;


    public MyRoutesHolder(@NonNull View itemView) {
        super(itemView);
        // Throws IllegalStateException if a view id is missing, or Resources.NotFoundException if
        // a drawable id is.
        ButterKnife.bind(this, itemView);
    }
}
