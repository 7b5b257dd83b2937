/*
 * Connects FragmentMerchandising to its layout. It looks up six views by id into the fragment's
 * fields and routes clicks on the add button to onClick. The button view is kept in a field so
 * that unbind can remove its listener. unbind clears everything once and throws on a second call.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_merchandising;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentMerchandising_ViewBinding implements Unbinder {
    private FragmentMerchandising target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View view;

    @UiThread
    public FragmentMerchandising_ViewBinding(final FragmentMerchandising target, View source) {
        this.target = target;

        target.rvAddingPhoto = Utils.findRequiredViewAsType(source, R.id.rv_fragment_merchandising_adding_photo, "field 'rvAddingPhoto'", RecyclerView.class);
        target.merchandisingView = Utils.findRequiredViewAsType(source, R.id.ll_merchandising_view, "field 'merchandisingView'", LinearLayout.class);
        target.tvMerchandisingType = Utils.findRequiredViewAsType(source, R.id.tv_fragment_merchandising_type_of_outdoor_advertising, "field 'tvMerchandisingType'", TextView.class);
        target.tvMerchandisingLabel = Utils.findRequiredViewAsType(source, R.id.tv_fragment_merchandising_label, "field 'tvMerchandisingLabel'", TextView.class);
        target.merchandisingComment = Utils.findRequiredViewAsType(source, R.id.et_fragment_merchandising_comment, "field 'merchandisingComment'", TextView.class);
        target.createMerchandising = Utils.findRequiredViewAsType(source, R.id.ll_create_merchandising, "field 'createMerchandising'", LinearLayout.class);
        // Looked up as a plain View because only its clicks matter; a missing id throws, naming
        // the onClick method in the message.
        view = Utils.findRequiredView(source, R.id.add_merchandising, "method 'onClick'");
        // The debouncing listener drops clicks that follow each other very quickly, so a double
        // tap does not open the Merchandising screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentMerchandising target = this.target;
        // Guards against releasing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddingPhoto = null;
        target.merchandisingView = null;
        target.tvMerchandisingType = null;
        target.tvMerchandisingLabel = null;
        target.merchandisingComment = null;
        target.createMerchandising = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        view.setOnClickListener(null);
        view = null;
    }
}
