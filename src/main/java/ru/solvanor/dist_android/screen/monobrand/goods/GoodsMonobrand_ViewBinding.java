/*
 * Fills the goods activity's view fields and its black colour from the layout, and clears the view
 * fields again on unbind. The one-argument constructor searches the window's decor view. unbind
 * can run only once: it empties target first, so a second call throws.
 */
package ru.solvanor.dist_android.screen.monobrand.goods;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.solvanor.dist_android.R;

public class GoodsMonobrand_ViewBinding implements Unbinder {
  private GoodsMonobrand target;

  public GoodsMonobrand_ViewBinding(GoodsMonobrand target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsMonobrand_ViewBinding(GoodsMonobrand target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_tapbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar_tabbar, "field 'titleToolbar'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_goods_monobrand, "field 'viewPager'", ViewPager.class);
    // The colour is read once at bind time; unbind leaves this int in place and clears only the
    // view references.
    target.colorBlack = ContextCompat.getColor(source.getContext(), android.R.color.black);
  }

  @Override
  public void unbind() {
    GoodsMonobrand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
