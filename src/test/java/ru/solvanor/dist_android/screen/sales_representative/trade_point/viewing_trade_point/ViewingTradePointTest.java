/*
 * Provides the helpers other tests use to reach an outlet's screens, plus tests of the outlet
 * card. openRound, openOutlet, follow and editForm each tap a view, call settle and open the
 * intent that tap started. Chained, they lead from the main screen to the round, the first outlet,
 * a linked screen and its edit form. texts walks the whole view tree for assertions, and pick
 * confirms a row of the latest choice dialog. The tests cover a visit, competitor and
 * merchandising data, a new photo and a debt payment, each checked on screen or on the server.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.adapter.AdapterPhoto;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

/** The agent receives the data, opens the round and the outlet "Киоск на Чуй" (300). */
public class ViewingTradePointTest extends ScreenTest {

    /** Opens the round (its outlets and mobile agents) from the main screen. */
    public static Activity openRound(Activity main) {
        main.findViewById(R.id.btn_start_bypass).performClick();
        settle();
        return open(nextScreen(main));
    }

    /** Taps "send the data" on the main screen. */
    public static void sendData(Activity main) {
        main.findViewById(R.id.ll_set_data).performClick();
        settle();
    }

    /** Opens the round's first outlet from the main screen. */
    public static Activity openOutlet(Activity main) {
        Activity outlets = openRound(main);
        ((RecyclerView) outlets.findViewById(R.id.my_trade_point_list)).getChildAt(0).performClick();
        settle();
        return open(nextScreen(outlets));
    }

    /** Every text the screen shows, one per line. */
    public static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        // The walk starts at the window's decor view, so it also includes texts in the window
        // outside the content view.
        collect(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // The walk is depth-first in child order, and a view's own text comes before its
        // children's. EditText and Button extend TextView, so their texts are collected too.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Receives the data as the agent and opens the screen a link of the first outlet's card leads to. */
    public static Activity fromOutlet(int link) {
        return follow(openOutlet(receiveData()), link);
    }

    /** Opens the edit form that the menu of a screen linked from the first outlet's card leads to. */
    public static Activity editForm(Activity main, int link) {
        Activity screen = follow(openOutlet(main), link);
        // The edit form is reached through the linked screen's menu_edit item, not through a
        // button.
        shadowOf(screen).clickMenuItem(R.id.menu_edit);
        return open(nextScreen(screen));
    }

    /** Opens the screen a link of the outlet's card leads to. */
    public static Activity follow(Activity outlet, int link) {
        outlet.findViewById(link).performClick();
        settle();
        return open(nextScreen(outlet));
    }

    /** Takes an option of the choice dialog on top and confirms it. */
    public static void pick(int row) {
        // The dialog must be the latest one shown. The row's radio layout is tapped first, then
        // the select button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.list_radio_group_dialog);
        options.getChildAt(row).findViewById(R.id.ll_radio_list_dialog).performClick();
        dialog.findViewById(R.id.select_btn_radio_group).performClick();
        settle();
    }

    @Test
    public void visitStartsWithTheFixAndFinishes() {
        // A fix is given before anything opens, and waitForTheFix follows the start tap. So the
        // button is read only after the visit has begun.
        hasLocationFix();
        Activity main = receiveData();
        Activity outlet = openOutlet(main);
        TextView button = outlet.findViewById(R.id.start_visit_btn);
        button.performClick();
        waitForTheFix();
        // After the start, the button reads the complete string. A second tap finishes the visit,
        // and the button reads start again.
        assertEquals(outlet.getString(R.string.complete), button.getText().toString());
        button.performClick();
        settle();
        assertEquals(outlet.getString(R.string.start), button.getText().toString());
        sendData(main);

        List<String> sent = new ArrayList<>();
        for (VisitMode v : App.getVisitApi().getVisitForHistory(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            // Each kept visit becomes "pointId latitude longitude finished". finished is true only
            // when the finish date is set and is not before the start. The expected list is
            // exactly one visit: point 300 at 42.87, 74.59, finished.
            if (v.getId() > 602) sent.add(v.getPoint().getId() + " " + v.getLatitude() + " " + v.getLongitude()
                    + " " + (v.getDateFinish() != null && !v.getDateFinish().before(v.getDateStart())));
        }
        assertEquals(List.of("300 42.87 74.59 true"), sent);
    }

    @Test
    public void receivedPointShowsItsLastCompetitorAndMerchandising() {
        Activity outlet = openOutlet(receiveData());
        String competitors = texts(follow(outlet, R.id.tv_trade_point_competitor));
        assertTrue(competitors, competitors.contains("MegaCom"));
        String merchandising = texts(follow(outlet, R.id.tv_trade_point_merchandising));
        assertTrue(merchandising, merchandising.contains("Размещён на витрине"));
    }

    @Test
    public void competitorAndMerchandisingOfAVisitReachTheServerWithTheirSizes() {
        hasLocationFix();
        Activity main = receiveData();
        Activity outlet = openOutlet(main);
        outlet.findViewById(R.id.start_visit_btn).performClick();
        waitForTheFix();
        Activity competitors = follow(outlet, R.id.tv_trade_point_competitor);
        shadowOf(competitors).clickMenuItem(R.id.menu_create);
        settle();
        // The second option of the competitor choice is taken; the stored competitor is later
        // checked by id 18.
        pick(1);
        Activity competition = open(nextScreen(competitors));
        competition.findViewById(R.id.switch_competition_megacom_o_baners).performClick();
        ((EditText) competition.findViewById(R.id.et_competition_latitude_banner)).setText("120");
        ((EditText) competition.findViewById(R.id.et_competition_longitude_banner)).setText("80");
        // A banner width of 120 and height of 80 are expected back as bannerSize "120x80".
        competition.findViewById(R.id.tv_competition_megacom_o_add_btn).performClick();
        settle();
        Activity merchandisingView = follow(outlet, R.id.tv_trade_point_merchandising);
        shadowOf(merchandisingView).clickMenuItem(R.id.menu_create);
        settle();
        Activity merchandising = open(nextScreen(merchandisingView));
        ((EditText) merchandising.findViewById(R.id.et_competition_latitude_banner)).setText("200");
        ((EditText) merchandising.findViewById(R.id.et_competition_longitude_banner)).setText("90");
        ((EditText) merchandising.findViewById(R.id.et_merchandising_stuff_type)).setText("Баннер");
        merchandising.findViewById(R.id.tv_merchandising_btn_save).performClick();
        settle();
        // Tapping the start button again finishes the visit before the data is sent.
        outlet.findViewById(R.id.start_visit_btn).performClick();
        settle();
        sendData(main);

        List<CompetitorDetail> details = App.getCompetitorApi().getLastCompetitors(300).blockingFirst().getResponse();
        assertTrue(details.stream().anyMatch(d -> d.getCompetitor().getId() == 18 && "120x80".equals(d.getBannerSize())));
        MerchandisingModel last = App.getVisitApi().getLastMerchandising(300).blockingFirst().getResponse();
        // Width, height and stuff type are joined with spaces, so 200, 90 and "Баннер" give "200
        // 90 Баннер".
        assertEquals("200 90 Баннер", last.getWidth() + " " + last.getHeight() + " " + last.getStuffType());
    }

    @Test
    public void aNewPhotoShownAgainIsKeptOnce() {
        Activity merchandisingView = fromOutlet(R.id.tv_trade_point_merchandising);
        shadowOf(merchandisingView).clickMenuItem(R.id.menu_create);
        Activity merchandising = open(nextScreen(merchandisingView));
        // The camera result is delivered straight through callOnActivityResult, as an 8 by 8
        // bitmap under "data".
        shadowOf(merchandising).callOnActivityResult(23, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        RecyclerView photos = merchandising.findViewById(R.id.rv_merchandising_adding_photo);
        AdapterPhoto<?> adapter = (AdapterPhoto<?>) photos.getAdapter();
        // The file count in temp_img is taken after the first bind of position 0, so the second
        // bind is measured against it.
        adapter.bindViewHolder(adapter.createViewHolder(photos, 0), 0);
        int files = new File(app.getFilesDir(), "temp_img").list().length;
        // The row scrolls out of view and back.
        adapter.bindViewHolder(adapter.createViewHolder(photos, 0), 0);
        // A second bind of the same position must add neither a Base64 entry nor a file: one
        // entry, and the file count unchanged.
        assertEquals(1, adapter.getImageBase64().size());
        assertEquals(files, new File(app.getFilesDir(), "temp_img").list().length);
    }

    @Test
    public void partOfTheDebtPaidReachesTheServer() {
        Activity main = receiveData();
        Activity consignment = follow(openOutlet(main), R.id.tv_trade_point_consignment);
        consignment.findViewById(R.id.ll_debts_window).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        // The kiosk owes for its two consigned SIM cards, 50 each.
        assertEquals("100 сом(а)", ((TextView) payment.findViewById(R.id.debtCountAmortization)).getText().toString());
        ((EditText) payment.findViewById(R.id.et_amount_of_amortization)).setText("30");
        payment.findViewById(R.id.btn_do_amortization).performClick();
        settle();
        // 100 owed minus 30 paid leaves "70 сом" on the consignment screen. After sending, the
        // server must show a debt of 70 for point 300.
        assertEquals("70 сом", ((TextView) consignment.findViewById(R.id.tv_current_debt)).getText().toString());
        sendData(main);

        SalePointModel kiosk = App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse()
                .stream().filter(p -> p.getId() == 300).findFirst().get();
        assertEquals(70, kiosk.getDebt());
    }
}
