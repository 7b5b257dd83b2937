/*
 * Lists sale points for the mobile-agent check list and, on a tap, locates the device before
 * opening AgentRatingCheckListActivity for that point. Each tap builds its own intent with the
 * point's name and agent ids, then starts a high-accuracy location request that asks for
 * permission. The request's listener stores that intent in the shared field and delegates to this
 * adapter's own listener methods. Those methods add the location and start the activity, do
 * nothing on cancel, or show a toast on failure.
 */
package ru.solvanor.dist_android.adapter.check_list;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.databinding.ModileAgentChecklistItemBinding;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.supervisor_main.check_list.activity.AgentRatingCheckListActivity;

public class CheckListMobAgentAdapter extends RecyclerView.Adapter<CheckListMobAgentAdapter.MobAgentVH>
        implements GoogleMarkLocation.GoogleMarkLocationListener {

    private List<SalePointModel> list;
    private Context context;
    /**
     * Set to the tapped row's own intent just before the location callback starts it.
     */
    private Intent intent;

    public CheckListMobAgentAdapter(Context context, List<SalePointModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MobAgentVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModileAgentChecklistItemBinding itemBinding = DataBindingUtil.bind(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.modile_agent_checklist_item, parent, false));
        return new MobAgentVH(itemBinding);
    }

    @Override
    public void onBindViewHolder(MobAgentVH holder, int position) {

        SalePointModel sp = list.get(position);
        holder.itemBinding.setAgent(sp);
        // Last visit text is set only when both the visit and its finish date exist, formatted as
        // day.month.year hours:minutes.
        if (sp.getLastVisit() != null && sp.getLastVisit().getDateFinish() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
            holder.itemBinding.txtSalePointRouteLastVisitLastVisit.setText(sdf.format(sp.getLastVisit().getDateFinish()));

        }

        // Concatenating turns the id into text; a bare int passed to setText would be read as a
        // string resource id.
        holder.itemBinding.tvTradePointId.setText(sp.getId() + "");

        holder.itemView.setOnClickListener(v -> {
            final Intent tapIntent = new Intent(context, AgentRatingCheckListActivity.class);
            tapIntent.putExtra("name", sp.getName());
            // mtaId is read from the point's sales agent, so the point must have one when tapped.
            tapIntent.putExtra("mtaId", sp.getSalesAgent().getId());
            tapIntent.putExtra("agentId", sp.getAgentId());
            // A new locator for each tap; the chained calls configure high accuracy and a
            // permission request before locating starts.
            GoogleMarkLocation googleMarkLocation = new GoogleMarkLocation(context);
            googleMarkLocation.settingApi().setHighAccuracyRequestEnabled().withPermissionRequest().startDeviceLocating(
                    new GoogleMarkLocation.GoogleMarkLocationListener() {
                        @Override
                        public void onLocatingDone(Location location) {
                            // The field is assigned before delegating because onLocatingDone reads
                            // it; it holds the intent of the latest tap whose locating succeeded.
                            intent = tapIntent;
                            CheckListMobAgentAdapter.this.onLocatingDone(location);
                        }

                        @Override
                        public void onCancelLocating() {
                            CheckListMobAgentAdapter.this.onCancelLocating();
                        }

                        @Override
                        public void canNotDeterminationLocation(boolean isLackOfPermissions) {
                            CheckListMobAgentAdapter.this.canNotDeterminationLocation(isLackOfPermissions);
                        }
                    });

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onLocatingDone(Location location) {
        // Expects the field set by a tap's listener; the location is added as an extra to the
        // intent that tap built.
        intent.putExtra("location", location);
        context.startActivity(intent);
    }

    @Override
    public void onCancelLocating() {

    }

    @Override
    public void canNotDeterminationLocation(boolean isLackOfPermissions) {

        // Missing permission and any other locating failure get different messages.
        if (isLackOfPermissions) {
            Toast.makeText(context, context.getResources()
                            .getString(R.string.unsuccess_get_geoposition_169_code),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getResources()
                            .getString(R.string.unsuccess_get_geoposition_102_code),
                    Toast.LENGTH_SHORT).show();
        }

    }

    class MobAgentVH extends RecyclerView.ViewHolder {
        ModileAgentChecklistItemBinding itemBinding;

        public MobAgentVH(@NonNull ModileAgentChecklistItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;


        }
    }
}
