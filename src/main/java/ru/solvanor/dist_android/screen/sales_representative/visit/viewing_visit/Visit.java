/*
 * Hosts a sale-point visit as four tabs (shipping, merchandising, competition, consignment) and
 * drives the steps that close it. Completing the task sends the shipping tab's goods to the
 * presenter. A successful move triggers a location lookup, and the coordinates then record the
 * visit. finishVisit updates the cached visit state and leaves the screen. At startup the
 * presenter also loads merchandising types, and the sale point comes from the "sale_point" extra
 * into a static field.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.viewing_visit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.ViewPagerAdapter;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.operation_model.DetailsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_competition.FragmentAddInfoCompetition;
import ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_consignation.FragmentConsignation;
import ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_merchandising.FragmentMerchandising;
import ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_shipping.FragmentShipping;

public class Visit extends AppCompatActivity implements VisitView {
    @BindDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
    Drawable iconDown;
    @BindView(R.id.toolbar_tapbar)
    Toolbar toolbarTabbar;
    @BindView(R.id.title_toolbar_tabbar)
    TextView titleToolbarTabbar;
    @BindView(R.id.icon_in_toolbar_tabbar)
    ImageView iconInToolbarTabbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private VisitPresenter visitPresenter;
    private FragmentShipping fragmentShipping;
    /**
     * Static, so it outlives this instance and is overwritten by each Visit that opens.
     * getSalePointModel returns this same object.
     */
    public static SalePointModel salePointModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);

        ButterKnife.bind(this);

        toolbarTabbar.setTitle("");
        setSupportActionBar(toolbarTabbar);

        // The intent must carry a SalePointModel under "sale_point". completeTasks reads its id,
        // and locationResult reads its id and its last visit's start date.
        salePointModel = (SalePointModel) getIntent().getExtras().get("sale_point");
        titleToolbarTabbar.setText(R.string.about_trade_point_visit);

        iconInToolbarTabbar.setVisibility(View.VISIBLE);
        iconInToolbarTabbar.setImageDrawable(iconDown);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Kept as a field because completeTasks reads the selected goods from it. The other tabs
        // are only handed to the adapter.
        fragmentShipping = new FragmentShipping();
        viewPagerAdapter.addFragments(fragmentShipping, getString(R.string.title_shipping_Title_text));
        viewPagerAdapter.addFragments(new FragmentMerchandising(), getString(R.string.about_trade_point_merchandising));
        viewPagerAdapter.addFragments(new FragmentAddInfoCompetition(), getString(R.string.about_trade_point_competition));
        viewPagerAdapter.addFragments(new FragmentConsignation(), getString(R.string.about_trade_point_consignment));
        viewPager.setAdapter(viewPagerAdapter);
        // Tab titles come from the adapter in the order the fragments were added above.
        tabLayout.setupWithViewPager(viewPager);

        iconInToolbarTabbar.setOnClickListener(view -> onBackPressed());

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        visitPresenter = new VisitPresenter(this, this);
        // Fills GlobalVar.typeMerchandising as soon as the screen opens.
        visitPresenter.getAdventismentType();
    }

    @OnClick(R.id.tv_shipping_complete_task)
    void completeTasks() {
        // The goods chosen in the shipping tab move from the agent to the sale point.
        long userId = TokenUser.getToken(this).getUser().getId();
        // Only each item's good is passed to convertToSimple to build the DetailsModel list.
        List<DetailsModel> detailsModels = Observable.fromIterable(fragmentShipping.getList())
                .map(goodsOperationModel -> new DetailsModel().convertToSimple(goodsOperationModel.getGood()))
                .toList().blockingGet();
        // The presenter receives the user's id as its first and third arguments and the sale point
        // id as its second, in the order providerId, userId, source.
        visitPresenter.completeVisit(userId, salePointModel.getId(), userId, detailsModels);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The transition override must follow finish() to replace the default exit animation. The
        // toolbar arrow and finishVisit both leave through here.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void completeVisit() {
        // Second step: once the move is accepted, coordinates are requested, and locationResult is
        // called back if they are found.
        visitPresenter.getLocation();
    }

    @Override
    public void finishVisit() {
        // Runs after the server records the visit. CacheVisit is given false and an empty string
        // before the screen closes.
        new CacheVisit().visitStatus(this, false, "");
        Toast.makeText(this, "Задача успешно завершен!", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void locationResult(double latitude, double longitude) {
        // Records the visit from the last visit's start date to now. The presenter takes longitude
        // before latitude, the reverse of this callback's order.
        visitPresenter.finishedVisit(salePointModel.getLastVisit().getDateStart(), new Date(), longitude, latitude, salePointModel.getId());
    }

    public SalePointModel getSalePointModel() {
        return salePointModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every attached fragment gets every result, so each must check requestCode and resultCode
        // itself, for example code 100 with the "list_goods" extra from SelectGoodsFromList.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
