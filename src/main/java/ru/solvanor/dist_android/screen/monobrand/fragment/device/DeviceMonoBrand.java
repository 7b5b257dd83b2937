package ru.solvanor.dist_android.screen.monobrand.fragment.device;

import ru.solvanor.dist_android.screen.monobrand.adapter.GoodsAdapterMonobrand;
import ru.solvanor.dist_android.screen.monobrand.fragment.GoodsMonobrandFragment;

/**
 * Devices tab of the monobrand goods screen (goods type "2" on the server).
 */
public class DeviceMonoBrand extends GoodsMonobrandFragment {

    public DeviceMonoBrand() {
        super("2", GoodsAdapterMonobrand.MonobrandTypeGoods.DEVICE, "Девайс продан");
    }

    public static DeviceMonoBrand newInstance() {
        return new DeviceMonoBrand();
    }
}
