/*
 * Binds the photo viewer's four views by id and resolves its black and white colors from the root
 * view's context. Each view must exist with the declared type or binding throws. unbind nulls only
 * the views, keeps the colors, and rejects a second call.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import ru.solvanor.dist_android.R;

public class ShowPhotoActivity_ViewBinding implements Unbinder {
  private ShowPhotoActivity target;

  public ShowPhotoActivity_ViewBinding(ShowPhotoActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPhotoActivity_ViewBinding(ShowPhotoActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", PhotoView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.show_photo_activity, "field 'linearLayout'", RelativeLayout.class);

    Context context = source.getContext();
    // Colors are resolved once at bind time, so later theme or resource changes do not update
    // these ints.
    target.black = ContextCompat.getColor(context, R.color.black);
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    ShowPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.toolbar = null;
    target.titleToolbar = null;
    target.linearLayout = null;
  }
}
