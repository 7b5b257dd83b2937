package ru.solvanor.dist_android.screen.monobrand.fragment.sim_card;

import ru.solvanor.dist_android.screen.monobrand.adapter.GoodsAdapterMonobrand;
import ru.solvanor.dist_android.screen.monobrand.fragment.GoodsMonobrandFragment;

/**
 * SIM cards tab of the monobrand goods screen (goods type "1" on the server).
 */
public class SimCardMonoBrand extends GoodsMonobrandFragment {

    public SimCardMonoBrand() {
        super("1", GoodsAdapterMonobrand.MonobrandTypeGoods.SIM, "Сим-карта продана");
    }

    public static SimCardMonoBrand newInstance() {
        return new SimCardMonoBrand();
    }
}
