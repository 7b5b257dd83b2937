/*
 * Wires a HolderFieldWorks to its row layout: the constructor looks up each view by id in source
 * and stores it in the holder's public field, and unbind later clears those same fields. Binding
 * and clearing cover the same seven fields, so a view added to the holder has to be added in both
 * places here.
 */
package ru.solvanor.dist_android.adapter.holder.holder_field_works;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class HolderFieldWorks_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a second unbind is
     * detected.
     */
    private HolderFieldWorks target;

    public HolderFieldWorks_ViewBinding(HolderFieldWorks target, View source) {
        this.target = target;

        // Each lookup is required: if source lacks the id or the view is not of the given class it
        // throws, with the quoted field description in the message, so a layout mismatch shows up
        // when the row is first built.
        target.activeImg = Utils.findRequiredViewAsType(source, R.id.i_f_w_active_img, "field 'activeImg'", ImageView.class);
        target.region = Utils.findRequiredViewAsType(source, R.id.i_f_w_region, "field 'region'", TextView.class);
        target.longitude = Utils.findRequiredViewAsType(source, R.id.i_f_w_longitude, "field 'longitude'", TextView.class);
        target.latitude = Utils.findRequiredViewAsType(source, R.id.i_f_w_latitude, "field 'latitude'", TextView.class);
        target.dateStart = Utils.findRequiredViewAsType(source, R.id.i_f_w_date_start, "field 'dateStart'", TextView.class);
        target.dateFinish = Utils.findRequiredViewAsType(source, R.id.i_f_w_date_finish, "field 'dateFinish'", TextView.class);
        target.dateDifferent = Utils.findRequiredViewAsType(source, R.id.i_f_w_date_different, "field 'dateDifferent'", TextView.class);
    }

    @Override
    public void unbind() {
        HolderFieldWorks target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activeImg = null;
        target.region = null;
        target.longitude = null;
        target.latitude = null;
        target.dateStart = null;
        target.dateFinish = null;
        target.dateDifferent = null;
    }
}
