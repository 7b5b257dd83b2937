/*
 * Walks the join-the-team form from the sign-in screen as an adult: birth date picked, name and
 * phone typed, two passport photos returned from gallery picks, then sent. The first test then
 * signs in as admin and reads the stored TeamOrder and File lists over the app's own HTTP client.
 * It checks the sent fields and that the passport ids match the uploaded images in order. The
 * second test returns the back photo before the front upload has answered.
 */
package ru.solvanor.dist_android.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** Joining the team from the sign-in screen's "join the team" button. */
public class LoginJoinCommandActivityTest extends ScreenTest {

    /** The gallery hands back a photo for the picker the tapped view started; its upload answers. */
    private void pickPhoto(Activity join, int view, String name) {
        // settle lets the upload request answer; pickPhotoWhileUploading alone leaves it pending.
        pickPhotoWhileUploading(join, view, name);
        settle();
    }

    private void pickPhotoWhileUploading(Activity join, int view, String name) {
        join.findViewById(view).performClick();
        Intent pick = shadowOf(join).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 1024x768 bitmap compressed as PNG at quality 100 gives the bytes served for the picked
        // Uri.
        Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/" + name);
        // The shadow content resolver serves these bytes when the screen opens the returned Uri;
        // the name keeps each photo's Uri distinct.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // The result is returned with RESULT_OK against the intent the tap started, so the
        // screen's result handling sees its own pick.
        shadowOf(join).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** The view that shows the text, as the user finds it (the form's send button has no id). */
    private static TextView shown(View view, String text) {
        // Depth-first: a TextView whose text equals the wanted one is returned, otherwise children
        // are searched in order and the first match wins; null if none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** What the server keeps of a resource, read as whoever signed in last. */
    private JsonArray stored(String resource) throws IOException {
        Request get = new Request.Builder().url(app.getString(R.string.base_url) + resource + "/Get").build();
        // The body is read as an object whose response holds the items array; try-with-resources
        // closes the response.
        try (Response answer = App.getRetrofit().callFactory().newCall(get).execute()) {
            return JsonParser.parseString(answer.body().string()).getAsJsonObject()
                    .getAsJsonObject("response").getAsJsonArray("items");
        }
    }

    /** From the sign-in screen: "join the team", born 15 May 1990, then the name and phone typed. */
    private static Activity adultFormWithNameAndPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        login.findViewById(R.id.btn_login_in_command).performClick();
        settle();
        Activity join = open(nextScreen(login));
        join.findViewById(R.id.date_block).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May, which the order later stores as
        // 1990-05-15.
        birth.updateDate(1990, 4, 15);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Once the date is set, Next brings up the name and phone fields filled below.
        join.findViewById(R.id.next_button).performClick();
        settle();
        ((TextView) join.findViewById(R.id.name_et)).setText("Асанов Бакыт");
        ((TextView) join.findViewById(R.id.et_login_ac_login)).setText("700123456");
        return join;
    }

    @Test
    public void adultSendsTheFormWithNameAndPhoneTypedBeforeThePhotos() throws IOException {
        Activity join = adultFormWithNameAndPhone();
        pickPhoto(join, R.id.front_passport_view, "1");
        pickPhoto(join, R.id.back_passport_view, "2");
        TextView send = shown(join.findViewById(R.id.container), join.getString(R.string.send));
        assertTrue(send.isEnabled());
        send.performClick();
        settle();
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Данные успешно отправлены", ((TextView) sent.findViewById(R.id.dialog_message)).getText().toString());
        sent.findViewById(R.id.success_button).performClick();
        assertTrue(join.isFinishing());

        // The form was sent with no one signed in; signing in as admin gives stored() that session
        // to read with.
        signIn("996700000100", "admin");
        JsonArray orders = stored("TeamOrder");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("Асанов Бакыт", order.get("name").getAsString());
        // The nine typed digits come back with the +996 code and spaced groups.
        assertEquals("+996 700 123 456", order.get("phone").getAsString());
        assertEquals("1990-05-15T00:00:00", order.get("birthDate").getAsString());
        // The passport ids are those of the two photos uploaded, the front first.
        List<Long> photos = new ArrayList<>();
        for (JsonElement file : stored("File")) {
            // Only files whose name starts with image count as the uploaded photos, collected in
            // the list's order.
            if (file.getAsJsonObject().get("name").getAsString().startsWith("image")) photos.add(file.getAsJsonObject().get("id").getAsLong());
        }
        assertEquals(photos, List.of(order.get("firstPassportId").getAsLong(), order.get("secondPassportId").getAsLong()));
    }

    @Test
    public void adultPicksTheBackPhotoBeforeTheFrontOneHasUploaded() {
        Activity join = adultFormWithNameAndPhone();
        // The front upload is left pending while the back photo is picked; the settle in pickPhoto
        // then answers both.
        pickPhotoWhileUploading(join, R.id.front_passport_view, "1");
        pickPhoto(join, R.id.back_passport_view, "2");
        // Each upload's answer fills its own side, so both passports are in.
        assertTrue(shown(join.findViewById(R.id.container), join.getString(R.string.send)).isEnabled());
    }
}
