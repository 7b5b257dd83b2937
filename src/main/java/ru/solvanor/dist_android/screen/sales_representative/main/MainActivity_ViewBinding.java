/*
 * Connects MainActivity to its layout. The constructor finds the bottom navigation bar and the
 * general layout in the given view, throwing if either id is missing or has the wrong type, and
 * copies three strings from resources into the activity. unbind clears only the two view fields
 * and leaves the strings. A second unbind throws.
 */
package ru.solvanor.dist_android.screen.sales_representative.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.solvanor.dist_android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, the window's decor view is the root that gets searched, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bNavigationView'", BottomNavigationViewEx.class);
    target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sure_to_quite = res.getString(R.string.sure_to_quite);
    target.yes = res.getString(R.string.yes);
    target.no = res.getString(R.string.no);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bNavigationView = null;
    target.generalLayout = null;
  }
}
