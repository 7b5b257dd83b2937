/*
 * Base for the news adapter's holders: onBind records the bound position and then calls clear, so
 * subclasses that call super first reset their views before filling them.
 */
package ru.solvanor.dist_android.adapter.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

 abstract public class BaseViewHolder extends RecyclerView.ViewHolder{

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void clear();

    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    }
