/*
 * Lets the user enter a subscriber phone number and asks the server for that subscriber's offers
 * through SmartCarePresenter. On confirm, the handler needs network access, strips formatting from
 * the field and requires exactly 12 remaining characters before it posts the number. The presenter
 * then calls back into showLoading, hideLoading, displaySmartCare or errorResponse. A successful
 * reply is forwarded as a parcelable list to TarrifPlanActivity, while a failed one is shown in
 * the wrongMessage text.
 */
package ru.solvanor.dist_android.screen.mobile_agent.smartcare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.smartcare_model.PostSmartCareModel;
import ru.solvanor.dist_android.entity.smartcare_model.SmartCareModel;
import ru.solvanor.dist_android.screen.mobile_agent.smart_care_tarrif_plan.TarrifPlanActivity;

public class SmartCareActivity extends AppCompatActivity implements SmartCareView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title_toolbar) TextView titleToolbar;
    @BindView(R.id.et_phone_number) EditText phoneNumber;
    @BindView(R.id.tv_wrong_message) TextView wrongMessage;
    @BindView(R.id.btn_confirm) TextView btnConfirm;

    private CheckingInternet checkingInternet = new CheckingInternet();
    private SmartCarePresenter smartCarePresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_care);
        ButterKnife.bind(this);
        // The presenter and the progress dialog are created right after binding, because a click
        // on the confirm button relies on both.
        smartCarePresenter = new SmartCarePresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        titleToolbar.setText(getString(R.string.smart_care));
        titleToolbar.setVisibility(View.VISIBLE);
        phoneNumber.setOnEditorActionListener(new DoneOnEditorActionListener());
    }

    private View.OnKeyListener onSoftKeyboardDonePress = (view, keyCode, event) -> {
        if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        return false;
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
    }

    @Override
    public void displaySmartCare(ResponseModel<List<SmartCareModel>> responseModel) {
        // A reply whose isSuccess is false carries its reason in getError. That reason is shown
        // inline, not as a toast.
        if(responseModel.isSuccess()) {
            showRatePlan(responseModel);
        }else{
            showErrorMessage(responseModel.getError().getMessage());
        }
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    @OnClick(R.id.btn_confirm)
    public void sendPhoneNumber() {
        // Hides any earlier error first, so a stale message does not stay on screen after a retry.
        wrongMessage.setVisibility(View.GONE);
        // The request is blocked only when both the Wi-Fi check and the general network check
        // fail.
        if (!(checkingInternet.isWiFiConnectionAvailable(this)) && !(checkingInternet.isNetworkAvailable(this))) {
            Toast.makeText(this, getString(R.string.please_check_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            if (checkValidation()) {
                smartCarePresenter.postSmartCare(getScareModel());
            } else {
                wrongMessage.setText(getString(R.string.please_check_phone_number));
                wrongMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean checkValidation() {
        boolean isWrongNumber;
        // Passes only when exactly 12 characters remain after cleanup. For example, "+996 555 123
        // 456" becomes "996555123456" and passes.
        isWrongNumber = returnTrueNumber().length() == 12;
        return isWrongNumber;
    }

    private PostSmartCareModel getScareModel() {
        // Called only after checkValidation has passed, so the cleaned text has its 12-character
        // length.
        Long msisdn = Long.valueOf(returnTrueNumber());
        Log.v("smart_care_p", returnTrueNumber());
        PostSmartCareModel postSmartCareModel = new PostSmartCareModel();
        postSmartCareModel.setMsisdn(msisdn);
        return postSmartCareModel;
    }

    private String returnTrueNumber() {
        String msisdn;
        // Removes '+', spaces and the letter 'X'. A partly filled entry such as "+996 555 XXX XXX"
        // therefore shrinks to "996555", six characters, and fails validation.
        msisdn = phoneNumber.getText().toString().replace("+", "");
        msisdn = msisdn.replace(" ", "");
        msisdn = msisdn.replace("X", "");
        Log.v("smart_care_p", msisdn);
        return msisdn;
    }

    @Override
    public void showErrorMessage(String message) {
        // The server text "no offers" is replaced by a localized not-found message; any other text
        // is shown as received.
        if(message.equals("no offers")) {
            wrongMessage.setVisibility(View.VISIBLE);
            wrongMessage.setText(getString(R.string.phone_number_not_find));
        }else{
            wrongMessage.setVisibility(View.VISIBLE);
            wrongMessage.setText(message);
        }
        }

    @Override
    public void errorResponse(String message) {
        // Request failures reported by the presenter end up here and produce only a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    public void showRatePlan(ResponseModel<List<SmartCareModel>> responseModel) {
        // putParcelableArrayListExtra accepts only an ArrayList, so the response list is cast to
        // one.
        ArrayList<SmartCareModel> list = (ArrayList<SmartCareModel>) responseModel.getResponse();
        Intent intent = new Intent(this, TarrifPlanActivity.class);
        // This key must match the one TarrifPlanActivity reads in getIntentData.
        intent.putParcelableArrayListExtra("traffic_rate", list);
        startActivity(intent);
    }
}
