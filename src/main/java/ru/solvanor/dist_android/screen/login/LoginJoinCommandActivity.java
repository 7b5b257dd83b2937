/*
 * Hosts the join-team registration flow: a birth-date step, then either an adult form or an
 * underage form, each a fragment that reports back through JoinCommandInterface. The answers
 * accumulate in one RegistrationBody. The submit callbacks fill in the fields for their branch and
 * post the body with Retrofit, and a successful response shows a non-cancelable dialog whose
 * button closes the activity.
 */
package ru.solvanor.dist_android.screen.login;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.SuccessDialog;
import ru.solvanor.dist_android.api.RegistrationApi;
import ru.solvanor.dist_android.databinding.ActivityLoginJoinCommandBinding;
import ru.solvanor.dist_android.model.registration.RegistrationBody;
import ru.solvanor.dist_android.model.registration.RegistrationResponse;
import ru.solvanor.dist_android.screen.login.fragment.AdulthoodUniformFragment;
import ru.solvanor.dist_android.screen.login.fragment.LoginDateBirthFrag;
import ru.solvanor.dist_android.screen.login.fragment.UnderageUniformFragment;

public class LoginJoinCommandActivity extends AppCompatActivity implements JoinCommandInterface {

    private ActivityLoginJoinCommandBinding binding;
    private Toolbar toolbar;

    private RegistrationBody registrationBody;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_join_command);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Created anew on every onCreate, so the body holds only what was reported since this
        // instance started.
        registrationBody = new RegistrationBody();

        // On recreation the fragment manager restores the current step, so the first step is added
        // only on a fresh start.
        if (savedInstanceState == null){
            selectFragment( new LoginDateBirthFrag(this ));
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    /**
     * Each step replaces the previous one without a back stack entry, so back leaves the activity
     * instead of returning to the earlier step; the tag is the fragment's simple class name.
     */
    private void selectFragment( Fragment fragment ){
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                .commit();
    }



    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for every item, marking each one handled.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        int id = item.getItemId();

        if (id == R.id.home){
            onBackPressed();
        }
        return true;
    }

    /**
     * The birth date is stored before branching; true opens the adult form with two passport
     * files, and false opens the underage form with a parent permission file.
     */
    @Override
    public void onClickNext( boolean dateBirth, String date ) {
        registrationBody.setBirthDate(date);
        if (dateBirth){
            selectFragment(new AdulthoodUniformFragment(this));
        }else {
            selectFragment(new UnderageUniformFragment(this));
        }
    }

    @Override
    public void onClickSendAdultUniform( long viewMirrorFileId, long viewBackFileId, String phoneNubmer, String adultFullName ) {
        // 0 marks a file slot that this branch does not use; the underage branch mirrors this by
        // zeroing both passport ids and blanking phone and name.
        registrationBody.setFirstPassportId(viewMirrorFileId);
        registrationBody.setSecondPassportId(viewBackFileId);
        registrationBody.setParentAllowFileId(0L);
        registrationBody.setPhone(phoneNubmer);
        registrationBody.setName(adultFullName);
        createJoinCommand();
    }

    @Override
    public void onClickSendUnderageUniform( long parentAllowFileId ) {
        registrationBody.setFirstPassportId(0L);
        registrationBody.setSecondPassportId(0L);
        registrationBody.setParentAllowFileId(parentAllowFileId);
        registrationBody.setPhone("");
        registrationBody.setName("");
        createJoinCommand();
    }

    private void createJoinCommand(){
        binding.progress.setVisibility(View.VISIBLE);
        // The date pattern gives local time with milliseconds followed by a numeric zone offset
        // such as +0300.
        long unixTime = System.currentTimeMillis();
        Date date = new Date(unixTime);
        registrationBody.setDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));

        // A new Retrofit client is built on every submit from the base_url resource.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final RegistrationApi registrationApi = retrofit.create(RegistrationApi.class);
        // The call is asynchronous, and the progress indicator shown above is hidden in the
        // callbacks.
        registrationApi.createJoinCommand(getString(R.string.token) ,registrationBody).enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse( Call<RegistrationResponse> call, Response<RegistrationResponse> response ) {
                // Only a non-null body whose isSuccess is true counts as success.
                if (response.body() != null && response.body().isSuccess()){
                    binding.progress.setVisibility(View.GONE);
                    SuccessDialog successDialog = new SuccessDialog(LoginJoinCommandActivity.this);
                    successDialog.setCancelable(false);
                    successDialog.setDialogMessage("Данные успешно отправлены");
                    // Finishing on the dialog click returns the user to the screen that opened
                    // this flow.
                    successDialog.setSoccessDialogClickListener(() -> finish());
                    successDialog.dialogShow();
                }
            }

            @Override
            public void onFailure( Call<RegistrationResponse> call, Throwable t ) {
                // Network or conversion failures hide the progress indicator and show a long
                // toast.
                binding.progress.setVisibility(View.GONE);
                Toast.makeText(LoginJoinCommandActivity.this, "", Toast.LENGTH_LONG).show();
            }
        });
    }


}
