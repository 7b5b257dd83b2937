/*
 * Wires the activity's annotated fields by hand. Each constructor looks up every bound text view
 * by id, requiring it to exist with the TextView type, and reads every bound string from the
 * resources of the root view's context. unbind reverses the view part once and drops the link to
 * the activity, so a second call fails.
 */
package ru.solvanor.dist_android.screen.dealer.trade_about;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TradeAboutActivity_ViewBinding implements Unbinder {
    private TradeAboutActivity target;

    public TradeAboutActivity_ViewBinding(TradeAboutActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    public TradeAboutActivity_ViewBinding(TradeAboutActivity target, View source) {
        // Kept so that unbind can reach the same activity later.
        this.target = target;

        // The quoted field name is a description the lookup uses when it reports a missing or
        // wrongly typed view.
        target.nameTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_name_TradePoint, "field 'nameTradePoint'", TextView.class);
        target.nameBrands = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_name_brands, "field 'nameBrands'", TextView.class);
        target.categoryOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_category_of_TradePoint, "field 'categoryOfTradePoint'", TextView.class);
        target.deliverType = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_deliverType, "field 'deliverType'", TextView.class);
        target.spec = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_spec, "field 'spec'", TextView.class);
        target.directionOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_direction_of_TradePoint, "field 'directionOfTradePoint'", TextView.class);
        target.typeOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_type_of_TradePoint, "field 'typeOfTradePoint'", TextView.class);
        target.statusOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_status_of_TradePoint, "field 'statusOfTradePoint'", TextView.class);
        target.phoneNumberTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_phone_number_of_TradePoint, "field 'phoneNumberTradePoint'", TextView.class);
        target.decorationType = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_decorated_type, "field 'decorationType'", TextView.class);

        // Strings are resolved through the source view's context, so they come from that context's
        // resources, including its locale.
        Resources res = source.getContext().getResources();
        target.fill_all_fields = res.getString(R.string.fill_all_fields);
        target.tasks_active = res.getString(R.string.tasks_active);
        target.textAboutTradePoint = res.getString(R.string.about_trade_point);
        target.none_active = res.getString(R.string.none_active);
        target.spec_trade_point = res.getString(R.string.spec);
        target.none_spec = res.getString(R.string.none_spec);
        target.direct = res.getString(R.string.direct);
        target.none_direct = res.getString(R.string.none_direct);
        target.monoBrand = res.getString(R.string.monobrand);
        target.multi_brand = res.getString(R.string.multi_brand);
    }

    @Override
    public void unbind() {
        TradeAboutActivity target = this.target;
        // The target reference doubles as the bound flag: a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the string fields keep their values.
        target.nameTradePoint = null;
        target.nameBrands = null;
        target.categoryOfTradePoint = null;
        target.deliverType = null;
        target.spec = null;
        target.directionOfTradePoint = null;
        target.typeOfTradePoint = null;
        target.statusOfTradePoint = null;
        target.phoneNumberTradePoint = null;
        target.decorationType = null;
    }
}
