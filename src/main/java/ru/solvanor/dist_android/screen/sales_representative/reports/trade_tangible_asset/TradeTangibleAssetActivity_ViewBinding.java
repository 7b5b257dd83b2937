/*
 * Connects TradeTangibleAssetActivity's annotated fields to its layout. The constructor looks up
 * each view by id and reads two strings from resources, and unbind drops the view references
 * afterwards. The activity calls ButterKnife.bind(this) in onCreate, which has to happen before
 * any of these fields are read.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TradeTangibleAssetActivity_ViewBinding implements Unbinder {
    private TradeTangibleAssetActivity target;

    /**
     * The one-argument form uses the window's decor view as the root, so lookups cover the whole
     * content set by setContentView.
     */
    public TradeTangibleAssetActivity_ViewBinding(TradeTangibleAssetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TradeTangibleAssetActivity_ViewBinding(TradeTangibleAssetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view under source by id and casts it to the given
        // class; the quoted field name only labels the failure message when the id is missing or
        // the type differs.
        target.allSimCards = Utils.findRequiredViewAsType(source, R.id.sim_card_all, "field 'allSimCards'", LinearLayout.class);
        target.allSimCardsCount = Utils.findRequiredViewAsType(source, R.id.sim_card_all_count, "field 'allSimCardsCount'", TextView.class);
        target.inStockSimCards = Utils.findRequiredViewAsType(source, R.id.sim_card_in_stock, "field 'inStockSimCards'", LinearLayout.class);
        target.inStockSimCardsCount = Utils.findRequiredViewAsType(source, R.id.sim_card_in_stock_count, "field 'inStockSimCardsCount'", TextView.class);
        target.allDevice = Utils.findRequiredViewAsType(source, R.id.device_all, "field 'allDevice'", LinearLayout.class);
        target.allDeviceCount = Utils.findRequiredViewAsType(source, R.id.device_all_count, "field 'allDeviceCount'", TextView.class);
        target.inStockDevice = Utils.findRequiredViewAsType(source, R.id.device_in_stock, "field 'inStockDevice'", LinearLayout.class);
        target.inStockDeviceCount = Utils.findRequiredViewAsType(source, R.id.device_in_stock_count, "field 'inStockDeviceCount'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        // Strings are read through the source view's context, so they follow its resource
        // configuration, such as locale.
        target.titleTTA = res.getString(R.string.title_tmc);
        target.no_goods_in_this_category = res.getString(R.string.no_goods_in_this_category);
    }

    @Override
    public void unbind() {
        TradeTangibleAssetActivity target = this.target;
        // A second call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ten view fields are cleared; titleTTA and no_goods_in_this_category keep their
        // values.
        target.allSimCards = null;
        target.allSimCardsCount = null;
        target.inStockSimCards = null;
        target.inStockSimCardsCount = null;
        target.allDevice = null;
        target.allDeviceCount = null;
        target.inStockDevice = null;
        target.inStockDeviceCount = null;
        target.toolbar = null;
        target.titleToolbar = null;

    }
}
