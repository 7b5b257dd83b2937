/*
 * Fills FragmentShippingPresenter's problems field from its string resource, the only member bound
 * on that class.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_shipping;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class FragmentShippingPresenter_ViewBinding implements Unbinder {
  @Deprecated
  public FragmentShippingPresenter_ViewBinding(FragmentShippingPresenter target, View source) {
    // Only the view's Context is used, and it is handed to the Context constructor.
    this(target, source.getContext());
  }

  public FragmentShippingPresenter_ViewBinding(FragmentShippingPresenter target, Context context) {
    target.problems = context.getResources().getString(R.string.problems);
  }

  @Override
  public void unbind() {
  }
}
