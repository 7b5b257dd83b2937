/*
 * Runs the sign-in screen: the two text fields feed LoginPresenter, which enables the enter button
 * only when both hold text and later calls back through LoginView with loading, error and success
 * events. Pressing enter sets the check flag and reads a device identifier, first asking for the
 * phone-state permission if it is missing; while check is still set, the permission and activity
 * result callbacks re-enter that step. When a token arrives, the activity compares the returned
 * user id with the one CacheRealm stored and wipes cached Realm data and temporary images if they
 * differ. It then opens PreloadeActivity and finishes, and the Realm instance opened in onCreate
 * is closed in onDestroy.
 */
package ru.solvanor.dist_android.screen.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.cache.CacheRealm;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.AdventismentTypeDB;
import ru.solvanor.dist_android.realm.BonusTypeDB;
import ru.solvanor.dist_android.realm.CompetitorListDB;
import ru.solvanor.dist_android.realm.CompititorDetailDB;
import ru.solvanor.dist_android.realm.DebtsStatDB;
import ru.solvanor.dist_android.realm.FilesModelDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.MerchandisingDB;
import ru.solvanor.dist_android.realm.RoutesModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.SallerDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.UserDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;
import ru.solvanor.dist_android.screen.forgot_password.ForgotPasswordActivity;
import ru.solvanor.dist_android.screen.preloade.PreloadeActivity;

/**
 * Implements TextWatcher itself, so one watcher instance serves both the login and the password
 * field.
 */
public class LoginActivity extends AppCompatActivity implements LoginView, TextWatcher {

    @BindView(R.id.ll_login_activity )
    LinearLayout linearLayout;

    @BindView(R.id.iv_image_move)
    ImageView beelineImageView;
    @BindView(R.id.et_login_ac_login )
    MaskedEditText et_login;
    @BindString(R.string.login_ac_please_enter_log )
    String insertPassword;

    @BindView(R.id.et_login_ac_password )
    EditText et_pass;
    @BindView(R.id.btn_login_ac_enter )
    Button btn_enter_in_system;
    @BindView(R.id.forgot_password)
    TextView forgot_pass;
    @BindView(R.id.btn_login_in_command )
    Button btn_in_command;

    private LoginPresenter loginPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Default Realm opened in onCreate, used by clearRealmDate and closed in onDestroy.
     */
    private Realm realm;

    /**
     * True from a press of the enter button until the device id has been read; while it is set,
     * permission and activity results retry getImeiCodeFone.
     */
    private boolean check = false;
    /**
     * Holds the identifier getImeiCodeFone picked for this API level; it is sent as the third
     * value of LogInBody.
     */
    private String deviceIMEI;
    private String token;
    private String login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login);

        realm = Realm.getDefaultInstance();
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // it must precede startAnimation, which uses the bound image view and layout.
        ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        customProgressFragmentDialog = new CustomProgressFragmentDialog(LoginActivity.this);
        loginPresenter = new LoginPresenter(this, this);

        loginPresenter.startAnimation();
        et_login.addTextChangedListener(this);
        et_pass.addTextChangedListener(this);


        // Moving focus to the password field and returning true consumes the keyboard action for
        // any action id.
        et_login.setOnEditorActionListener((textView, i, keyEvent) -> {
            et_pass.requestFocus();
            return true;
        });


        btn_enter_in_system.setOnClickListener(v -> {
            // Setting check first lets the permission callback resume the login if the permission
            // dialog interrupts getImeiCodeFone.
            check = true;
            getImeiCodeFone();
        });

        // The button starts unclickable; afterTextChanged leads through checkIsEmpty to
        // changeBgActive once both fields hold text.
        btn_enter_in_system.setClickable(false);
        forgot_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        // Opens the join-team flow without finishing this screen, so this screen is shown again
        // when that flow closes.
        btn_in_command.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginJoinCommandActivity.class));
        });



    }



    /**
     * Starts the login request only when READ_PHONE_STATE is already granted; otherwise it asks
     * for the permission with request code 1 and returns, leaving the retry to
     * onRequestPermissionsResult.
     */
    void getImeiCodeFone() {

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            // API 26 to 28 use getImei, API 29 and later use the ANDROID_ID secure setting, and
            // older versions use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                deviceIMEI = telephonyManager.getImei();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceIMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                deviceIMEI = telephonyManager.getDeviceId();
            }

            // Cleared before the request so that later permission or activity results do not send
            // a second login.
            check = false;

            // Both values are trimmed here as in afterTextChanged, so leading or trailing spaces
            // never reach the request.
            loginPresenter.checkLogin(et_login.getText().toString().trim(), et_pass.getText().toString().trim(), deviceIMEI);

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

    @Override
    public void errorResponse(String error) {
        Toast.makeText(LoginActivity.this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Called by the presenter when both trimmed fields are non-empty; it also turns on the click
     * handling that onCreate switched off.
     */
    @Override
    public void changeBgActive() {
        btn_enter_in_system.setClickable(true);
        btn_enter_in_system.setBackground(getResources().getDrawable(R.drawable.button_oval_border_second));
        btn_enter_in_system.setTextColor(getResources().getColor(android.R.color.white));
    }

    @Override
    public void changeBgNotActive() {
        btn_enter_in_system.setClickable(false);
        btn_enter_in_system.setBackground(getResources().getDrawable(R.drawable.button_oval_border));
        btn_enter_in_system.setTextColor(getResources().getColor(R.color.colorDarkGrey));
    }


    @Override
    public void startAnimation(Animation animation, Animation anim_transparency) {
        beelineImageView.startAnimation(animation);
        linearLayout.startAnimation(anim_transparency);
    }

    /**
     * Shows the bound login prompt as an error on the login field; the presenter calls this when
     * the login is empty.
     */
    @Override
    public void logInError() {
        et_login.setError(this.insertPassword );
    }

    @Override
    public void successToken(TokenUser user) {
        // A user id that differs from the one CacheRealm recorded empties the cache before
        // PreloadeActivity starts.
        if (needToDeleteRealm(user.getUser().getId())){
            clearRealmDate();
        }
        Intent in = new Intent(LoginActivity.this, PreloadeActivity.class);

        startActivity(in);
        // Finishing keeps the login screen off the back stack after a successful sign-in.
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields rather than s, so a change in either one re-evaluates the button
        // state.
        loginPresenter.checkIsEmpty(et_login.getText().toString().trim(), et_pass.getText().toString().trim());
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending login request so it cannot call back into this destroyed view, then
        // closes the Realm opened in onCreate.
        loginPresenter.onDestroy();
        realm.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only for request code 1, only after the user pressed enter, and only when the
        // first grant result is granted; a denial leaves check set.
        if (requestCode == 1 && check && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getImeiCodeFone();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries for any request code while a login is still pending.
        if (check) {
            getImeiCodeFone();
        }
    }

    /**
     * True when the id in the Pair's second value from CacheRealm differs from the new user's id;
     * the stored Long is unboxed for the comparison.
     */
    private boolean needToDeleteRealm(long newUserId){
        Pair<Boolean, Long> pairIsExistRealm_userId = new CacheRealm().getUserIdForRealmAccessory(LoginActivity.this);
        return newUserId != pairIsExistRealm_userId.second;
    }

    private void  clearRealmDate(){
        // All queries and deletions run in one Realm transaction, so the cache is cleared as a
        // single commit.
        realm.executeTransaction(realm -> {
            RealmResults<SalePointDB> salePointDBS = realm.where(SalePointDB.class).findAll();
            RealmResults<SallerDB> sallerDBS = realm.where(SallerDB.class).findAll();
            RealmResults<MerchandisingDB> merchandisingDBS = realm.where(MerchandisingDB.class).findAll();
            RealmResults<CompititorDetailDB> retailVISDBS = realm.where(CompititorDetailDB.class).findAll();
            RealmResults<DebtsStatDB> debtsStatDBS = realm.where(DebtsStatDB.class).findAll();
            RealmResults<TasksModelDB> tasksModelDBS = realm.where(TasksModelDB.class).findAll();
            RealmResults<AdventismentTypeDB> adventismentTypeDBS = realm.where(AdventismentTypeDB.class).findAll();
            RealmResults<BonusTypeDB> bonusTypeDBS = realm.where(BonusTypeDB.class).findAll();
            RealmResults<CompetitorListDB> competitorListDBS  = realm.where(CompetitorListDB.class).findAll();
            RealmResults<UserDB> userDBS = realm.where(UserDB.class).findAll();
            RealmResults<FilesModelDB> filesModelDBS = realm.where(FilesModelDB.class).findAll();
            RealmResults<GoodsModelDB> goodsModelDBS = realm.where(GoodsModelDB.class).findAll();
            RealmResults<VisitCreateDB> visitCreateDBS = realm.where(VisitCreateDB.class).findAll();
            RealmResults<RoutesModelDB> routesModelDBS = realm.where(RoutesModelDB.class).findAll();

            salePointDBS.deleteAllFromRealm();
            sallerDBS.deleteAllFromRealm();
            merchandisingDBS.deleteAllFromRealm();
            retailVISDBS.deleteAllFromRealm();
            debtsStatDBS.deleteAllFromRealm();
            routesModelDBS.deleteAllFromRealm();
            tasksModelDBS.deleteAllFromRealm();
            adventismentTypeDBS.deleteAllFromRealm();
            bonusTypeDBS.deleteAllFromRealm();
            competitorListDBS.deleteAllFromRealm();
            userDBS.deleteAllFromRealm();
            filesModelDBS.deleteAllFromRealm();
            goodsModelDBS.deleteAllFromRealm();
            visitCreateDBS.deleteAllFromRealm();
        });
        // Deletes each entry directly inside files/temp_img and keeps the directory itself.
        File dirTemImg = new File(getApplicationContext().getFilesDir() + File.separator + "temp_img");
        if (dirTemImg.isDirectory()){
            for (String file: dirTemImg.list()){
                File f = new File(dirTemImg, file);
                f.delete();
            }
        }
        // Records that no cached data exists any more.
        new CacheRealm().setExistDateForRealmAccessory(LoginActivity.this,false );

    }

}
