/*
 * ButterKnife binding for the home fragment. The constructor copies seven required views from the
 * inflated fragment view into the fragment's fields, and unbind clears them once.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_home_supervisor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import ru.solvanor.dist_android.R;

public class FragmentHomeSupervisor_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind.
   */
  private FragmentHomeSupervisor target;

  /**
   * Called by ButterKnife.bind(fragment, view), so the source is the inflated fragment view. A
   * missing id or a wrong view class throws here.
   */
  public FragmentHomeSupervisor_ViewBinding(FragmentHomeSupervisor target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tasksList, "field 'mRecyclerView'", RecyclerView.class);
    target.materialCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'materialCalendarView'", MaterialCalendarView.class);
    target.textCurrentMonth = Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'textCurrentMonth'", TextView.class);
    target.textCurrentYear = Utils.findRequiredViewAsType(source, R.id.currentYear, "field 'textCurrentYear'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.currentMonthLL = Utils.findRequiredViewAsType(source, R.id.currentDate, "field 'currentMonthLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentHomeSupervisor target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.materialCalendarView = null;
    target.textCurrentMonth = null;
    target.textCurrentYear = null;
    target.toolbar = null;
    target.titleToolbar = null;
    target.currentMonthLL = null;
  }
}
