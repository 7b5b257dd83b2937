/*
 * Signs in as the monobrand user and picks the first sale point in the dialog that the goods
 * button opens. Tapping the goods button again opens the goods screen for that point. The single
 * SIM listed is sold through its dialog, and the goods API is then queried to confirm the SIM is
 * activated.
 */
package ru.solvanor.dist_android.screen.monobrand.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;

/** The monobrand's goods at its chosen sale point: the SIM tab, and selling a SIM. */
public class GoodsMonobrandTest extends ScreenTest {

    @Test
    public void theUnsoldSimOfThePointIsSold() {
        Activity home = signInToMain("996700000107", "monobrand");
        home.findViewById(R.id.goods_btn).performClick();
        settle();
        Dialog points = ShadowDialog.getLatestDialog();
        ((RecyclerView) points.findViewById(R.id.list_radio_group_dialog)).getChildAt(0).findViewById(R.id.ll_radio_list_dialog).performClick();
        points.findViewById(R.id.select_btn_radio_group).performClick();
        // The first tap only asks for a point; the goods screen opens on this second tap, once a
        // point is chosen.
        home.findViewById(R.id.goods_btn).performClick();
        settle();

        Activity goods = open(nextScreen(home));
        RecyclerView sims = goods.findViewById(R.id.goods_monobrand_rv);
        assertEquals(1, sims.getAdapter().getItemCount());
        sims.getChildAt(0).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.change_tariff_BTN).performClick();
        settle();
        assertEquals("Сим-карта продана", ShadowToast.getTextOfLatestToast());
        // The server is asked for the good with id 515 through a JSON list holding one filter, one
        // item per page, and the first item returned must be activated.
        assertTrue(App.getGoodApi().getList(0, 1, new Gson().toJson(Collections.singletonList(new GsonObjectFilter("id", "=", "515"))))
                .blockingFirst().getResponse().getItems().get(0).isActivated());
    }
}
