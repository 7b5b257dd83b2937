/*
 * Edits the first outlet's seller through the menu form of the seller screen, changing only the
 * first name, then saves and sends the data. It reads the seller of point 300 back from the
 * server. The assertions require that fields the form leaves alone, the boss and active flags and
 * both phones, survive the round trip.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** The agent edits the seller of "Киоск на Чуй" and sends the data. */
public class EditingSellerTest extends ScreenTest {

    @Test
    public void editedSellerKeepsWhatTheFormDoesNotShow() {
        Activity main = receiveData();
        Activity edit = ViewingTradePointTest.editForm(main, R.id.tv_trade_point_about_customer);
        ((EditText) edit.findViewById(R.id.et_editing_seller_first_name)).setText("Гуля");
        edit.findViewById(R.id.btn_editing_seller_save).performClick();
        settle();
        ViewingTradePointTest.sendData(main);

        // The first seller the server returns for point 300 is taken as the edited one.
        SellerModel stored = App.getSellerApi().getSellerByPoint(300).blockingFirst().getResponse().getItems().get(0);
        assertEquals("Гуля", stored.getName());
        assertTrue(stored.isBoss() && stored.isActive());
        assertEquals("0312000200", stored.getWorkPhone());
        assertEquals("0700000200", stored.getPersonalPhone());
    }
}
