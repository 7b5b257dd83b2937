/*
 * Looks up each annotated view of FragmentReportSupervisor by its id, assigns it to the matching
 * field and clears those fields on unbind. The constructor does every lookup at once with a
 * required, typed lookup. A layout that lacks any of the eight ids, or holds the wrong widget
 * type, therefore fails at bind time. unbind can succeed only once, since it drops its target
 * reference before clearing the fields.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_report_supervisor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentReportSupervisor_ViewBinding implements Unbinder {
  private FragmentReportSupervisor target;

  public FragmentReportSupervisor_ViewBinding(FragmentReportSupervisor target, View source) {
    this.target = target;

    // The quoted text names the field in the failure message when that view is missing or has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_with_title, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_search_with_title_title, "field 'titleToolbar'", TextView.class);
    target.subtitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_search_with_title_subtitle, "field 'subtitleToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_supervisor_report_fragment, "field 'recyclerView'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_search_with_title_to_searching, "field 'llSearch'", LinearLayout.class);
    target.etSerachObject = Utils.findRequiredViewAsType(source, R.id.ed_toolbar_search_with_title_search, "field 'etSerachObject'", EditText.class);
    target.searchIV = Utils.findRequiredViewAsType(source, R.id.iv_search_with_title_btn_to_search, "field 'searchIV'", ImageView.class);
    target.closeSerchET = Utils.findRequiredViewAsType(source, R.id.iv_search_with_title_close_search, "field 'closeSerchET'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentReportSupervisor target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment stop holding references into the view hierarchy it was
    // bound to.
    target.toolbar = null;
    target.titleToolbar = null;
    target.subtitleToolbar = null;
    target.recyclerView = null;
    target.llSearch = null;
    target.etSerachObject = null;
    target.searchIV = null;
    target.closeSerchET = null;
  }
}
