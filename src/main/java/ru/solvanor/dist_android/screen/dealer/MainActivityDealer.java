/*
 * Hosts the dealer screens. onCreate inflates the layout, binds the annotated views through
 * ButterKnife and calls initView, which sets up the bottom navigation bar and selects the home
 * item. That selection runs onNavigationItemSelected, which swaps the matching fragment into the
 * main container, so the home fragment appears at start without a separate transaction. The
 * progress dialog is created before initView and shared by showLoading, hideLoading and
 * errorResponse.
 */
package ru.solvanor.dist_android.screen.dealer;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.screen.dealer.fragments.FragmentDealerHome;
import ru.solvanor.dist_android.screen.dealer.fragments.FragmentReportDealer;

public class MainActivityDealer extends AppCompatActivity implements MainActivityView, BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.main_container)
    RelativeLayout mainContainer;
    @BindView(R.id.bottom_nav)
    BottomNavigationViewEx bottomNav;
    @BindView(R.id.general_layout)
    LinearLayout generalLayout;


    private CustomProgressFragmentDialog customProgressFragmentDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_agent);
        // Binding must come before initView, because initView reads bottomNav, which stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this);

        // One dialog instance per activity is reused for every show and hide pair.
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        initView();
    }

    @Override
    public void initView() {
        // Hides the child with id bottom_nav_list inside the bar; the following calls turn off
        // animation, both shifting modes and item labels.
        bottomNav.findViewById(R.id.bottom_nav_list).setVisibility(View.GONE);
        bottomNav.enableAnimation(false);
        bottomNav.enableShiftingMode(false);
        bottomNav.enableItemShiftingMode(false);
        bottomNav.setTextVisibility(false);
        bottomNav.setPadding(0, 0, 0, 10);
        // The listener is registered before setSelectedItemId so that the initial selection
        // already loads the home fragment.
        bottomNav.setOnNavigationItemSelectedListener(this);
        bottomNav.setSelectedItemId(R.id.bottom_nav_home);
    }

    @Override
    public void showInfo(String info, boolean is_error) {
        Toast.makeText(MainActivityDealer.this, info, Toast.LENGTH_SHORT).show();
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
    public void errorResponse(String info) {
        // Hides the dialog first so the error toast does not appear while the progress dialog is
        // still showing.
        hideLoading();
        showInfo(info, true);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // For any id other than the two cases the transaction stays empty; it is still committed
        // and true is returned, so the item shows as selected.
        switch (menuItem.getItemId()) {
            case R.id.bottom_nav_home: {
                transaction.replace(R.id.main_container, new FragmentDealerHome());
                break;
            }
            case R.id.bottom_nav_static: {
                transaction.replace(R.id.main_container, new FragmentReportDealer());
                break;
            }
        }

        // commitAllowingStateLoss lets the swap run even after the activity state was saved, but
        // that change may then be missing when the activity is restored.
        transaction.commitAllowingStateLoss();
        // Returning true tells the bar to mark the tapped item as selected.
        return true;
    }
}
