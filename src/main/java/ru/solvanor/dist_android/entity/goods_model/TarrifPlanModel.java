package ru.solvanor.dist_android.entity.goods_model;

import java.util.List;

/**
 * The page of tariffs OfferPlan/Get returns.
 */
public class TarrifPlanModel {

    private List<TarrifList> items;

    public List<TarrifList> getItems() {
        return items;
    }
}
