/*
 * Drives one point's sellers list as a signed-in supervisor, then the seller card and its task
 * form, and checks the resulting task on the server. The point is the first one the server lists
 * for user 103, and it is passed together with responsibleId 103. The row's name and phone, the
 * card's seller id 200, and the task's point and responsible must all match. The task is made only
 * after a deadline is confirmed, a location fix is given and the home screen syncs.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.list_about_seller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/**
 * The sellers of a point, started by the host with the point and its agent: a row shows the seller and opens the
 * seller's card, whose task form (for the supervisor) makes a task for that point and agent.
 */
public class ListABoutSellerActivityTest extends ScreenTest {

    @Test
    public void aSellerRowOpensTheSellerWhoseTaskFormMakesATaskForThePoint() {
        Activity home = signInToMain("996700000102", "supervisor");
        SalePointModel point = App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse().get(0);
        // The extras use the keys "salePointModel" and "responsibleId" that the screen is started
        // with. responsibleId is put as a long, hence 103L.
        Activity sellers = open(new Intent(app, ListABoutSellerActivity.class).putExtra("salePointModel", point).putExtra("responsibleId", 103L));

        View row = ((RecyclerView) sellers.findViewById(R.id.rv_seller)).getChildAt(0);
        assertEquals("Абдыкадырова Гульнара", ((TextView) row.findViewById(R.id.tv_item_seller_by_point_name)).getText().toString());
        assertEquals("0700000200", ((TextView) row.findViewById(R.id.tv_item_seller_by_point_phone)).getText().toString());
        row.performClick();
        Intent card = nextScreen(sellers);
        assertEquals(200, ((SellerModel) card.getSerializableExtra("seller")).getId());

        Activity seller = open(card);
        ((EditText) seller.findViewById(R.id.create_new_tasks_choose_theme_inc)).setText("Ценники");
        ((EditText) seller.findViewById(R.id.create_new_tasks_choose_name_inc)).setText("Задача продавцу");
        ((EditText) seller.findViewById(R.id.create_new_tasks_choose_note_inc)).setText("Обновить ценники");
        seller.findViewById(R.id.create_new_tasks_choose_deadline_inc).performClick();
        settle();
        // The deadline dialog is confirmed as it opens, without touching its date.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_picker_ready).performClick();
        seller.findViewById(R.id.btn_create_new_tasks_inc).performClick();
        settle();
        // The test relies on this order before syncing: create tap, settle, location fix, settle.
        hasLocationFix();
        settle();
        SupervisorMainTest.sync(home);

        List<String> sent = new ArrayList<>();
        for (TasksModel task : App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            // Each task titled "Ценники" is recorded as "pointId/responsibleId". An upload
            // repeated twice would add a second entry and fail the single-element comparison.
            if ("Ценники".equals(task.getTitle())) sent.add(task.getSalePointId() + "/" + task.getResponsible().getId());
        }
        assertEquals(List.of(point.getId() + "/103"), sent);
    }
}
