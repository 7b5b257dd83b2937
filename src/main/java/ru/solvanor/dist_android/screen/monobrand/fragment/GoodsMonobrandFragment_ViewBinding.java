/*
 * Sets GoodsMonobrandFragment.goodsRv from the fragment's inflated view and sets it back to null
 * on unbind.
 */
package ru.solvanor.dist_android.screen.monobrand.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class GoodsMonobrandFragment_ViewBinding implements Unbinder {
    private GoodsMonobrandFragment target;

    @UiThread
    public GoodsMonobrandFragment_ViewBinding(GoodsMonobrandFragment target, View source) {
        this.target = target;

        // source is the fragment's root view, so goods_monobrand_rv must be inside it, or this
        // throws.
        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_monobrand_rv, "field 'goodsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsMonobrandFragment target = this.target;
        // The target is dropped before its field is cleared, so calling unbind a second time
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsRv = null;
    }
}
