package ru.solvanor.dist_android.screen.mobile_agent.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home.FragmentMobileAgentHome;
import ru.solvanor.dist_android.screen.mobile_agent.report.ReportBySimMobileAgentActivity;

/**
 * Main screen of the mobile agent (MTA/BTS), opened by StartShiftActivity with "shiftMode" and by
 * the MsaService geo-hour reminder with "startGeoHour". It hosts FragmentMobileAgentHome in
 * main_container and hands the intent's extras to it as arguments; the report item of the bottom
 * bar opens the agent's SIM report.
 */
public class MobileAgentActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.bottom_nav)
    BottomNavigationViewEx bottomNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_agent);
        ButterKnife.bind(this);

        // The mobile agent has no list tab.
        bottomNav.findViewById(R.id.bottom_nav_list).setVisibility(View.GONE);
        bottomNav.enableAnimation(false);
        bottomNav.enableShiftingMode(false);
        bottomNav.enableItemShiftingMode(false);
        bottomNav.setTextVisibility(false);
        bottomNav.setPadding(0, 0, 0, 10);
        bottomNav.setOnNavigationItemSelectedListener(this);
        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            bottomNav.setSelectedItemId(R.id.bottom_nav_home);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.bottom_nav_home: {
                FragmentMobileAgentHome fragment = new FragmentMobileAgentHome();
                fragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, fragment);
                transaction.commitAllowingStateLoss();
                return true;
            }
            case R.id.bottom_nav_static: {
                // The report is a screen of its own; the home item stays selected.
                startActivity(new Intent(this, ReportBySimMobileAgentActivity.class));
                return false;
            }
        }
        return false;
    }
}
