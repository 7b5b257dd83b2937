/*
 * Checks three paths from the home tab: the news entry opening the news screen, a send made
 * straight after a successful receive, and the offline list of received points. The two data tests
 * start with receiveData. The news test only signs in, so its count of three comes from what the
 * server lists.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.mobile_agent.news.NewsActivity;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** The sales representative's home tab. */
public class FragmentHomeTest extends ScreenTest {

    @Test
    public void newsOpensOnTheFirstTap() {
        Activity main = signInToMain("996700000103", "agent");
        // Only one tap on the news entry is made before the next screen is read, so a screen that
        // needed a second tap fails here.
        main.findViewById(R.id.ll_news).performClick();
        settle();
        Intent toNews = nextScreen(main);
        assertEquals(NewsActivity.class.getName(), toNews.getComponent().getClassName());
        // The server's three news are listed.
        assertEquals(3, ((RecyclerView) open(toNews).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void sendWorksRightAfterASuccessfulReceive() {
        Activity main = receiveData();
        AlertDialog received = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Синхронизация прошла успешно", String.valueOf(Shadows.shadowOf(received).getMessage()));
        // The success dialog is dismissed first, so that the latest dialog read after sendData is
        // the upload dialog and not this one.
        received.dismiss();
        ViewingTradePointTest.sendData(main);
        Dialog upload = ShadowDialog.getLatestDialog();
        // The upload counts as started when its dialog is showing and holds the percentage view.
        assertTrue(upload.isShowing());
        assertNotNull(upload.findViewById(R.id.percent_progress_log));
    }

    @Test
    public void offlineListShowsTheReceivedPoints() {
        Activity main = receiveData();
        main.findViewById(R.id.ll_open_offline).performClick();
        settle();
        Activity offline = open(nextScreen(main));
        // Both one point's name and a count of three rows are checked, so a list that has the
        // right name but is missing points still fails.
        assertTrue(ViewingTradePointTest.texts(offline).contains("Киоск на Чуй"));
        assertEquals(3, ((RecyclerView) offline.findViewById(R.id.list_offline_sale_point)).getAdapter().getItemCount());
    }
}
