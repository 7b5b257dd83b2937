package ru.solvanor.dist_android.screen.monobrand.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks.FragmentTasksTest;

/** The monobrand's home: today's tasks. */
public class MainActivityMonoBrandTest extends ScreenTest {

    @Test
    public void todaysTaskOpensItsPointIsMarkedViewedAndCompletes() {
        Activity home = signInToMain("996700000107", "monobrand");
        ((RecyclerView) home.findViewById(R.id.home_monobrand_rv)).getChildAt(0).performClick();
        settle();

        Activity task = open(nextScreen(home));
        assertEquals("Обновить витрину", ((TextView) task.findViewById(R.id.tv_viewing_my_tasks_complete_title)).getText().toString());
        assertEquals("Монобренд ЦУМ", ((TextView) task.findViewById(R.id.tv_viewing_my_tasks_complete_sale_point_name)).getText().toString());
        task.findViewById(R.id.tv_viewing_my_tasks_complete_about_sale_point).performClick();
        assertEquals("Монобренд ЦУМ", ((TextView) open(nextScreen(task)).findViewById(R.id.tv_trade_point_name_place)).getText().toString());
        // The home's next load shows the opened task without the "Новая" mark.
        assertEquals(View.GONE, ((RecyclerView) open(new Intent(app, MainActivityMonoBrand.class)).findViewById(R.id.home_monobrand_rv))
                .getChildAt(0).findViewById(R.id.tv_sale_representative_list_tasks_badge).getVisibility());

        FragmentTasksTest.complete(task, "Витрина обновлена");
        assertEquals("Задача выполнена", ShadowToast.getTextOfLatestToast());
        // The completed task has left the home's active list.
        assertEquals(View.VISIBLE, open(new Intent(app, MainActivityMonoBrand.class)).findViewById(R.id.home_monobrand_empty_task_txt).getVisibility());
    }
}
