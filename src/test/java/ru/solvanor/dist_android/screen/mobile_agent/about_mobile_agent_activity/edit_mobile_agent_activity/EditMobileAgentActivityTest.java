/*
 * Follows one path as the agent after receiving data: the round's outlet list, its mobile agents
 * tab, the first agent's card, her goods, her profile and its edit screen. After the edited name
 * is saved and the data sent from the main screen, the user with id 105 is read back from the
 * server. The check is that the new name arrived and her other fields kept their values.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.edit_mobile_agent_activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TabHost;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import java.util.List;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** The agent opens a mobile agent's card from the round, sees her goods, edits her profile and sends the data. */
public class EditMobileAgentActivityTest extends ScreenTest {

    @Test
    public void cardShowsTheMobileAgentsGoodsAndHerEditReachesTheServerWhole() {
        Activity main = receiveData();
        Activity outlets = ViewingTradePointTest.openRound(main);
        ((TabHost) outlets.findViewById(R.id.tabHost)).setCurrentTab(1);
        settle();
        ((RecyclerView) outlets.findViewById(R.id.mobile_agent_list)).getChildAt(0).performClick();
        settle();
        Activity card = open(nextScreen(outlets));
        // Her goods are the unsold ones at her outlet "Магазин Ала-Тоо" (301).
        card.findViewById(R.id.tv_mobile_agent_goods).performClick();
        settle();
        RecyclerView goods = open(nextScreen(card)).findViewById(R.id.rv_goods_list);
        // Two goods, in this order, each shown by its code.
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("996550000506", ((TextView) goods.getChildAt(0).findViewById(R.id.name_good)).getText().toString());
        assertEquals("356000000000508", ((TextView) goods.getChildAt(1).findViewById(R.id.name_good)).getText().toString());
        card.findViewById(R.id.tv_about_mobile_agent).performClick();
        settle();
        Activity profile = open(nextScreen(card));
        assertEquals("996555000105", ((TextView) profile.findViewById(R.id.tv_mobile_agent_motivation_number)).getText().toString());
        profile.findViewById(R.id.btn_edit_info).performClick();
        settle();
        Activity edit = open(nextScreen(profile));
        ((TextView) edit.findViewById(R.id.et_mobile_agent_name)).setText("Айгерим");
        // The saved edit is checked on the server only after sendData from the main screen.
        edit.findViewById(R.id.btn_edit_info).performClick();
        settle();
        ViewingTradePointTest.sendData(main);

        // A filter of id = 105, serialised to JSON, with page 0 and size 1, reads back the one
        // user.
        User stored = App.getUserApi().getUsers(0, 1, null, false,
                new Gson().toJson(List.of(new GsonObjectFilter("id", "=", "105"))), false, null)
                .blockingFirst().getResponse().getItems().get(0);
        assertEquals("Айгерим", stored.getName());
        // Fields not typed in the edit must come back unchanged, so the edit sent the whole user
        // and not just the name.
        assertEquals("0700000105", stored.getContactNumber());
        assertEquals("10303199500105", stored.getInn());
        assertEquals("996555000105", stored.getMotivationNumber());
    }
}
