/*
 * Shows one agent's routes to a supervisor and lets the supervisor open a screen to add a route.
 * onCreate binds the views, reads the logged-in user from the stored token and reads the agent
 * from the intent extra "agent". It then asks the presenter to call back initView, which sets up
 * the list and requests the agent's routes. The presenter answers through routesResult. When the
 * add-route screen returns RESULT_OK the routes are requested again, and onDestroy lets the
 * presenter close its database handle.
 */
package ru.solvanor.dist_android.supervisor_main.routes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterSupervisorRoutes;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.supervisor_main.routes.edit_routes.EditRouteActivity;

/* The RoutesSupervisorActivity displays the route information and has the possibility to add a route.
 *  Has a list of RoutesModel routes, User agent who accesses and User current.
 */
public class RoutesSupervisorActivity extends AppCompatActivity implements RoutesSupervisorView, View.OnClickListener {

    private RoutesSupervisorPresenter routesSupervisorPresenter;
    private AdapterSupervisorRoutes adapterSupervisorRoutes;
    /**
     * Backing list shared with the adapter at creation; routesResult replaces its contents.
     */
    private List<RoutesModel> routesModels =new ArrayList<>();
    private User agent;
    private User currentUser;
    @BindView(R.id.btn_new_routes) TextView btnNewRoute;
    @BindView(R.id.agent_routes_list) RecyclerView recyclerView;
    @BindView(R.id.general_layout) RelativeLayout relativeLayout;
    /**
     * Request code that links onActivityResult to the add-route screen.
     */
    public final static int MANAGE_ROUTE = 1003;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_supervisor);
        ButterKnife.bind(this);

// to get the token and set the current supervisor user to the variable currentUser
        currentUser=TokenUser.getToken(this).getUser(); 

        routesSupervisorPresenter = new RoutesSupervisorPresenter(this);
        // The agent must arrive as a Serializable User under "agent". Without it, agent.getId() in
        // initView throws a NullPointerException.
        agent = (User)getIntent().getSerializableExtra("agent");
        // initView is reached through the presenter and uses the bound views, so it must run after
        // ButterKnife.bind.
        routesSupervisorPresenter.initView();
        btnNewRoute.setOnClickListener(this);
    }

    @Override protected void onDestroy() {
        routesSupervisorPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Only the first role is checked. A user whose first role is "RegionalDirector" sees no
        // add-route button, and an empty role list leaves the button visible.
        if(currentUser.getRoles().size()!=0) {
            if (currentUser.getRoles().get(0).equals("RegionalDirector")) {
                btnNewRoute.setVisibility(View.GONE);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        adapterSupervisorRoutes = new AdapterSupervisorRoutes(this,routesModels);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterSupervisorRoutes);
        // The RecyclerView does not take part in nested scrolling, so a scrolling parent handles
        // the scroll.
        recyclerView.setNestedScrollingEnabled(false);
        routesSupervisorPresenter.getAgentsRoutes(agent.getId());
    }

    @Override public void routesResult(List<RoutesModel> models) {
        routesModels.clear();
        routesModels.addAll(models);
        // The adapter is handed the incoming list itself, not routesModels, before the full
        // redraw.
        adapterSupervisorRoutes.setRoutesModels(models);
        adapterSupervisorRoutes.notifyDataSetChanged();
    }

    @Override
    public void showInfo(String info, boolean isToast) {
        // isToast picks a short toast; otherwise a long snackbar is shown, anchored to the root
        // layout.
        if (isToast) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        } else {
            Snackbar.make(relativeLayout, info, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        // Only the add-route button is handled; clicks from other ids do nothing.
        switch (id){
            case R.id.btn_new_routes :
                Intent intent = new Intent(this,EditRouteActivity.class);
                // The editor receives only the agent id, under "agentId".
                intent.putExtra("agentId",agent.getId());
                startActivityForResult(intent,MANAGE_ROUTE);
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other results leave the list as it is.
        if(requestCode == MANAGE_ROUTE && resultCode == RESULT_OK){
            routesSupervisorPresenter.getAgentsRoutes(agent.getId());
        }
    }

    /**
     * Loading indicators are no-ops on this screen.
     */
    @Override public void hideLoading() { }
    @Override public void showLoading() { }
    @Override public void errorResponse(String error) { Toast.makeText(this, error, Toast.LENGTH_SHORT).show(); }
}
