/*
 * Connects a FragmentMobileAgentHome to its inflated layout with ButterKnife helpers. The
 * constructor looks up each view by id and stores it in the fragment's fields, attaches debounced
 * click listeners that call the fragment's handlers, and loads colours, drawables and strings into
 * fragment fields. Views with a click listener are also kept here, so unbind can detach them. The
 * constructor needs the inflated source view, and unbind may run only once, since a second call
 * throws.
 */
package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentMobileAgentHome_ViewBinding implements Unbinder {
  private FragmentMobileAgentHome target;

  /**
   * Each ...ClickedView field keeps the view whose listener was set, so unbind can remove it even
   * after the fragment's own fields are cleared.
   */
  private View smartCareClickedView;

  private View newsClickedView;

  private View sendGeoHourClickedView;

  private View catProductClickedView;

  private View testsLinkClickedView;

  private View faqLinkClickedView;

  private View logOutClickedView;

  public FragmentMobileAgentHome_ViewBinding(final FragmentMobileAgentHome target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from source, and the
    // typed form also throws if the view has another class. The quoted text names the field or
    // method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
    target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
    target.llUpdateData = Utils.findRequiredView(source, R.id.ll_set_data, "field 'llUpdateData'");
    target.llAboutMe = Utils.findRequiredView(source, R.id.ll_about_me, "field 'llAboutMe'");
    target.openBrowser = Utils.findRequiredView(source, R.id.ll_open_webside_link, "field 'openBrowser'");
    target.plan = Utils.findRequiredView(source, R.id.mta_plan, "field 'plan'");
    target.rating = Utils.findRequiredView(source, R.id.mta_rating, "field 'rating'");
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_smart_care, "field 'smartCare' and method 'openSmartCare'");
    target.smartCare = Utils.castView(view, R.id.ll_smart_care, "field 'smartCare'", LinearLayout.class);
    smartCareClickedView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted reset, so a double tap calls openSmartCare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSmartCare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'news' and method 'openNews'");
    target.news = Utils.castView(view, R.id.ll_news, "field 'news'", LinearLayout.class);
    newsClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNews();
      }
    });
    target.btnStartSelling = Utils.findRequiredViewAsType(source, R.id.btn_start_selling, "field 'btnStartSelling'", TextView.class);
    target.restTime = Utils.findRequiredViewAsType(source, R.id.rest_time, "field 'restTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_geo_hour, "field 'sendGeoHour' and method 'sendGeoHour'");
    target.sendGeoHour = Utils.castView(view, R.id.send_geo_hour, "field 'sendGeoHour'", TextView.class);
    sendGeoHourClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGeoHour();
      }
    });
    // This view is only a click target, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.cat_prod_mta, "method 'onCatProductClicked'");
    catProductClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCatProductClicked();
      }
    });
    // The tests and FAQ rows share onViewClicked(View), which gets the clicked view so the handler
    // can tell them apart by id. The log-out row calls the overload with no argument.
    view = Utils.findRequiredView(source, R.id.ll_tests_link, "method 'onViewClicked'");
    testsLinkClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faq_link, "method 'onViewClicked'");
    faqLinkClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_log_out, "method 'onViewClicked'");
    logOutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    // Resources are read through the source view's context: colours and drawables via
    // ContextCompat, strings via Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.blue = ContextCompat.getColor(context, R.color.blue);
    target.grey = ContextCompat.getColor(context, R.color.grey);
    target.ovalBlue = ContextCompat.getDrawable(context, R.drawable.oval_blue);
    target.locationBlue = ContextCompat.getDrawable(context, R.drawable.ic_my_location_blue_24dp);
    target.ovalGrey = ContextCompat.getDrawable(context, R.drawable.oval_grey);
    target.locationGrey = ContextCompat.getDrawable(context, R.drawable.ic_my_location_grey_24dp);
    target.upload_in_progress_status = res.getString(R.string.upload_in_progress_status);
    target.upload_no_date_status = res.getString(R.string.upload_no_date_status);
    target.upload_in_success_status = res.getString(R.string.upload_in_success_status);
    target.upload_in_error_status = res.getString(R.string.upload_in_error_status);
    target.faq_url = res.getString(R.string.faq_url);
    target.cant_find_location = res.getString(R.string.cant_identify_location);
  }

  @Override
  public void unbind() {
    // target is copied and the field is nulled first, so a second unbind sees null and throws.
    FragmentMobileAgentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared here, and the colour, drawable and string fields keep their
    // values.
    target.toolbar = null;
    target.titleToolbar = null;
    target.versionCode = null;
    target.generalLayout = null;
    target.llUpdateData = null;
    target.llAboutMe = null;
    target.openBrowser = null;
    target.plan = null;
    target.rating = null;
    target.smartCare = null;
    target.news = null;
    target.btnStartSelling = null;
    target.restTime = null;
    target.sendGeoHour = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the fragment.
    smartCareClickedView.setOnClickListener(null);
    smartCareClickedView = null;
    newsClickedView.setOnClickListener(null);
    newsClickedView = null;
    sendGeoHourClickedView.setOnClickListener(null);
    sendGeoHourClickedView = null;
    catProductClickedView.setOnClickListener(null);
    catProductClickedView = null;
    testsLinkClickedView.setOnClickListener(null);
    testsLinkClickedView = null;
    faqLinkClickedView.setOnClickListener(null);
    faqLinkClickedView = null;
    logOutClickedView.setOnClickListener(null);
    logOutClickedView = null;
  }
}
