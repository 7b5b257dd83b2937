/*
 * Connects the home fragment to its layout. The constructor fills six view fields, wires nine
 * clickable ids to the fragment's handlers through debouncing listeners, and reads faq_url from
 * resources. Each clicked view is kept in its own field so that unbind can detach its listener
 * later. unbind nulls the fragment's view fields, removes all nine listeners and drops the
 * references. It may run only once, because a second call finds target null and throws. A missing
 * id or a wrong view type makes the constructor fail, so the layout must contain every one of
 * these ids.
 */
package ru.solvanor.dist_android.screen.dealer.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentDealerHome_ViewBinding implements Unbinder {
    private FragmentDealerHome target;

    /**
     * These references exist only so unbind can remove the listeners; views bound just for clicks
     * have no field on the fragment.
     */
    private View smartCareView;
    private View profileView;
    private View salePointView;
    private View testsView;
    private View faqView;
    private View productsView;
    private View catProdView;
    private View logoutView;
    private View startSellingView;

    @UiThread
    public FragmentDealerHome_ViewBinding(final FragmentDealerHome target, View source) {
        this.target = target;

        target.iconInToolbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar, "field 'iconInToolbar'", ImageView.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        // smart_care is both a field and a click target, so a single lookup serves both:
        // findRequiredView finds the view, then castView checks its type.
        View view = Utils.findRequiredView(source, R.id.smart_care, "field 'tvSmartCare' and method 'onSmaerCareClicked'");
        target.tvSmartCare = Utils.castView(view, R.id.smart_care, "field 'tvSmartCare'", TextView.class);
        smartCareView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // starts the target screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSmaerCareClicked();
            }
        });
        target.generalLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'generalLayout'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The remaining ids are bound only for clicks, so the error description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.profile, "method 'onProfileClicked'");
        profileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.sale_point, "method 'onSalePointClicked'");
        salePointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSalePointClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tests, "method 'onTestsClicked'");
        testsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTestsClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.faq, "method 'onFaqClicked'");
        faqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFaqClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.products, "method 'onProductsClicked'");
        productsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductsClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.cat_prod, "method 'onCatProductClicked'");
        catProdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCatProductClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_start_selling, "method 'onBtnStartSellingClicked'");
        startSellingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnStartSellingClicked();
            }
        });

        // Reads the string through the source view's context, matching the @BindString declaration
        // on the fragment.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.faq_url = resources.getString(R.string.faq_url);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentDealerHome target = this.target;
        // A second unbind throws, since target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconInToolbar = null;
        target.titleToolbar = null;
        target.tvVersionCode = null;
        target.tvSmartCare = null;
        target.generalLayout = null;
        target.toolbar = null;

        // Each anonymous listener captures the fragment, so removing it stops the views from
        // keeping the fragment reachable after unbind.
        smartCareView.setOnClickListener(null);
        smartCareView = null;
        profileView.setOnClickListener(null);
        profileView = null;
        salePointView.setOnClickListener(null);
        salePointView = null;
        testsView.setOnClickListener(null);
        testsView = null;
        faqView.setOnClickListener(null);
        faqView = null;
        productsView.setOnClickListener(null);
        productsView = null;
        catProdView.setOnClickListener(null);
        catProdView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        startSellingView.setOnClickListener(null);
        startSellingView = null;
    }
}
