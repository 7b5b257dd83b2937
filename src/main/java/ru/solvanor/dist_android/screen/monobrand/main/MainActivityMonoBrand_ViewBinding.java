/*
 * Connects the home activity's fields, its click handlers and one string resource to the layout.
 * Four views get click listeners that forward to the activity's handler methods, and those views
 * are kept in fields so unbind can remove the listeners. unbind works only once: it empties target
 * first, so a second call throws.
 */
package ru.solvanor.dist_android.screen.monobrand.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MainActivityMonoBrand_ViewBinding implements Unbinder {
  private MainActivityMonoBrand target;

  private View productBeelineView;

  private View testBntView;

  private View goodsBtnView;

  private View reportBtnView;

  public MainActivityMonoBrand_ViewBinding(MainActivityMonoBrand target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivityMonoBrand_ViewBinding(final MainActivityMonoBrand target, View source) {
    this.target = target;

    View view;
    // The product button is both a field and a click target, so it is found once, cast to
    // LinearLayout and reused for the listener.
    view = Utils.findRequiredView(source, R.id.beeline_product_btn, "field 'productBeelineBTN' and method 'onClickProductBtn'");
    target.productBeelineBTN = Utils.castView(view, R.id.beeline_product_btn, "field 'productBeelineBTN'", LinearLayout.class);
    productBeelineView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one, so a
    // fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductBtn();
      }
    });
    target.homeRV = Utils.findRequiredViewAsType(source, R.id.home_monobrand_rv, "field 'homeRV'", RecyclerView.class);
    target.emptyTaskTXT = Utils.findRequiredViewAsType(source, R.id.home_monobrand_empty_task_txt, "field 'emptyTaskTXT'", TextView.class);
    target.nowTaskTXT = Utils.findRequiredViewAsType(source, R.id.now_task_txt, "field 'nowTaskTXT'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    // The test, goods and report buttons have no fields; only their handlers are wired, and each
    // view is kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.test_btn, "method 'onClickTestBnt'");
    testBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestBnt();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_btn, "method 'onClickGoodsBtn'");
    goodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoodsBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_monobrand_btn, "method 'onClickReport'");
    reportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReport();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The URL string is read once at bind time, and unbind does not reset it.
    target.faq_url = res.getString(R.string.faq_url);
  }

  @Override
  public void unbind() {
    MainActivityMonoBrand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productBeelineBTN = null;
    target.homeRV = null;
    target.emptyTaskTXT = null;
    target.nowTaskTXT = null;
    target.toolbar = null;
    target.titleToolbar = null;

    // The listeners are removed so that these views stop referring to the anonymous classes, which
    // in turn hold the activity.
    productBeelineView.setOnClickListener(null);
    productBeelineView = null;
    testBntView.setOnClickListener(null);
    testBntView = null;
    goodsBtnView.setOnClickListener(null);
    goodsBtnView = null;
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;
  }
}
