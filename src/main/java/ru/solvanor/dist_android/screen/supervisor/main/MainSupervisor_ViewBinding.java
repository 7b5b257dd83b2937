/*
 * Fills MainSupervisor's bottom navigation field by looking up its id in the given view tree,
 * which defaults to the window's decor view. unbind clears that field and the stored target, and a
 * second unbind throws IllegalStateException.
 */
package ru.solvanor.dist_android.screen.supervisor.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.solvanor.dist_android.R;

public class MainSupervisor_ViewBinding implements Unbinder {
  private MainSupervisor target;

  public MainSupervisor_ViewBinding(MainSupervisor target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainSupervisor_ViewBinding(MainSupervisor target, View source) {
    this.target = target;

    target.bNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_supervisor, "field 'bNavigationView'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    MainSupervisor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bNavigationView = null;
  }
}
