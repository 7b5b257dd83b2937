/*
 * Signs in as the sales representative, opens the census from the home tab, fills it in and sends
 * it. The test expects the dialog saying the request was accepted.
 */
package ru.solvanor.dist_android.screen.mobile_agent.sensus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The competitor census, from the sales representative's home tab. */
public class SensurActivityTest extends ScreenTest {

    @Test
    public void censusAtTheCurrentPlaceIsAccepted() {
        // A location fix is set first, because the census is taken at the current place.
        hasLocationFix();
        Activity main = signInToMain("996700000103", "agent");
        main.findViewById(R.id.sensus).performClick();
        settle();
        Activity census = open(nextScreen(main));

        ((RecyclerView) census.findViewById(R.id.sensur_competitor_rv)).getChildAt(0).performClick();
        // After the first competitor row, the sensus_good and seek_count_3 views are tapped and a
        // comment is typed before sending.
        census.findViewById(R.id.sensus_good).performClick();
        census.findViewById(R.id.seek_count_3).performClick();
        ((EditText) census.findViewById(R.id.comment_input)).setText("Два промоутера у входа");
        census.findViewById(R.id.sensur_send_button).performClick();
        settle();
        // The acceptance text, "Your request is accepted", is read from the message view of the
        // latest dialog, in Russian as the app shows it.
        assertEquals("Ваша заявка принята",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    }
}
