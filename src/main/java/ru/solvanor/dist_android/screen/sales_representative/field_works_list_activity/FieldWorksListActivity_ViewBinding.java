/*
 * Fills the activity's four view fields by looking up their ids under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_works_list_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.solvanor.dist_android.R;

public class FieldWorksListActivity_ViewBinding implements Unbinder {
  private FieldWorksListActivity target;

  @UiThread
  public FieldWorksListActivity_ViewBinding(FieldWorksListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FieldWorksListActivity_ViewBinding(FieldWorksListActivity target, View source) {
    this.target = target;

    // Each lookup casts the view to the given type. The text names the field in the library's
    // error when the view is missing or of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a_f_w_l_rv, "field 'recyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.a_f_w_l_fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldWorksListActivity target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.recyclerView = null;
    target.fab = null;
  }
}
