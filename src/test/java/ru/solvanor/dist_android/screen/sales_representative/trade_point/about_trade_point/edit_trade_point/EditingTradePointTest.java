/*
 * Edits or creates outlets as the agent and checks what the server then holds. Each test receives
 * the data and moves through the screens by tapping and opening the next intent. It then saves, in
 * most tests sends the data from the main screen, and looks the point up by name in the server's
 * list for user 103. The assertions cover fields the form does not change, the note, an owner left
 * empty, and the route of a new point.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.edit_trade_point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.MyTradePointList;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** The agent edits an outlet, or creates one (the round's "new outlet", with a new seller), and sends the data. */
public class EditingTradePointTest extends ScreenTest {

    /**
     * Returns the first point with exactly this name. An absent name fails the test with an
     * AssertionError instead of returning null.
     */
    private static SalePointModel storedPoint(String name) {
        for (SalePointModel point : App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse()) {
            if (name.equals(point.getName())) return point;
        }
        throw new AssertionError("the server has no point " + name);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Opens a choice of the form and takes its first option. */
    private static void chooseFirst(Activity screen, int field) {
        screen.findViewById(field).performClick();
        settle();
        // pick works on the latest dialog, which here is the choice dialog the tap just opened.
        ViewingTradePointTest.pick(0);
    }

    @Test
    public void editedPointKeepsItsScheduleAndPhonesAndSendsItsNewNote() {
        Activity main = receiveData();
        Activity edit = ViewingTradePointTest.editForm(main, R.id.tv_about_trade_point);
        // Before any edit, the form is prefilled with the point's stored note.
        assertEquals("У остановки", ((EditText) edit.findViewById(R.id.et_edit_trade_point_note)).getText().toString());
        type(edit, R.id.et_edit_trade_point_name, "Киоск на Чуй 150");
        type(edit, R.id.et_edit_trade_point_note, "Вход со двора, звонить заранее");
        edit.findViewById(R.id.save_editing_trade_point).performClick();
        settle();
        ViewingTradePointTest.sendData(main);

        SalePointModel stored = storedPoint("Киоск на Чуй 150");
        // The form leaves the schedule and both phones untouched, so these values show they were
        // carried through the save and the send.
        assertEquals("09:00-20:00", stored.getWorkSchedule());
        assertEquals("Вход со двора, звонить заранее", stored.getNote());
        assertEquals("0312000300", stored.getPhone());
        assertEquals("0700000200", stored.getOwnerPhone());
    }

    @Test
    public void newPointReachesTheServerWithItsNoteAndItsRouteKeepsItsNote() {
        Activity main = receiveData();
        Activity outlets = ViewingTradePointTest.openRound(main);
        Activity point = newPointForm(outlets, "Киоск Ынтымак");
        type(point, R.id.et_edit_trade_point_note, "Во дворе");
        point.findViewById(R.id.save_editing_trade_point).performClick();
        settle();
        ViewingTradePointTest.sendData(main);

        SalePointModel created = storedPoint("Киоск Ынтымак");
        assertEquals("Во дворе", created.getNote());
        // The agent's first route must keep its note and include the created point, matched by the
        // id the server gave it.
        RoutesModel route = App.getRoutesApi().getRouteByAgent(103, null, null).blockingFirst().getResponse().get(0);
        assertEquals("Понедельник — пятница", route.getNote());
        assertTrue(route.getSalePoints().stream().anyMatch(p -> p.getId() == created.getId()));
    }

    @Test
    public void editedPointWithoutOwnerIsNotSentWithTheOwnerNull() {
        Activity main = receiveData();
        Activity outlets = open(new Intent(app, MyTradePointList.class));
        RecyclerView list = outlets.findViewById(R.id.my_trade_point_list);
        // The search below only looks at laid-out children, so the list is first scrolled to its
        // last item.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // Each laid-out row is searched for the point's name, and a row that contains it is
            // tapped.
            list.getChildAt(i).findViewsWithText(found, "Точка БТС Ошский рынок", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) list.getChildAt(i).performClick();
        }
        settle();
        Activity about = ViewingTradePointTest.follow(open(nextScreen(outlets)), R.id.tv_about_trade_point);
        shadowOf(about).clickMenuItem(R.id.menu_edit);
        Activity edit = open(nextScreen(about));
        // The form is saved unchanged, so what is sent is only what the form builds from a point
        // that has no owner.
        edit.findViewById(R.id.save_editing_trade_point).performClick();
        settle();
        ViewingTradePointTest.sendData(main);

        // The owner name is expected as an empty string, not as null.
        assertEquals("", storedPoint("Точка БТС Ошский рынок").getOwnerName());
    }

    @Test
    public void secondNewPointReachesTheServerToo() {
        Activity outlets = ViewingTradePointTest.openRound(receiveData());
        for (String name : new String[]{"Киоск Ынтымак", "Киоск Достук"}) {
            // Each point goes through the full seller-then-point flow and is saved. The test then
            // reads both names from the server.
            newPointForm(outlets, name).findViewById(R.id.save_editing_trade_point).performClick();
            settle();
        }
        assertEquals("Киоск Ынтымак", storedPoint("Киоск Ынтымак").getName());
        assertEquals("Киоск Достук", storedPoint("Киоск Достук").getName());
    }

    /** Opens a new point's seller form from the round's outlets, saves a seller and fills the point's form. */
    private Activity newPointForm(Activity outlets, String name) {
        // The new-point button opens the seller form first, and saving the seller opens the point
        // form.
        outlets.findViewById(R.id.btn_new_sale_point_agent).performClick();
        settle();
        Activity seller = open(nextScreen(outlets));
        type(seller, R.id.et_editing_seller_surname, "Исаков");
        type(seller, R.id.et_editing_seller_first_name, "Бакыт");
        type(seller, R.id.et_editing_seller_phone_number, "700123456");
        seller.findViewById(R.id.btn_editing_seller_save).performClick();
        settle();
        Activity point = open(nextScreen(seller));
        type(point, R.id.et_edit_trade_point_name, name);
        type(point, R.id.et_edit_trade_point_address, "Бишкек, ул. Ынтымак, 1");
        type(point, R.id.et_edit_trade_point_phone_number, "312123456");
        // Each of the five choices takes its first option through chooseFirst, in this order.
        for (int field : new int[]{R.id.tv_edit_trade_point_category, R.id.tv_edit_trade_point_type,
                R.id.tv_edit_trade_point_location, R.id.tv_edit_trade_point_direct_type, R.id.et_edit_route}) {
            chooseFirst(point, field);
        }
        return point;
    }
}
