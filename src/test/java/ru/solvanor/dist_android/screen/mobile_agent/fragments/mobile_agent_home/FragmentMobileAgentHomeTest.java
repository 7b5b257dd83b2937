package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Menu;
import androidx.appcompat.widget.Toolbar;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.mobile_agent.news.NewsActivity;
import ru.solvanor.dist_android.screen.mobile_agent.smartcare.SmartCareActivity;

/** The mobile agent's home, reached by starting an MTA shift. */
public class FragmentMobileAgentHomeTest extends ScreenTest {

    @Test
    public void smartCareAndNewsOpenOnTheFirstTap() {
        hasLocationFix();
        Activity start = signInToMain("996700000105", "msa");
        start.findViewById(R.id.btn_start_mta).performClick();
        waitForTheFix();
        Activity home = open(nextScreen(start));

        home.findViewById(R.id.ll_smart_care).performClick();
        settle();
        assertEquals(SmartCareActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.ll_news).performClick();
        settle();
        assertEquals(NewsActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    private Activity startShift() {
        hasLocationFix();
        Activity start = signInToMain("996700000105", "msa");
        start.findViewById(R.id.btn_start_mta).performClick();
        waitForTheFix();
        return open(nextScreen(start));
    }

    @Test
    public void exitInTheMenuOpensSignIn() {
        Activity home = startShift();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Выход", String.valueOf(menu.findItem(R.id.menu_fragment_home_exit).getTitle()));
        menu.performIdentifierAction(R.id.menu_fragment_home_exit, 0);
        settle();
        assertEquals(LoginActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }
}
