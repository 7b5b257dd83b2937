/*
 * Screen listing every SalePointDB record in the default Realm, with a toolbar whose up arrow goes
 * back. onCreate opens the Realm and passes the query results to AdapterOfflineSalePoint, and
 * onDestroy closes it. The results stay readable only while that Realm instance is open.
 */
package ru.solvanor.dist_android.screen.offline;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.realm.SalePointDB;

public class SalePointOffline extends AppCompatActivity {

    @BindView(R.id.list_offline_sale_point)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;

    @BindString(R.string.title_trade_points)
    String tradepoints;

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_point_offline);

        ButterKnife.bind(this);
        //Toolbar
        setSupportActionBar(toolbar);
        // Clears the default activity title so that only the custom titleToolbar text appears.
        setTitle("");
        titleToolbar.setText(tradepoints);
        // getSupportActionBar() is non-null here because setSupportActionBar was just called with
        // the bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Realm
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // findAll returns results backed by this Realm instance. That is why realm stays open in a
        // field until onDestroy instead of being closed right after the query.
        RealmResults<SalePointDB> salePointsDB = realm.where(SalePointDB.class).findAll();
        realm.commitTransaction();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        AdapterOfflineSalePoint adapter = new AdapterOfflineSalePoint(salePointsDB, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The checks stop a second close, or a close when onCreate never opened the Realm, from
        // failing.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every item, so the event counts as handled even for ids other than
        // home.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }
}
