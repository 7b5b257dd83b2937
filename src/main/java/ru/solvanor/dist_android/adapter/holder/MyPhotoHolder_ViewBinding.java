/*
 * Finds the MyPhotoHolder image and progress views by id under the cell view, casts them to their
 * field types, and nulls them once on unbind.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ru.solvanor.dist_android.R;

public class MyPhotoHolder_ViewBinding implements Unbinder {
  private MyPhotoHolder target;

  public MyPhotoHolder_ViewBinding(MyPhotoHolder target, View source) {
    this.target = target;

    target.imgAPhoto = Utils.findRequiredViewAsType(source, R.id.iv_set_photo, "field 'imgAPhoto'", ImageView.class);
    // Cast to the library's DonutProgress type, so the layout must declare that class, or a
    // subclass, at this id.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.progress_photo, "field 'donutProgress'", DonutProgress.class);
  }

  @Override
  public void unbind() {
    MyPhotoHolder target = this.target;
    // A repeat unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAPhoto = null;
    target.donutProgress = null;
  }
}
