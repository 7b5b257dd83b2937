/*
 * Opens the MTA plan calendar from the home screen and checks that today's cell shows 20 in its
 * event text.
 */
package ru.solvanor.dist_android.screen.mobile_agent.mta_plane;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.calendar.CustomCalendarView;
import ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home.FragmentMobileAgentHomeTest;

/** The MTA's calendar of daily plans. */
public class MtaPlanCreatActivityTest extends ScreenTest {

    @Test
    public void todaysPlanShowsOnTheCalendar() {
        hasLocationFix();
        Activity plan = FragmentMobileAgentHomeTest.openFromHome(R.id.mta_plan);

        CustomCalendarView calendar = plan.findViewById(R.id.custom_calendrar_view);
        // Scans the calendar's dates for today's index. The loop has no bound, so it requires
        // today to be among the shown dates; otherwise get() throws IndexOutOfBoundsException.
        int today = 0;
        while (!DateUtils.isToday(calendar.dates.get(today).getTime())) today++;
        // The adapter builds the cell view directly at that position, so the check does not depend
        // on the grid having laid out its children.
        View day = calendar.gridView.getAdapter().getView(today, null, calendar.gridView);
        assertEquals("20", ((TextView) day.findViewById(R.id.event_text)).getText().toString());
    }
}
