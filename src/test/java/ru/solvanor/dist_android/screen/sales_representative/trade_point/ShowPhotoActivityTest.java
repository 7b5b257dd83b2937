/*
 * Walks from the first outlet's merchandising screen to a full-screen photo. The first photo row's
 * image is tapped and the screen that tap starts is opened. The test then requires that screen's
 * image view to hold a drawable.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** A merchandising photo of "Киоск на Чуй", opened full screen. */
public class ShowPhotoActivityTest extends ScreenTest {

    @Test
    public void merchandisingPhotoOpensFullScreen() {
        Activity merchandising = ViewingTradePointTest.fromOutlet(R.id.tv_trade_point_merchandising);
        RecyclerView photos = merchandising.findViewById(R.id.rv_merchandising_view_photo);
        // Only the first child of the photo list is tapped, so the outlet's merchandising must
        // have at least one photo row laid out.
        photos.getChildAt(0).findViewById(R.id.iv_set_photo).performClick();
        settle();
        Activity photo = open(nextScreen(merchandising));
        assertNotNull(((ImageView) photo.findViewById(R.id.image_view)).getDrawable());
    }
}
