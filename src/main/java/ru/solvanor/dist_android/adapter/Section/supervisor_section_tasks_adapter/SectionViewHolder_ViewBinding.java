/*
 * Looks up the header's TextView by id for a SectionViewHolder and releases it on unbind; a second
 * unbind throws because the stored target is already null.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SectionViewHolder_ViewBinding implements Unbinder {
  private SectionViewHolder target;

  public SectionViewHolder_ViewBinding(SectionViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.sectionHeaderName = Utils.findRequiredViewAsType(source, R.id.tasks_supervisor_section_header_name, "field 'sectionHeaderName'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionHeaderName = null;
  }
}
