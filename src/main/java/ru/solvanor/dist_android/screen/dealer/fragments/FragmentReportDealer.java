/*
 * Reports tab. It inflates the layout, binds views, sets the title of the sales report row,
 * installs the toolbar, and opens the sales-by-SIM report activity when that row is tapped.
 */
package ru.solvanor.dist_android.screen.dealer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.screen.dealer.reports.report_by_sim.ReportBySimDealerActivity;

public class FragmentReportDealer extends Fragment implements FragmentReportDealerView {
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_about_sim_title)
    TextView reportAboutSimTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reports, container, false);
        // Must come before the setText calls below, because the bound fields are null until then.
        ButterKnife.bind(this, view);

        reportAboutSimTitle.setText("Отчет по продажам");

        toolbar.setTitle("");
        // The toolbar becomes the action bar only while attached; its own title is cleared so
        // titleToolbar carries the visible text.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        titleToolbar.setText(getString(R.string.title_toolbar_report));

        return view;
    }

    @OnClick(R.id.ll_report_about_sim)
    public void onLlReportAboutSimClicked() {
        startActivity(new Intent(getContext(), ReportBySimDealerActivity.class));
    }

}
