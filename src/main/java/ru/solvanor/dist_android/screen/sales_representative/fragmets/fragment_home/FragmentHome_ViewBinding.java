/*
 * Binds FragmentHome's widgets, click handlers and strings from an inflated layout, and later
 * releases them. The constructor looks up each required view by id in `source`, casts it to the
 * expected widget type and stores it in the target's fields. For seven clickable views it keeps
 * the view in a private field and attaches a `DebouncingOnClickListener` that forwards the click
 * to a method on the target. It then copies six strings from the resources into the target.
 * `unbind` may run only once per instance: it nulls the view fields and detaches the listeners,
 * and a second call throws.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; `unbind` sets it to null, and that null is how a repeated `unbind`
   * call is detected.
   */
  private FragmentHome target;

  /**
   * Each clickable view is kept here so `unbind` can remove its listener; apart from `news`, the
   * target has no field holding these views.
   */
  private View newsView;

  private View testsLinkView;

  private View reattachView;

  private View fieldWorkView;

  private View sensusView;

  private View catProductView;

  private View faqView;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    // Reused for every view that needs both a lookup and a click listener.
    View view;
    // Each required lookup fails if the id is absent or the view has another type, and the quoted
    // text names the field in that failure message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.openBrauser = Utils.findRequiredViewAsType(source, R.id.ll_open_webside_link, "field 'openBrauser'", LinearLayout.class);
    target.getDate = Utils.findRequiredViewAsType(source, R.id.ll_get_data, "field 'getDate'", LinearLayout.class);
    target.setData = Utils.findRequiredViewAsType(source, R.id.ll_set_data, "field 'setData'", LinearLayout.class);
    target.openOffline = Utils.findRequiredViewAsType(source, R.id.ll_open_offline, "field 'openOffline'", LinearLayout.class);
    // The news row is found once and then cast, so one view object ends up in both `target.news`
    // and `newsView` and carries the listener.
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'news' and method 'openNews'");
    target.news = Utils.castView(view, R.id.ll_news, "field 'news'", LinearLayout.class);
    newsView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls `openNews`
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNews();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_tasks_today, "field 'recyclerView'", RecyclerView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_saler_description, "field 'description'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_tasks, "field 'progressBar'", ProgressBar.class);
    target.progressInText = Utils.findRequiredViewAsType(source, R.id.tv_progress_in_text, "field 'progressInText'", TextView.class);
    target.buttonStartBypass = Utils.findRequiredViewAsType(source, R.id.btn_start_bypass, "field 'buttonStartBypass'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
    // Only a click handler is bound here, so the view is kept in `testsLinkView` alone and never
    // assigned to the target.
    view = Utils.findRequiredView(source, R.id.ll_open_tests_link, "method 'openTest'");
    testsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reattach_mta, "method 'openReattach'");
    reattachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReattach();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_to_field_work_mta, "method 'openGoToFieldWork'");
    fieldWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGoToFieldWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.sensus, "method 'openGoToSensus'");
    sensusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGoToSensus();
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_prod_agent, "method 'onCatProductClicked'");
    catProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCatProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_faq_link, "method 'openFaq'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFaq();
      }
    });

    // Strings are read through the source view's context, so they follow that context's current
    // configuration; `unbind` leaves these string fields set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.download = res.getString(R.string.download);
    target.receive_date = res.getString(R.string.receive_date);
    target.remit_date = res.getString(R.string.remit_date);
    target.receive_date_is_success = res.getString(R.string.receive_date_is_success);
    target.no_date = res.getString(R.string.no_date);
    target.faq_url = res.getString(R.string.faq_url);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable for clearing after `this.target` is nulled, and
    // nulling it first makes any later call throw.
    FragmentHome target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.openBrauser = null;
    target.getDate = null;
    target.setData = null;
    target.openOffline = null;
    target.news = null;
    target.recyclerView = null;
    target.description = null;
    target.progressBar = null;
    target.progressInText = null;
    target.buttonStartBypass = null;
    target.versionCode = null;

    // Detaching each listener matters because the anonymous listeners capture the target, and they
    // would otherwise keep a reference to the fragment.
    newsView.setOnClickListener(null);
    newsView = null;
    testsLinkView.setOnClickListener(null);
    testsLinkView = null;
    reattachView.setOnClickListener(null);
    reattachView = null;
    fieldWorkView.setOnClickListener(null);
    fieldWorkView = null;
    sensusView.setOnClickListener(null);
    sensusView = null;
    catProductView.setOnClickListener(null);
    catProductView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
