/*
 * Fills FragmentTasks' toolbar, title and subtitle texts, task list and new-tasks button from the
 * given view, and copies three strings from resources into the fragment. Each view lookup throws
 * if its id is missing or the view has another type, so the layout passed in must contain all
 * five. unbind nulls the five view fields but keeps the strings. A second call to unbind throws
 * because target has already been cleared.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentTasks_ViewBinding implements Unbinder {
  private FragmentTasks target;

  public FragmentTasks_ViewBinding(FragmentTasks target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar_subtitle, "field 'titleToolbar'", TextView.class);
    target.subtitleToolbar = Utils.findRequiredViewAsType(source, R.id.subtitle_toolbar_subtitle, "field 'subtitleToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_tasks_fragment, "field 'recyclerView'", RecyclerView.class);
    target.newTasks = Utils.findRequiredViewAsType(source, R.id.btn_new_tasks_in_fragment, "field 'newTasks'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.current_tasks = res.getString(R.string.current_tasks);
    target.noDate = res.getString(R.string.no_date);
    target.no_more_date = res.getString(R.string.no_more_date);
  }

  @Override
  public void unbind() {
    FragmentTasks target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here and does not touch the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.subtitleToolbar = null;
    target.recyclerView = null;
    target.newTasks = null;
  }
}
