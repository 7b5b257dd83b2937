/*
 * Shows the offers passed in the "traffic_rate" intent extra as a vertical list, and fills a
 * description text and a USSD button from whichever row is tapped. The adapter reports taps
 * through itemClick, which stores a dialable URI in ussdCode. The button handler reads that field
 * later, so nothing is dialled until a row carrying a USSD code has been chosen.
 */
package ru.solvanor.dist_android.screen.mobile_agent.smart_care_tarrif_plan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterSmartCare;
import ru.solvanor.dist_android.entity.smartcare_model.SmartCareModel;

public class TarrifPlanActivity extends AppCompatActivity implements OnItemClick {

    @BindView(R.id.title_toolbar) TextView titleToolbar;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.description_rate_plan) TextView description;
    @BindView(R.id.ussd_button) TextView ussdButton;
    /**
     * Empty means there is nothing to dial: itemClick sets or resets this value, and
     * ussdOpenPhoneKeyboard checks it.
     */
    private String ussdCode = "";

    AdapterSmartCare adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarrif_plan);
        // Binding must happen before the setText calls below, because the view fields are unset
        // until then.
        ButterKnife.bind(this);

        titleToolbar.setText(getString(R.string.smart_care));
        titleToolbar.setVisibility(View.VISIBLE);
        getIntentData();
    }

    private void getIntentData() {
        // Reads the list under the same key that SmartCareActivity.showRatePlan uses when it
        // starts this screen.
        ArrayList<SmartCareModel> list = getIntent().getParcelableArrayListExtra("traffic_rate");
        Log.v("tarrif_plan", list.get(0).getOfferName());
        setupAdapter(list);
    }

    private void setupAdapter(ArrayList<SmartCareModel> list) {
        // The activity is both the context and the click callback, so row taps arrive in
        // itemClick.
        adapter = new AdapterSmartCare(this, list, this::itemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void itemClick(SmartCareModel sCareModel) {
        // Falls back to the offer name when the offer has no note.
        if(sCareModel.getNote() == null) {
            description.setText(sCareModel.getOfferName());
        }else{
            description.setText(sCareModel.getNote());
        }
        // For a code such as *100#, the label becomes "USSD *100#" and ussdCode becomes "tel:"
        // plus the encoded code. Uri.encode escapes '#' as %23, so the dialer does not read it as
        // a URI fragment.
        if (sCareModel.getUssd() == null) {
            ussdButton.setText("USSD");
            ussdCode = "";
        } else {
            ussdCode = "tel:" + Uri.encode(sCareModel.getUssd());
            ussdButton.setText("USSD " + sCareModel.getUssd());
        }
    }

    @OnClick(R.id.ussd_button)
    public void ussdOpenPhoneKeyboard() {
        // ACTION_DIAL only opens the dialer with the code filled in; the user still places the
        // call.
        if (!ussdCode.equals("")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(ussdCode));
            startActivity(intent); }
    }
}
