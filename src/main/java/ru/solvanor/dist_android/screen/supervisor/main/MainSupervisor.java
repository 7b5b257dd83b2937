/*
 * Hosts the supervisor's main screen: a bottom navigation bar whose selection swaps one of four
 * fragments into a single container, plus an update check started from onCreate. Selecting the
 * home item in onCreate goes through the same listener path, so the first fragment appears without
 * a tap. The update checker's found-update callbacks pass the store version to showAlertToUpdate.
 * That method compares it with the installed versionName, which checkUpdate stores in the version
 * field before starting the checker. If either string is null or is not three numeric
 * dot-separated parts, the exception is swallowed and no dialog appears.
 */
package ru.solvanor.dist_android.screen.supervisor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.screen.supervisor.fragments.fragment_home_supervisor.FragmentHomeSupervisor;
import ru.solvanor.dist_android.screen.supervisor.fragments.fragment_report_supervisor.FragmentReportSupervisor;
import ru.solvanor.dist_android.screen.supervisor.fragments.fragment_routes_supervisor.FragmentRoutesSupervisor;
import ru.solvanor.dist_android.screen.supervisor.fragments.fragment_tasks_supervisor.FragmentTasksSupervisor;

public class MainSupervisor extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.bottom_nav_supervisor)
    BottomNavigationViewEx bNavigationView;
    /**
     * Installed versionName, filled by checkUpdate. It stays null if the package lookup fails, and
     * the later comparison then throws and is ignored.
     */
    private String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_supervisor);
        ButterKnife.bind(this);
        // Turns off animation, shifting and labels, so every item keeps a fixed width and shows
        // only its icon.
        bNavigationView.enableAnimation(false);
        bNavigationView.enableShiftingMode(false);
        bNavigationView.enableItemShiftingMode(false);
        bNavigationView.setTextVisibility(false);
        bNavigationView.setPadding(0, 0, 0, 10);
        // The listener must be attached before the selection below, so that setSelectedItemId
        // reaches onNavigationItemSelected and loads the home fragment.
        bNavigationView.setOnNavigationItemSelectedListener(this);
        bNavigationView.setSelectedItemId(R.id.bottom_nav_home_supervisor);

        // Runs after the UI is built, and it swallows its own failures, so the screen opens even
        // when the check cannot run.
        checkUpdate();
    }

    /**
     * Each tap builds a new fragment instance and replaces whatever is in the container, so a
     * tab's fragment state is not kept when the user switches away. An unknown item id commits an
     * empty transaction. Returning true marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            case R.id.bottom_nav_home_supervisor:
                fTransaction.replace(R.id.main_container_supervisor, new FragmentHomeSupervisor());
                break;
            case R.id.bottom_nav_report_supervisor:
                fTransaction.replace(R.id.main_container_supervisor, new FragmentReportSupervisor());
                break;
            case R.id.bottom_nav_routes_supervisor:
                fTransaction.replace(R.id.main_container_supervisor, new FragmentRoutesSupervisor());
                break;
            case R.id.bottom_nav_tasks_supervisor:
                fTransaction.replace(R.id.main_container_supervisor, new FragmentTasksSupervisor());
                break;
        }
        fTransaction.commit();
        return true;
    }

    /**
     * Reads the installed version first because the found-update callbacks compare against it. Of
     * the checker's callbacks, only the two found-update ones act, and both forward to
     * showAlertToUpdate. Up-to-date, unpublished, multiple-APK, network and store results do
     * nothing, and exceptions from creating or starting the checker are swallowed.
     */
    private void checkUpdate() {
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            new UpdateChecker(this, new UpdateCheckerResult() {
                @Override
                public void returnUpToDate(String version) {
                }

                @Override
                public void returnAppUnpublished() {
                }

                @Override
                public void returnMultipleApksPublished() {
                }

                @Override
                public void returnNetworkError() {
                }

                @Override
                public void returnStoreError() {
                }

                @Override
                public void foundUpdateAndShowIt(String version) {
                    showAlertToUpdate(version);
                }

                @Override
                public void foundUpdateAndDontShowIt(String version) {
                    showAlertToUpdate(version);
                }
            });
            UpdateChecker.start();
        } catch (Exception e) {
        }
    }

    /**
     * Shows a dialog only when version2 is strictly newer than the installed version. Each string
     * must split on dots into at least three integer parts. For example, "1.5" throws at index 2
     * and "1.5.3-beta" throws in parseInt; both are caught, so nothing is shown.
     */
    private void showAlertToUpdate(String version2) {
        try {
            String[] s2 = version2.split("\\.");
            int s2v1 = Integer.parseInt(s2[0]);
            int s2v2 = Integer.parseInt(s2[1]);
            int s2v3 = Integer.parseInt(s2[2]);
            String[] s3 = version.split("\\.");
            int s3v1 = Integer.parseInt(s3[0]);
            int s3v2 = Integer.parseInt(s3[1]);
            int s3v3 = Integer.parseInt(s3[2]);
            // Parts are compared in order, major first. Store "2.0.0" against installed "1.5.3" shows the
            // dialog because 2 > 1.
            if (s2v1 > s3v1 || (s2v1 == s3v1 && (s2v2 > s3v2 || (s2v2 == s3v2 && s2v3 > s3v3)))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // setCancelable(false) means back presses and outside touches do not close the
                // dialog, so only the two buttons do.
                builder.setMessage(R.string.update_you_need).setCancelable(false).setTitle(R.string.update_new);
                // Yes fires an ACTION_VIEW intent for the store listing URL, and the system picks
                // the app that opens it.
                builder.setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse("https://play.google.com/store/apps/details?id=ru.solvanor.beeline_wallet&hl=ru"));
                    startActivity(i1);
                });
                builder.setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The buttons exist only after show(), so the colors are applied afterwards.
                // Calling getButton before show would return null.
                Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnPositive.setTextColor(getResources().getColor(R.color.colorAccent));
                btnNegative.setTextColor(getResources().getColor(R.color.colorGrey));
            }
        } catch (Exception e) {
        }
    }
}
