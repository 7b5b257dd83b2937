/*
 * Holds one photo cell: an ImageView for the picture and a DonutProgress ring view, both bound by
 * ButterKnife in the constructor.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ru.solvanor.dist_android.R;

public class MyPhotoHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.iv_set_photo)
    public ImageView imgAPhoto;
    /**
     * Ring-shaped progress view from the circleprogress library, drawn over or beside the photo
     * cell.
     */
    @BindView(R.id.progress_photo)
    public DonutProgress donutProgress;

    public MyPhotoHolder(@NonNull View itemView) {
        super(itemView);
        // Throws IllegalStateException if either id is missing from the cell layout.
        ButterKnife.bind(this, itemView);
    }

}
