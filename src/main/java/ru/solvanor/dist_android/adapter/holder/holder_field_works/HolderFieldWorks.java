/*
 * Holds the views of one list row, an image and six text views, all filled by ButterKnife when the
 * holder is built, so an adapter can set them directly on each bind without looking them up.
 */
package ru.solvanor.dist_android.adapter.holder.holder_field_works;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class HolderFieldWorks extends RecyclerView.ViewHolder {

    @BindView(R.id.i_f_w_active_img)
    public ImageView activeImg;
    @BindView(R.id.i_f_w_region)
    public TextView region;
    @BindView(R.id.i_f_w_longitude)
    public TextView longitude;
    @BindView(R.id.i_f_w_latitude)
    public TextView latitude;
    @BindView(R.id.i_f_w_date_start)
    public TextView dateStart;
    @BindView(R.id.i_f_w_date_finish)
    public TextView dateFinish;
    @BindView(R.id.i_f_w_date_different)
    public TextView dateDifferent;

    public HolderFieldWorks(View itemView) {
        super(itemView);
        // ButterKnife finds HolderFieldWorks_ViewBinding by name and runs its constructor against
        // itemView; the returned Unbinder is dropped, so the fields stay set for the holder's
        // whole life.
        ButterKnife.bind(this, itemView);
    }
}
