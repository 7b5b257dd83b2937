/*
 * Shows the reports menu screen. `onCreateView` inflates the layout, binds the annotated fields,
 * installs the toolbar as the activity's action bar with a centered title, and registers the
 * fragment as click listener for four rows. `onClick` dispatches by view id: two rows open report
 * activities and the other two only show a "coming later" toast.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_report;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards.ReportSimCardsActivity;
import ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset.TradeTangibleAssetActivity;

public class FragmentReport extends Fragment implements FragmentReportView, View.OnClickListener {

    View view;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindString(R.string.title_toolbar_report)
    String titleToolbarName;

    @BindView(R.id.ll_trade_tangible_asset)
    LinearLayout llTradeTangibleAsset;

    @BindView(R.id.ll_report_about_sim)
    LinearLayout llReportAboutSim;

    @BindView(R.id.ll_debts)
    LinearLayout llDebts;

    @BindView(R.id.ll_statistics_about_routes)
    LinearLayout llStatisticsAboutRoutes;

    @BindString(R.string.function_come_in_future)
    String function_come_in_future;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent is passed only for layout parameters (`attachToRoot` is false); the fragment
        // returns the view to its host.
        view = inflater.inflate(R.layout.fragment_reports, container, false);
        // Binding must come before any use of the annotated fields below, because they stay null
        // until this call.
        ButterKnife.bind(this, view);

        // An empty toolbar title leaves only the centered TextView visible; the cast that follows
        // requires the host activity to be an AppCompatActivity.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // `Gravity.CENTER` layout params place the title TextView in the middle of the toolbar.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.CENTER);
        titleToolbar.setLayoutParams(layoutParams);
        titleToolbar.setText(titleToolbarName);
        // The fragment adds no menu items to the toolbar.
        setHasOptionsMenu(false);

        llTradeTangibleAsset.setOnClickListener(this);
        llReportAboutSim.setOnClickListener(this);
        llDebts.setOnClickListener(this);
        llStatisticsAboutRoutes.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {
        // Clicks on any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.ll_trade_tangible_asset:
                startActivity(new Intent(getContext(), TradeTangibleAssetActivity.class));
                break;
            case R.id.ll_report_about_sim:
                startActivity(new Intent(getContext(), ReportSimCardsActivity.class));
            break;
            // Both rows fall through to the same toast.
            case R.id.ll_debts:
            case R.id.ll_statistics_about_routes:
                Toast.makeText(getContext(), function_come_in_future, Toast.LENGTH_SHORT).show();
                break;


        }
    }
}
