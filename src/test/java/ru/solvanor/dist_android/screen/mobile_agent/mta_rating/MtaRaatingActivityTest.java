/*
 * Opens the rating screen from the MTA home and checks the two figures it shows: the mark 4.67 and
 * the place 1.
 */
package ru.solvanor.dist_android.screen.mobile_agent.mta_rating;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home.FragmentMobileAgentHomeTest;

/** The MTA's rating from the supervisors' check lists. */
public class MtaRaatingActivityTest extends ScreenTest {

    @Test
    public void showsTheAgentsMarkAndPlace() {
        hasLocationFix();
        Activity rating = FragmentMobileAgentHomeTest.openFromHome(R.id.mta_rating);

        // The mark is compared as text, so its formatting with two decimals is part of what is
        // checked.
        assertEquals("4.67", ((TextView) rating.findViewById(R.id.rating_count)).getText().toString());
        assertEquals("1", ((TextView) rating.findViewById(R.id.position_count)).getText().toString());
    }
}
