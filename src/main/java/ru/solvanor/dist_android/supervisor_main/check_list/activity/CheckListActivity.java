/*
 * Shows a check list as two tabs in a view pager, built from the MTA list that a presenter
 * returns. onCreate reads the user id from the launching intent and asks the presenter for the MTA
 * list, which comes back through getListMta. That callback splits the agents by their checked flag
 * and gives the unchecked ones to the first tab as JSON. The second tab gets only the user id and
 * loads its own data.
 */
package ru.solvanor.dist_android.supervisor_main.check_list.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.CheckListFragPageAdapter;
import ru.solvanor.dist_android.databinding.ActivityCheckListBinding;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.supervisor_main.check_list.fragment.MobileAgentAllFragment;
import ru.solvanor.dist_android.supervisor_main.check_list.fragment.MobileAgentCheckedFragment;
import ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor.RoutesListSupervisorView;
import ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor.RoutesListTabMtaSupervisorPresenter;

public class CheckListActivity extends AppCompatActivity
        implements RoutesListSupervisorView {

    private ActivityCheckListBinding binding;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private CheckListFragPageAdapter pageAdapter;
    private MobileAgentCheckedFragment checkedFragment;
    private MobileAgentAllFragment allFragment;
    /**
     * Static, so every instance of the activity shares one list; onCreate replaces it and
     * getListMta clears and refills it.
     */
    private static List<SalePointModel> listSalePointMta;
    private List<String> tabList;
    private int idUser;
    private List<SalePointModel> allAgentList;
    private List<SalePointModel> checkedAgentList;
    private RoutesListTabMtaSupervisorPresenter routesListTabMtaSupervisorPresenter;
    private Bundle bundle;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_list);
        intent = getIntent();
        tabLayout = findViewById(R.id.tabLayout);
        // A missing extra gives 0, and that 0 is still sent to the presenter as the user id.
        idUser = intent.getIntExtra("idResponsibleForCurrRoute", 0);
        listSalePointMta = new ArrayList<>();
        // The activity is both the presenter's context and its view, so results come back through
        // the overridden callbacks below.
        this.routesListTabMtaSupervisorPresenter = new RoutesListTabMtaSupervisorPresenter(this, this);
        routesListTabMtaSupervisorPresenter.getMtaList(idUser);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Чек лист");
    }

    @Override
    public void getErrorDialogEmpty(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getListSalePoints(List<SalePointModel> listSalePoints) {

    }

    @Override
    public void getSelectResult(String msg, long idSalePoint, long idRoute) {

    }

    /**
     * Presenter errors are shown as a short toast; the other callbacks above ignore their input.
     */
    @Override
    public void errorResponse(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: agents flagged checked, unchecked, unchecked give checkedAgentList one entry and
     * allAgentList two, and only those two are serialized for the first tab.
     */
    @Override
    public void getListMta(List<SalePointModel> listSalePoints) {
        int sizeListMta = listSalePoints.size();
        allAgentList = new ArrayList<>();
        checkedAgentList = new ArrayList<>();
        if(sizeListMta != 0){
            listSalePointMta.clear();
            listSalePointMta.addAll(listSalePoints);
            for(SalePointModel agent : listSalePointMta){
                if(agent.isChecked()){
                    checkedAgentList.add(agent);
                }else allAgentList.add(agent);
            }
            //Tabs for all MTA and checked MTA in the view pager
            tabList = new ArrayList<>();
            // Titles follow tab order, with index 0 for the unchecked agents and index 1 for the
            // checked ones, matching the fragment order given to the adapter.
            tabList.add("Все МТА".toUpperCase());
            tabList.add("проверенные".toUpperCase());
            allFragment = new MobileAgentAllFragment();
            checkedFragment = new MobileAgentCheckedFragment();
            Bundle bundle = new Bundle();
            // The checked tab receives only the user id under agentId and fetches its checked
            // agents itself.
            bundle.putInt("agentId", idUser);
            checkedFragment.setArguments(bundle);

            bundle = new Bundle();
            bundle.putString("mobileAgentAll", new Gson().toJson(allAgentList));
            allFragment.setArguments(bundle);
            pageAdapter = new CheckListFragPageAdapter(getSupportFragmentManager(), allFragment, checkedFragment, tabList);
            binding.viewPager.setAdapter(pageAdapter);
            // With only two pages, a limit of one keeps both pages alive while the user switches
            // tabs.
            binding.viewPager.setOffscreenPageLimit(1);
            tabLayout.setupWithViewPager(binding.viewPager);
        }else {
            // An empty list leaves the pager without an adapter, so no tabs appear.
            Toast.makeText(this, "Лист пустой, нет данных", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home item goes back, and every item, home or not, is reported as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
