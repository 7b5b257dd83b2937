/*
 * Dealer home page. On view creation it reads the current user from the stored token, binds views
 * and installs the fragment's toolbar as the activity's action bar, with the user's name as title.
 * Each click handler starts another screen or a browser view and passes a user id or a fixed type
 * extra where the target needs one. Logout asks for confirmation, then clears the token, shift
 * mode, stored login and visit cache, opens login and finishes the host activity. The unbinder
 * created in onCreateView is released in onDestroyView.
 */
package ru.solvanor.dist_android.screen.dealer.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.cache.ShiftModeCache;
import ru.solvanor.dist_android.entity.user_model.SharedPreferences;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.dealer.trade_about.TradeAboutActivity;
import ru.solvanor.dist_android.screen.dealer.view_site.CatProduct;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.AboutMobileAgentActivity;
import ru.solvanor.dist_android.screen.mobile_agent.marketing_process.AvailableGoodsListActivity;
import ru.solvanor.dist_android.screen.mobile_agent.smartcare.SmartCareActivity;

public class FragmentDealerHome extends Fragment {

    @BindView(R.id.icon_in_toolbar)
    ImageView iconInToolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.smart_care)
    TextView tvSmartCare;
    @BindView(R.id.general_layout)
    ConstraintLayout generalLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Base address for the tests page, which appends query parameters, and for the FAQ page, which
     * appends "/faq".
     */
    @BindString(R.string.faq_url)
    String faq_url;

    /**
     * Cached in onCreateView and read only by onTestsClicked; the other handlers read the user
     * from the token again.
     */
    private User user;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealer_home, container, false);
        user = TokenUser.getToken(getContext()).getUser();


        unbinder = ButterKnife.bind(this, view);
        // The toolbar is installed only while attached to an activity, and the cast requires that
        // activity to be an AppCompatActivity.
        if (getActivity() != null) {
            // Clearing the built-in title leaves titleToolbar as the only visible title text.
            toolbar.setTitle("");
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            titleToolbar.setText(TokenUser.getToken(getContext()).getUser().getName());


        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners so the fragment keeps no views after its
        // view is gone; the next onCreateView creates a new unbinder.
        unbinder.unbind();
    }


    @OnClick(R.id.profile)
    public void onProfileClicked() {
        Intent intent = new Intent(getContext(), AboutMobileAgentActivity.class);
        // Passes the logged-in user's id under the key "userID".
        intent.putExtra("userID", TokenUser.getToken(getContext()).getUser().getId());
        startActivity(intent);
    }

    @OnClick(R.id.sale_point)
    public void onSalePointClicked() {
        Intent intent = new Intent(getContext(), TradeAboutActivity.class);
        intent.putExtra("userID", TokenUser.getToken(getContext()).getUser().getId());
        startActivity(intent);
    }


    @OnClick(R.id.smart_care)
    public void onSmaerCareClicked() {
        Intent intent = new Intent(getContext(), SmartCareActivity.class);
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    @OnClick(R.id.tests)
    public void onTestsClicked() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Only the first role decides the label: "Supervisor" and "MSA" each map to their own
        // label, and any other first role gets the agent label. An empty roles list makes get(0)
        // throw.
        String role;
        if (user.getRoles().get(0).equals("Supervisor"))
            role = "Супервайзер";
        else if (user.getRoles().get(0).equals("MSA"))
            role = "МТА";
        else
            role = "Агент";
        // Each value is URL-encoded before it is appended, so a name "Ann Lee" is sent as
        // "Ann%20Lee". String.valueOf turns a null name, login or region into the text "null".
        intent.setData(Uri.parse(faq_url + "?name=" + Uri.encode(String.valueOf(user.getName())) + "&phone=" + Uri.encode(String.valueOf(user.getLogin())) + "&role=" + Uri.encode(role) + "&region=" + Uri.encode(String.valueOf(user.getRegionCode()))));
        startActivity(intent);

    }


    @OnClick(R.id.faq)
    public void onFaqClicked() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(faq_url+"/faq"));
        startActivity(intent);

    }


    @OnClick(R.id.products)
    public void onProductsClicked() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The address here is fixed in code rather than read from resources.
        intent.setData(Uri.parse("http://www.operator.example"));
        startActivity(intent);

    }

    @OnClick(R.id.cat_prod)
    public void onCatProductClicked() {
        startActivity(new Intent(getContext(), CatProduct.class).putExtra("type", 1));
    }

    @OnClick(R.id.logout)
    public void onLogoutClicked() {
        // The dialog can be cancelled with back; choosing No only closes it and leaves the session
        // intact.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.exit))
                .setMessage(getString(R.string.do_you_want_exit))
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.no),
                        (dialog, id) -> dialog.cancel())
                .setPositiveButton(getString(R.string.yes),
                        (dialog, id) -> {
                            // Session data is cleared before LoginActivity starts, and finishing
                            // the host activity keeps back navigation from returning to the dealer
                            // screens.
                            TokenUser.deletToken(getContext());
                            new ShiftModeCache().deleteMode(getContext());
                            SharedPreferences.deleteLoginAndPassword(getContext());
                            new CacheVisit().deletVisitInfo(getContext());
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            // Assumes the fragment is still attached when Yes is pressed, because
                            // getActivity is not checked here.
                            getActivity().finish();
                        }).show();
    }

    @OnClick(R.id.btn_start_selling)
    public void onBtnStartSellingClicked() {
        startActivity(new Intent(getContext(), AvailableGoodsListActivity.class));
    }
}
