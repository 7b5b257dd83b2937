/*
 * Gives a pager two fixed fragments: the full agent list at position 0 and the checked agents at
 * position 1, with tab titles taken from the supplied list. The page count comes from the title
 * list rather than the fragments, so the titles must line up with the positions handled in
 * getItem.
 */
package ru.solvanor.dist_android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import ru.solvanor.dist_android.supervisor_main.check_list.fragment.MobileAgentAllFragment;
import ru.solvanor.dist_android.supervisor_main.check_list.fragment.MobileAgentCheckedFragment;

public class CheckListFragPageAdapter extends FragmentPagerAdapter {

  private MobileAgentAllFragment allFragment;
  private MobileAgentCheckedFragment checkedFragment;
  private List<String> title;

  public CheckListFragPageAdapter(FragmentManager fm, MobileAgentAllFragment allFragment, MobileAgentCheckedFragment checkedFragment, List<String> title){
    super(fm);
    this.allFragment = allFragment;
    this.checkedFragment = checkedFragment;
    this.title = title;
  }

  @Override
  public Fragment getItem(int position) {
    switch (position){
      case 0:
        return allFragment;

      case 1:
        return checkedFragment;
    }
    // Any position other than 0 or 1 yields null.
    return null;
  }

  @Override
  public int getCount() {
    // A null title list gives zero pages.
    return title == null ? 0 : title.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return title.get(position);
  }
}
