package ru.solvanor.dist_android.screen.monobrand.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The monobrand's home: today's tasks. */
public class MainActivityMonoBrandTest extends ScreenTest {

    @Test
    public void todaysTaskRowOpensTheTask() {
        Activity home = signInToMain("996700000107", "monobrand");
        ((RecyclerView) home.findViewById(R.id.home_monobrand_rv)).getChildAt(0).performClick();
        settle();

        Activity task = open(nextScreen(home));
        assertEquals("Обновить витрину", ((TextView) task.findViewById(R.id.tv_viewing_my_tasks_complete_title)).getText().toString());
    }
}
