/*
 * Opens the register form with a scanned code as the host would, after signing in. It fills the
 * model, note and count, then taps add. The form must finish with RESULT_OK. A GoodsModelDB with
 * that code must then exist in the default Realm with type "Device" and model "X1".
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.blank_for_create_new_good;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import io.realm.Realm;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.realm.GoodsModelDB;

/** Registering a scanned code unknown on the phone, started by the host with the code: the device is kept in Realm, where the scanners look codes up. */
public class RegisterNewGoodsTest extends ScreenTest {

    @Test
    public void aRegisteredDeviceIsKeptOnThePhone() {
        signInToMain("996700000105", "msa");
        Activity form = open(new Intent(app, RegisterNewGoods.class).putExtra("getcodeFromSCAN", "356000000000999"));
        ((EditText) form.findViewById(R.id.et_register_new_good_model)).setText("X1");
        ((EditText) form.findViewById(R.id.et_register_new_good_note)).setText("Новый");
        ((EditText) form.findViewById(R.id.et_register_new_good_count_device)).setText("1");
        form.findViewById(R.id.btn_register_new_good_btn_add).performClick();
        settle();

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // findFirst returns the first record with this code. Its type is checked even though the
        // form never sets one.
        GoodsModelDB kept = Realm.getDefaultInstance().where(GoodsModelDB.class).equalTo("code", "356000000000999").findFirst();
        assertEquals("Device", kept.getType());
        assertEquals("X1", kept.getModel());
    }
}
