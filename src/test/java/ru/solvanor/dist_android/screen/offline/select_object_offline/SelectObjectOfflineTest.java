package ru.solvanor.dist_android.screen.offline.select_object_offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

/** Picking goods from the phone's store, started by the host: the mobile agent's synced goods are listed and the ticked one is returned. */
public class SelectObjectOfflineTest extends ScreenTest {

    /** With a location fix, the mobile agent starts a shift and syncs: the goods of the agent's point are stored on the phone. */
    public static void mobileAgentSynced() {
        Activity start = signInToMain("996700000105", "msa");
        start.findViewById(R.id.btn_start_mta).performClick();
        waitForTheFix();
        Activity home = open(nextScreen(start));
        home.findViewById(R.id.ll_set_data).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_is_ready_btn).performClick();
        settle();
    }

    @Test
    public void theTickedGoodIsReturned() {
        hasLocationFix();
        mobileAgentSynced();
        Activity pick = open(new Intent(app, SelectObjectOffline.class));
        View row = ((RecyclerView) pick.findViewById(R.id.list_goods_select_offline)).getChildAt(0);
        row.findViewById(R.id.cb_list_shipping_object).performClick();
        pick.findViewById(R.id.btn_list_goods_ready_offline).performClick();
        settle();

        List<GoodsOperationModel> chosen = (List<GoodsOperationModel>) shadowOf(pick).getResultIntent().getSerializableExtra("list_goods");
        assertEquals(1, chosen.size());
        assertTrue(chosen.get(0).getGood().getCode().length() > 0);
    }

    @Test
    public void withNoGoodsReadyReturnsNothingChosen() {
        signInToMain("996700000105", "msa");
        Activity pick = open(new Intent(app, SelectObjectOffline.class));
        pick.findViewById(R.id.btn_list_goods_ready_offline).performClick();
        settle();

        assertEquals(100, shadowOf(pick).getResultCode());
        assertTrue(((List<?>) shadowOf(pick).getResultIntent().getSerializableExtra("list_goods")).isEmpty());
    }
}
