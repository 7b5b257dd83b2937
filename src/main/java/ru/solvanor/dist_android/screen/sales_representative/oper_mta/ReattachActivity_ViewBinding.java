/*
 * Binds ReattachActivity's toolbar and two text fields, and attaches click handlers that call
 * openAgentFrom, openAgentTo and clickSend. The clickable views are kept in fields so unbind can
 * detach their listeners. unbind also nulls every bound field and throws if it runs twice.
 */
package ru.solvanor.dist_android.screen.sales_representative.oper_mta;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReattachActivity_ViewBinding implements Unbinder {

    private ReattachActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View fromAgentView;
    private View toAgentView;
    private View sendView;

    public ReattachActivity_ViewBinding(ReattachActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReattachActivity_ViewBinding(ReattachActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fromMsa = Utils.findRequiredViewAsType(source, R.id.agentFrom_txt, "field 'fromMsa'", TextView.class);
        target.toMsa = Utils.findRequiredViewAsType(source, R.id.agentTo_txt, "field 'toMsa'", TextView.class);

        // One local is reused for each clickable view, and each is stored in its field before its
        // listener is set.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_agent_from, "method 'openAgentFrom'");
        fromAgentView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished the
        // current one, so a quick double tap opens the chooser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openAgentFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agent_to, "method 'openAgentTo'");
        toAgentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openAgentTo();
            }
        });
        // The send button uses the same debouncing, so a quick double tap reaches clickSend once.
        view = Utils.findRequiredView(source, R.id.btn_send_reattach, "method 'clickSend'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSend();
            }
        });

    }

    @Override
    public void unbind() {
        ReattachActivity target = this.target;
        // target is cleared first, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.fromMsa = null;
        target.toMsa = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        fromAgentView.setOnClickListener(null);
        fromAgentView = null;
        toAgentView.setOnClickListener(null);
        toAgentView = null;
        sendView.setOnClickListener(null);
        sendView = null;

    }
}
