/*
 * Connects Scan's annotated fields to the views of its layout and to its title string, and routes
 * taps on the ready button to readyForCharge. The constructor looks up each view by id and fails
 * if a required one is missing or has another type. unbind clears every bound view field and the
 * click listener, and may be called only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.scan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class Scan_ViewBinding implements Unbinder {
  private Scan target;

  private View tvBtnReadyView;

  @UiThread
  public Scan_ViewBinding(Scan target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Scan_ViewBinding(final Scan target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.txtResulted = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResulted'", TextView.class);
    // The ready button is fetched as a plain View first, because the click listener and unbind
    // need the view as well as the typed field.
    view = Utils.findRequiredView(source, R.id.tv_scan_btn_ready, "field 'tvBtnReady' and method 'readyForCharge'");
    target.tvBtnReady = Utils.castView(view, R.id.tv_scan_btn_ready, "field 'tvBtnReady'", TextView.class);
    tvBtnReadyView = view;
    // DebouncingOnClickListener drops repeated clicks made in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.readyForCharge(clickedView);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_scan_description, "field 'tvDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scan_activity_recycler_view, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    target.textTitleScan = context.getResources().getString(R.string.title_scan_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    Scan target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.txtResulted = null;
    target.tvBtnReady = null;
    target.tvDescription = null;
    target.recyclerView = null;

    tvBtnReadyView.setOnClickListener(null);
    tvBtnReadyView = null;
  }
}
