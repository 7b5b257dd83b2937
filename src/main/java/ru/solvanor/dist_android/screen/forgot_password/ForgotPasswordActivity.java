/*
 * Collects a login and a device identifier and hands them to ForgotPasswordPresenter, which asks
 * the server to send a new password. Each text change goes through afterTextChanged to the
 * presenter's checkIsEmpty, which calls back changeBgActive or changeBgNotActive to enable and
 * restyle the button. A click reads the identifier, first requesting phone-state permission if it
 * is missing, then calls sendLogin. The presenter reports back through showLoading, hideLoading,
 * successChange, errorResponse and checkError. On success, a dialog that can only be closed with
 * OK opens the login screen.
 */
package ru.solvanor.dist_android.screen.forgot_password;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.screen.login.LoginActivity;

public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordView, TextWatcher {
    @BindView(R.id.et_login_forgot) TextView txt_login;
    @BindView(R.id.btn_forgot) Button btn_forgot;
    @BindString(R.string.login_ac_please_enter_log) String insertPassword;
    @BindString(R.string.login_imei_not_found) String imei_not_found;
    /**
     * Holds whichever identifier getImeiCodeFone read for the running API level, and is set only
     * once permission is granted.
     */
    private String deviceIMEI;
    private ForgotPasswordPresenter forgotPasswordPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private Long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        forgotPasswordPresenter = new ForgotPasswordPresenter(this);
        txt_login.addTextChangedListener(this);
        btn_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getImeiCodeFone();
            }
        });
        // setOnClickListener makes a view clickable, so this must come after it. The button then
        // starts disabled to match the empty field.
        btn_forgot.setClickable(false);
    }

    void getImeiCodeFone() {
        final TelephonyManager telephonyManager = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without permission, the click only requests it with request code 1 and sends
            // nothing. Sending happens on a later tap, once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            // API 26 to 28 read getImei, 29 and later read the secure ANDROID_ID setting, and
            // anything below 26 uses getDeviceId. For example, on API 30 the second branch runs.
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 29) {
                deviceIMEI = telephonyManager.getImei();
            } else if (Build.VERSION.SDK_INT >= 29) {
                deviceIMEI = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                deviceIMEI = telephonyManager.getDeviceId();
            }
            // The identifier may be null, in which case the presenter reports "imei" through
            // checkError.
            forgotPasswordPresenter.sendLogin(txt_login.getText().toString(), deviceIMEI);
        }
    }


    @Override
    public void successChange(String s) {
        //переход на авторизацию
        if (s != null) {
            // Guarded by a null check, but the presenter only ever passes a fixed non-null text.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Отправка пароля")
                    .setMessage("В течении 2 минут вам придет смс \n " +
                            "с новым паролем ")
                    .setIcon(R.drawable.ic_info_black_24dp)
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            (dialog, id) -> {
                                // Starts the login screen without finishing this activity, so it
                                // stays on the back stack.
                                startActivity(new Intent(this, LoginActivity.class));
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void changeBgActive() {
        btn_forgot.setClickable(true);
        btn_forgot.setBackground(getResources().getDrawable(R.drawable.button_oval_border_second));
        btn_forgot.setTextColor(getResources().getColor(android.R.color.white));
    }

    @Override
    public void changeBgNotActive() {
        btn_forgot.setClickable(false);
        btn_forgot.setBackground(getResources().getDrawable(R.drawable.button_oval_border));
        btn_forgot.setTextColor(getResources().getColor(R.color.colorDarkGrey));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s, since both hold the same text once the change is done.
        forgotPasswordPresenter.checkIsEmpty(txt_login.getText().toString());
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        // The same dialog instance, created once in onCreate, serves every request.
        customProgressFragmentDialog.hide();
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void checkError(String message) {
        // == compares references. It matches because the presenter passes the literal "phone", and
        // identical Java string literals are interned. Any other value, which from the presenter
        // is "imei", shows the identifier toast.
        if (message == "phone") {
            txt_login.setError(insertPassword);
        } else {
            Toast.makeText(this, imei_not_found, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
