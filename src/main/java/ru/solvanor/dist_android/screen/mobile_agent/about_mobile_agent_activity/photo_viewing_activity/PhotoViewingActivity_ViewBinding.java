/*
 * Fills PhotoViewingActivity's bound fields: each view is looked up by id under the given root,
 * which is the window decor view for the one-argument constructor, and a view that is missing or
 * of the wrong type makes the lookup fail. The colours and the default drawable are resolved from
 * that root view's context. unbind clears only the view references.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.photo_viewing_activity;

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

public class PhotoViewingActivity_ViewBinding implements Unbinder {
  private PhotoViewingActivity target;

  public PhotoViewingActivity_ViewBinding(PhotoViewingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewingActivity_ViewBinding(PhotoViewingActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", PhotoView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.show_photo_activity, "field 'linearLayout'", RelativeLayout.class);
    Context context = source.getContext();
    // The colours and the drawable are plain values, not views, and unbind leaves them in place.
    target.black = ContextCompat.getColor(context, R.color.black);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.defaultImage = ContextCompat.getDrawable(context, R.drawable.ic_person_grey_24dp);
  }

  @Override
  public void unbind() {
    PhotoViewingActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.toolbar = null;
    target.titleToolbar = null;
    target.linearLayout = null;
  }
}
