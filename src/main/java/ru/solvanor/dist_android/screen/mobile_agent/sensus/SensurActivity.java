/*
 * Collects one field report about a competitor and posts it to the server. It covers the chosen
 * competitor, a foot-traffic rating, a promoter count from 0 to 10, a comment and the device
 * position. Each input listener writes its value straight into the shared SensusBody as the user
 * works. The send button fills in the remaining fields, checks that every required value is
 * non-zero or non-empty, and only then enqueues the Retrofit call. Position arrives through the
 * fused last-known location on each resume or through the GoogleMarkLocation callbacks. Both paths
 * overwrite the same latitude and longitude fields.
 */
package ru.solvanor.dist_android.screen.mobile_agent.sensus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.SuccessDialog;
import ru.solvanor.dist_android.adapter.sensur.SensurCompetitorRVAdapter;
import ru.solvanor.dist_android.api.MainApi;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.conection.RetrofitClient;
import ru.solvanor.dist_android.databinding.ActivitySensurBinding;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.model.sensur.Competitors;
import ru.solvanor.dist_android.model.sensur.SensusBody;
import ru.solvanor.dist_android.model.sensur.SensusResponse;
import ru.solvanor.dist_android.view_model.sensus.SensurViewModel;

public class SensurActivity extends AppCompatActivity implements GoogleMarkLocation.GoogleMarkLocationListener {

    /**
     * Built directly in onCreate and initialised there, so its competitor LiveData starts loading
     * before the observer is attached.
     */
    private SensurViewModel viewModel;
    private SensurCompetitorRVAdapter competitorAdapter;
    /**
     * Request built up across the lifetime of the screen. Click, radio and seek listeners set
     * individual fields, and creatSensus sets the rest just before sending.
     */
    private SensusBody sensusBody;
    private ActivitySensurBinding binding;
    private SuccessDialog successDialog;

    /**
     * Timestamp taken once in onCreate, so a report carries the time the screen opened, not the
     * time it was sent.
     */
    private String strDate;
    /**
     * Both coordinates stay 0 until a location is received. Validation treats 0 as "no location".
     */
    private double latitude;
    private double longitude;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sensur);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        successDialog = new SuccessDialog(this);

        setTitle(getString(R.string.sensus));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        sensusBody = new SensusBody();

        Date currentTime = new Date(System.currentTimeMillis());
        // Produces date, 'T', time with milliseconds, then a numeric zone offset such as +0300.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        strDate = sdf.format(currentTime);

        viewModel = new SensurViewModel();

        viewModel.init();
        // Every emission builds a new adapter and a new click listener, replacing the previous
        // list. The spinner is hidden only after the first list arrives.
        Observer<Competitors> competitorsObserver = competitors -> {
            competitorAdapter = new SensurCompetitorRVAdapter(competitors.getResponse().getItems());

            binding.sensurCompetitorRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.sensurCompetitorRv.setAdapter(competitorAdapter);

            competitorAdapter.setItemClickListener((position, competitorId) -> {
                // Stores the id of the tapped competitor. An id of 0 would later count as "not
                // chosen".
                sensusBody.setCompetitorId(competitorId);
            });
            binding.loadProgress.setVisibility(View.GONE);
        };
        viewModel.getCompetitors().observe(this, competitorsObserver);

        // Each radio button carries its rating as a string tag, parsed to an int here. A
        // non-numeric tag would throw NumberFormatException.
        binding.sensurRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.sensus_good:
                    sensusBody.setPatency(Integer.parseInt((String)binding.sensusGood.getTag()));
                    break;
                case R.id.sensus_normal:
                    sensusBody.setPatency(Integer.parseInt((String)binding.sensusNormal.getTag()));
                    break;
                case R.id.sensus_bad:
                    sensusBody.setPatency(Integer.parseInt((String)binding.sensusBad.getTag()));
                    break;
            }
        });

        binding.sensurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int pro, boolean fromUser) {
                // Forwards every change, user-made or programmatic, so the highlighted number
                // label always follows the thumb.
                seekBarProgressListener(pro);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        binding.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counter shows the current length over 100. The limit itself is not enforced by
                // this listener.
                binding.commentCount.setText(binding.commentInput.getText().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.sensurSendButton.setOnClickListener(v -> {
            creatSensus();
        });

        // Each label's own text is its value, so tapping the label reading "3" moves the seek bar
        // to 3. Labels must contain plain integers or Integer.valueOf throws.
        binding.seekCount0.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount0, Integer.valueOf(binding.seekCount0.getText().toString()));
        });
        binding.seekCount1.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount1, Integer.valueOf(binding.seekCount1.getText().toString()));
        });
        binding.seekCount2.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount2, Integer.valueOf(binding.seekCount2.getText().toString()));
        });
        binding.seekCount3.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount3, Integer.valueOf(binding.seekCount3.getText().toString()));
        });
        binding.seekCount4.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount4, Integer.valueOf(binding.seekCount4.getText().toString()));
        });
        binding.seekCount5.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount5, Integer.valueOf(binding.seekCount5.getText().toString()));
        });
        binding.seekCount6.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount6, Integer.valueOf(binding.seekCount6.getText().toString()));
        });
        binding.seekCount7.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount7, Integer.valueOf(binding.seekCount7.getText().toString()));
        });
        binding.seekCount8.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount8, Integer.valueOf(binding.seekCount8.getText().toString()));
        });
        binding.seekCount9.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount9, Integer.valueOf(binding.seekCount9.getText().toString()));
        });
        binding.seekCount10.setOnClickListener(v -> {
            onClickSeekBarCount(binding.seekCount10, Integer.valueOf(binding.seekCount10.getText().toString()));
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Toolbar home arrow behaves like the back button. Every item is reported as handled by
        // returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @SuppressLint("DefaultLocale")
    private void getLocation() {
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Reads only the last cached fix and does not request a new one, so a device with no
        // recent fix gets null here.
        locationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        binding.longitude.setText("Долгота: " + longitude);
                        binding.latitude.setText("Широта: " + latitude);

                    } else {
                        // A null fix is treated as location being off, and the user is asked to
                        // open settings.
                        buildAlertMessageNoGps();
                    }
                });
    }

    private void buildAlertMessageNoGps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Открыть настройки определения местоположения?")
                .setMessage("Для того чтобы продолжить необходимо включить данные о местоположении")
                .setCancelable(false)
                .setPositiveButton("Да", (dialog, id) -> {
                    dialog.cancel();
                    // After returning from settings, onResume runs getLocation again and retries.
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton("Нет", (dialog, id) -> {
                    dialog.cancel();
                    // Declining closes the screen, because a report cannot pass validation without
                    // coordinates.
                    finish();
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, which is what makes the settings round-trip
        // above work.
        getLocation();
    }

    private void creatSensus() {
        // The remaining fields are copied from the UI at send time. Earlier listeners have already
        // set competitor and rating.
        sensusBody.setNote(binding.commentInput.getText().toString());
        sensusBody.setDate(strDate);
        sensusBody.setUserId(TokenUser.getToken(this).getUser().getId());
        sensusBody.setPromoCount(binding.sensurSeekBar.getProgress());
        sensusBody.setLatitude(latitude);
        sensusBody.setLongitude(longitude);
        // Progress is shown before validation. Every failure branch below hides it again, and the
        // success path leaves it up while the dialog is showing.
        binding.loadProgress.setVisibility(View.VISIBLE);
        MainApi api = RetrofitClient.getClient(this).create(MainApi.class);

        if (isNotEmpty()) {
            api.creatSensus(sensusBody).enqueue(new Callback<SensusResponse>() {
                @Override
                public void onResponse(Call<SensusResponse> call, Response<SensusResponse> response) {
                    // Only the parsed body is inspected. Any response whose body is null,
                    // including error responses, ends in the same generic toast.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            endSuccesCheckListDialog();
                        } else {
                            binding.loadProgress.setVisibility(View.GONE);
                            Toast.makeText(SensurActivity.this, "Что то пошло не так !!!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        binding.loadProgress.setVisibility(View.GONE);
                        Toast.makeText(SensurActivity.this, "Что то пошло не так !!!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<SensusResponse> call, Throwable t) {
                    binding.loadProgress.setVisibility(View.GONE);
                    Toast.makeText(SensurActivity.this, "Что то пошло не так !!!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, getErrorMessage(), Toast.LENGTH_LONG).show();
            binding.loadProgress.setVisibility(View.GONE);
        }
    }

    private String getErrorMessage() {

        // Checks run in a fixed order and the first missing value wins. For example, with
        // coordinates known and no competitor tapped, the competitor prompt is shown even if the
        // comment is also empty.
        return sensusBody.getLatitude() == 0
                ? "Включите ваше местоположение"
                : sensusBody.getCompetitorId() == 0
                ? "Укажите конкурента"
                : sensusBody.getPatency() == 0
                ? "Укажите проходимость"
                : sensusBody.getPromoCount() == 0
                ? "Укажите количество промоутеров"
                : sensusBody.getNote().isEmpty()
                ? "Напишити комментарий"
                : null;
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Its button is the only way out, and
     * it closes the screen.
     */
    private void endSuccesCheckListDialog() {
        successDialog.setDialogMessage("Ваша заявка принята");
        successDialog.setSoccessDialogClickListener(() -> {
            finish();
        });
        successDialog.setCancelable(false);
        successDialog.dialogShow();
    }

    /**
     * Zero acts as the "unset" marker for every numeric field. A promoter count of 0 therefore
     * blocks sending even though 0 is a selectable position.
     */
    private Boolean isNotEmpty() {
        return sensusBody.getCompetitorId() != 0
                && sensusBody.getDate() != null
                && sensusBody.getLatitude() != 0
                && sensusBody.getLongitude() != 0
                && !sensusBody.getNote().isEmpty()
                && sensusBody.getPatency() != 0
                && sensusBody.getPromoCount() != 0
                && sensusBody.getUserId() != 0;
    }

    @Override
    public void onLocatingDone(Location location) {
        // Push-style location result. It updates the same fields and labels as getLocation, so
        // whichever result arrives last is the one that gets sent.
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        binding.longitude.setText("Долгота: " + longitude);
        binding.latitude.setText("Широта: " + latitude);
    }

    @Override
    public void canNotDeterminationLocation(boolean isPermission) {
        // The flag only selects which of two string resources to show. Stored coordinates are left
        // as they were.
        if (isPermission) {
            Toast.makeText(this, getString(R.string.unsuccess_get_geoposition_169_code), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.unsuccess_get_geoposition_102_code), Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickSeekBarCount(TextView textView, int progress) {
        // Resets all eleven labels to black before highlighting one, so exactly one label stays
        // blue.
        binding.seekCount0.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount1.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount2.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount3.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount4.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount5.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount6.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount7.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount8.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount9.setTextColor(getResources().getColor(R.color.black));
        binding.seekCount10.setTextColor(getResources().getColor(R.color.black));

        textView.setTextColor(getResources().getColor(R.color.blue));

        // Setting the seek bar fires onProgressChanged, which routes back here for the same label
        // and value. A tap on a label and a drag of the bar end in the same state.
        binding.sensurSeekBar.setProgress(progress);
    }

    private void seekBarProgressListener(int progress) {
        // Maps positions 0 to 10 onto their labels. Any other progress value leaves the highlight
        // unchanged.
        switch (progress) {
            case 0:
                onClickSeekBarCount(binding.seekCount0, progress);
                break;
            case 1:
                onClickSeekBarCount(binding.seekCount1, progress);
                break;
            case 2:
                onClickSeekBarCount(binding.seekCount2, progress);
                break;
            case 3:
                onClickSeekBarCount(binding.seekCount3, progress);
                break;
            case 4:
                onClickSeekBarCount(binding.seekCount4, progress);
                break;
            case 5:
                onClickSeekBarCount(binding.seekCount5, progress);
                break;
            case 6:
                onClickSeekBarCount(binding.seekCount6, progress);
                break;
            case 7:
                onClickSeekBarCount(binding.seekCount7, progress);
                break;
            case 8:
                onClickSeekBarCount(binding.seekCount8, progress);
                break;
            case 9:
                onClickSeekBarCount(binding.seekCount9, progress);
                break;
            case 10:
                onClickSeekBarCount(binding.seekCount10, progress);
                break;
        }
    }
}
