package ru.solvanor.dist_android.screen.monobrand.fragment.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class DeviceMonoBrand_ViewBinding implements Unbinder {
    private DeviceMonoBrand target;

    @UiThread
    public DeviceMonoBrand_ViewBinding(DeviceMonoBrand target, View source) {
        this.target = target;

        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_monobrand_rv, "field 'goodsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceMonoBrand target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsRv = null;
    }
}
