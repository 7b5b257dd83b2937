/*
 * Shows a screen with two fragment pages under a toolbar that has an Up arrow. The sim card page
 * comes first and the devices page second. Views are bound before the toolbar and pager are set
 * up, and the tab layout takes its tab titles from the pager adapter.
 */
package ru.solvanor.dist_android.screen.monobrand.goods;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.ViewPagerAdapter;
import ru.solvanor.dist_android.screen.monobrand.fragment.device.DeviceMonoBrand;
import ru.solvanor.dist_android.screen.monobrand.fragment.sim_card.SimCardMonoBrand;

public class GoodsMonobrand extends AppCompatActivity{

    @BindView(R.id.toolbar_tapbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar_tabbar)
    TextView titleToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_goods_monobrand)
    ViewPager viewPager;
    @BindColor(android.R.color.black)
    int colorBlack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_monobrand);
        // Binding must run after setContentView, since it looks the views up in the inflated
        // layout; every bound field is null until then.
        ButterKnife.bind(this);

        // The built-in title is blanked so that only the custom title TextView shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two lines must keep their order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolbar.setText(getString(R.string.goods));
        titleToolbar.setTextColor(colorBlack);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page order follows the order of the addFragments calls: index 0 is the sim card page and
        // index 1 the devices page.
        adapter.addFragments(SimCardMonoBrand.newInstance(),"СИМ КАРТЫ");
        adapter.addFragments(DeviceMonoBrand.newInstance(), getString(R.string.text_devices));
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds the tabs from the adapter, so it has to run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so any item other than home is treated as handled with no
        // action.
        return true;
    }
}
