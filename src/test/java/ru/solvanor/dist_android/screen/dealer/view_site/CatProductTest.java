/*
 * Opens the in-app web page screen from two homes and reads its toolbar title. The agent's
 * operator-products tile is reached by a real touch on its first child, and the dealer's catalogue
 * tile by a click.
 */
package ru.solvanor.dist_android.screen.dealer.view_site;

import static org.junit.Assert.assertEquals;
import static ru.solvanor.dist_android.screen.forgot_password.ForgotPasswordActivityTest.touch;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The in-app web pages, opened from the homes' tiles. */
public class CatProductTest extends ScreenTest {

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.title_toolbar_cat)).getText().toString();
    }

    @Test
    public void operatorsProductsOpenFromATapOnTheTileText() {
        Activity main = signInToMain("996700000103", "agent");
        // A touch rather than performClick, so the tap goes through the tile's parent touch
        // dispatch; the tile's first child is the text that is touched.
        touch(((ViewGroup) main.findViewById(R.id.ll_open_webside_link)).getChildAt(0));
        Activity page = open(nextScreen(main));
        assertEquals(CatProduct.class, page.getClass());
        assertEquals("Продукты оператора", title(page));
    }

    @Test
    public void dealersCatalogueShowsTheNumberChoice() {
        Activity main = signInToMain("996700000108", "dealer");
        main.findViewById(R.id.cat_prod).performClick();
        settle();
        assertEquals("Выбор номера", title(open(nextScreen(main))));
    }
}
