/*
 * Each test starts an MTA shift as the MSA with a simulated GPS fix and checks the mobile agent
 * home: two tiles, the exit menu item and the sync tile. The sync first uploads goods marked
 * changed in Realm, after which the server finds the good by its code, and then downloads. With
 * the server stopped after the upload dialog, the download reports an error and closes through the
 * error dialog. startShift and openFromHome are public for other screen tests.
 */
package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.gson.Gson;
import io.realm.Realm;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.realm.GeoHourDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.mobile_agent.news.NewsActivity;
import ru.solvanor.dist_android.screen.mobile_agent.smartcare.SmartCareActivity;
import standin.server.StandinServer;

/** The mobile agent's home, reached by starting an MTA shift. */
public class FragmentMobileAgentHomeTest extends ScreenTest {

    @Test
    public void smartCareAndNewsOpenOnTheFirstTap() {
        // The fix is set before startShift, whose locating dialog waits for it.
        hasLocationFix();
        Activity home = startShift();

        home.findViewById(R.id.ll_smart_care).performClick();
        settle();
        assertEquals(SmartCareActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.ll_news).performClick();
        settle();
        assertEquals(NewsActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void syncUploadsChangedGoodsThenDownloads() {
        hasLocationFix();
        Activity home = startShift();
        // Writes into Realm the rows an earlier shift would have left unsent.
        leftFromAnEarlierShift("996550000599");

        home.findViewById(R.id.ll_set_data).performClick();
        settle();
        // After the sync tile's tap the changed good is already on the server, found by its code,
        // before the upload dialog is confirmed.
        assertEquals(1, App.getGoodApi().getList(0, 10, new Gson().toJson(Collections.singletonList(
                new GsonObjectFilter("code", "=", "996550000599")))).blockingFirst().getResponse().getItems().size());
        Dialog upload = ShadowDialog.getLatestDialog();
        // Confirming the upload dialog starts the download, which shows its own dialog.
        upload.findViewById(R.id.upload_is_ready_btn).performClick();
        settle();

        Dialog download = ShadowDialog.getLatestDialog();
        // The download has finished, so its progress reads 100% and the same button closes it.
        assertEquals("100%", ((TextView) download.findViewById(R.id.percent_progress_log)).getText().toString());
        download.findViewById(R.id.upload_is_ready_btn).performClick();
        assertFalse(download.isShowing());
    }

    @Test
    public void downloadWithTheServerDownReportsTheErrorAndCloses() {
        hasLocationFix();
        Activity home = startShift();
        home.findViewById(R.id.ll_set_data).performClick();
        settle();
        // The server is stopped after the upload dialog shows, so only the download finds it down.
        StandinServer.start().stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_is_ready_btn).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        // Right after the tap, before settle, the button is hidden while the download runs.
        assertEquals(View.GONE, download.findViewById(R.id.upload_is_ready_btn).getVisibility());
        settle();

        assertEquals(app.getString(R.string.upload_in_error_status),
                ((TextView) download.findViewById(R.id.user_info_status)).getText().toString());
        download.findViewById(R.id.upload_is_ready_btn).performClick();
        // The error dialog's neutral button is what closes the download dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        assertFalse(download.isShowing());
    }

    /** Signs in as the MSA and starts an MTA shift, the phone having a fix: the home screen. */
    public static Activity startShift() {
        Activity start = signInToMain("996700000105", "msa");
        start.findViewById(R.id.btn_start_mta).performClick();
        // waitForTheFix advances the main looper three seconds, past the locating dialog's check
        // and report.
        waitForTheFix();
        return open(nextScreen(start));
    }

    @Test
    public void exitInTheMenuOpensSignIn() {
        hasLocationFix();
        Activity home = startShift();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Выход", String.valueOf(menu.findItem(R.id.menu_fragment_home_exit).getTitle()));
        // The item is triggered through the toolbar's menu, with flags 0.
        menu.performIdentifierAction(R.id.menu_fragment_home_exit, 0);
        settle();
        assertEquals(LoginActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    /** Starts a shift as the MSA, taps a view of the home screen and opens the screen it starts. */
    public static Activity openFromHome(int view) {
        // The caller sets the fix first, as startShift needs it.
        Activity home = startShift();
        home.findViewById(view).performClick();
        settle();
        return open(nextScreen(home));
    }

    /** A geo-hour and a good shipped to the agent's point 301 in a visit, kept on the phone until the sync sends them. */
    private static void leftFromAnEarlierShift(String code) {
        Realm realm = Realm.getDefaultInstance();
        // All rows go in one transaction. The good links to the point and the visit by their
        // primary keys, and hasChanged marks it for upload.
        realm.executeTransaction(r -> {
            r.createObject(GeoHourDB.class, "earlier-hour").setDate(new Date());
            r.createObject(SalePointDB.class, "point-301").setId(301);
            r.createObject(VisitCreateDB.class, "visit-1").setId(600);
            GoodsModelDB good = r.createObject(GoodsModelDB.class, "good-1");
            good.setName("Сим-карта Стандарт");
            good.setCode(code);
            good.setType("1");
            good.setPkOfSalePoint("point-301");
            good.setIdVisitByPK("visit-1");
            good.setHasChanged(true);
        });
        // The instance from getDefaultInstance is closed here, since this helper opened it.
        realm.close();
    }
}
