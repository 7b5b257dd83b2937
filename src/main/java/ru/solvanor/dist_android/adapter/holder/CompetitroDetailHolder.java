/*
 * A view holder that only passes its row view to RecyclerView.ViewHolder; it binds no fields, so
 * callers reach child views through itemView.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CompetitroDetailHolder extends RecyclerView.ViewHolder{


    public CompetitroDetailHolder(@NonNull View itemView) {
        super(itemView);
    }


}
