/*
 * Shows an MTA's daily plans on a custom calendar. When the activity is opened with isMta false,
 * the user can also tap a day to create a plan for it. onCreate reads the user id, MTA id and name
 * from the intent, then getPlanList loads the plans filtered by mtaId and turns each one into a
 * calendar Event. The day dialog checks the entered count, and createPlan fills the shared
 * MtaPlanBody and posts it. A successful post reloads the list, so the calendar shows the new
 * plan.
 */
package ru.solvanor.dist_android.screen.mobile_agent.mta_plane;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.SuccessDialog;
import ru.solvanor.dist_android.api.MainApi;
import ru.solvanor.dist_android.calendar.CustomCalendarView;
import ru.solvanor.dist_android.calendar.Event;
import ru.solvanor.dist_android.conection.RetrofitClient;
import ru.solvanor.dist_android.databinding.ActivityMtaPlanCreatBinding;
import ru.solvanor.dist_android.databinding.DialogCreatePlaneBinding;
import ru.solvanor.dist_android.model.FilterModel;
import ru.solvanor.dist_android.model.mta_plan.MtaPlanBody;
import ru.solvanor.dist_android.model.mta_plan.MtaPlanItems;
import ru.solvanor.dist_android.model.mta_plan.MtaPlanResponse;
import ru.solvanor.dist_android.model.mta_plan.PlanCreateResponse;

public class MtaPlanCreatActivity extends AppCompatActivity {

    private Calendar calendar;
    private CustomCalendarView customCalendarView;
    private android.app.AlertDialog addPlanDialog = null;
    private String strDate;
    private Toolbar toolbar;
    private Retrofit retrofit;
    private SuccessDialog successDialog;
    private String title;
    private int userId;
    private long mtaId;
    /**
     * Defaults to true. Day taps open the create dialog only when the intent sets this to false.
     */
    private boolean isMta = true;
    private ArrayList<FilterModel> filterList;
    private List<MtaPlanItems> mtaPlanItems;
    private String filter;
    /**
     * One request body reused by every createPlan call. Each call overwrites its date, note, plan,
     * user id and MTA id.
     */
    private MtaPlanBody mtaPlanBody;
    private MainApi mainApi;
    /**
     * Calendar events rebuilt from the server list. The list is cleared before each refill, so
     * plans are not added twice.
     */
    private List<Event> events = new ArrayList<>();
    private ActivityMtaPlanCreatBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mta_plan_creat);
        customCalendarView = findViewById(R.id.custom_calendrar_view);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mtaPlanBody = new MtaPlanBody();
        // Missing extras fall back to 0 for userId and mtaId and to true for isMta. A missing name
        // puts the text "null" in the title, since Java string concatenation turns null into that
        // text.
        userId = getIntent().getIntExtra("userId", 0);
        isMta = getIntent().getBooleanExtra("isMta", true);
        mtaId = getIntent().getLongExtra("mtaId", 0);
        title = getIntent().getStringExtra("name") + " - " + "План на день";
        setTitle(title);
        successDialog = new SuccessDialog(this);
        calendar = Calendar.getInstance();
        initCalendar();
        getPlanList();
    }

    private void initCalendar() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // position indexes customCalendarView.dates, which gives the Date of the tapped cell.
        customCalendarView.gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (!isMta) {
                AlertDialog.Builder adb = new AlertDialog.Builder(MtaPlanCreatActivity.this);
                // This local binding shadows the activity's binding field. Inside the lambdas
                // below, this.binding still means the activity's layout, because a lambda keeps
                // the enclosing this.
                DialogCreatePlaneBinding binding = DataBindingUtil.bind(LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_create_plane, null));
                binding.planCreateButton.setOnClickListener(v1 -> {
                    // Only an empty text and the exact text "0" are refused here. Anything else
                    // goes on to createPlan, which refuses text that does not parse as an int.
                    if (!Objects.requireNonNull(binding.planCount.getText()).toString().equals("") && !Objects.requireNonNull(binding.planCount.getText()).toString().equals("0")) {
                        createPlan(binding.planCountLayout, binding.planCount, binding.planComment
                                , customCalendarView.dates.get(position).getTime());
                        addPlanDialog.dismiss();
                    } else if (Objects.requireNonNull(binding.planCount.getText()).toString().equals("0")) {
                        // VibrationEffect exists from API 26 (O); older devices use the plain 200
                        // ms vibrate call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else
                            v.vibrate(200);
                        binding.planCountLayout.setError("Укажите число больше нуля");
                        binding.planCountLayout.setErrorEnabled(true);
                        this.binding.mtaProgress.setVisibility(View.GONE);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else
                            v.vibrate(200);
                        binding.planCountLayout.setError("Это поле обязательное");
                        binding.planCountLayout.setErrorEnabled(true);
                        this.binding.mtaProgress.setVisibility(View.GONE);
                    }
                });
                // The dialog title shows the tapped day as day-month-year.
                binding.dialogTitle.setText(new SimpleDateFormat("dd-MM-yyyy").format(customCalendarView.dates.get(position)));
                adb.setView((binding.getRoot()));
                addPlanDialog = adb.create();
                addPlanDialog.show();

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts as back. Every item, home or not, is reported as handled
        // by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Posts a plan for the day given in epoch milliseconds, with the count parsed from the
     * dialog's text. The progress bar is shown until a reply or failure arrives.
     */
    private void createPlan(TextInputLayout textInputLayout, EditText planCount, EditText planComment, long timeInMillis) {
        // Uses RetrofitClient with this activity as context, while getPlanList uses
        // App.getRetrofit().
        retrofit = RetrofitClient.getClient(MtaPlanCreatActivity.this);
        mainApi = retrofit.create(MainApi.class);
        Date date = new Date(timeInMillis);
        // Formats in the device's default time zone; Z appends the offset in +HHMM form, for
        // example +0300.
        strDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date);
        mtaPlanBody.setDate(strDate);
        binding.mtaProgress.setVisibility(View.VISIBLE);
        // Clears an earlier error on the count field before the new value is checked.
        textInputLayout.setErrorEnabled(false);
        mtaPlanBody.setNote(planComment.getText().toString());
        // Integer.valueOf throws NumberFormatException for text that is not a whole number or does
        // not fit in an int; such text is refused with a message and nothing is sent.
        try {
            mtaPlanBody.setPlan(Integer.valueOf(planCount.getText().toString()));
        } catch (NumberFormatException e) {
            binding.mtaProgress.setVisibility(View.GONE);
            textInputLayout.setError("Укажите целое число");
            textInputLayout.setErrorEnabled(true);
            Toast.makeText(MtaPlanCreatActivity.this, "Укажите целое число", Toast.LENGTH_LONG).show();
            return;
        }
        mtaPlanBody.setUserId(userId);
        mtaPlanBody.setMtaId(mtaId);
        mainApi.creatMtaPlan(mtaPlanBody).enqueue(new Callback<PlanCreateResponse>() {
            @Override
            public void onResponse(Call<PlanCreateResponse> call, Response<PlanCreateResponse> response) {

                // The progress bar is hidden on success; other answers hide it and show a message.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Reloading the list puts the new plan on the calendar. Because the
                        // success dialog is not cancelable, it closes only through its own button,
                        // whose listener dismisses it.
                        getPlanList();
                        successDialog.setCancelable(false);
                        successDialog.setDialogMessage("План составлен");
                        successDialog.setSoccessDialogClickListener(() -> {
                            successDialog.dismiss();
                        });

                        successDialog.dialogShow();
                        binding.mtaProgress.setVisibility(View.GONE);
                        return;
                    }
                }
                binding.mtaProgress.setVisibility(View.GONE);
                Toast.makeText(MtaPlanCreatActivity.this, "Что-то пошло не так, повторите попытку",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<PlanCreateResponse> call, Throwable t) {
                binding.mtaProgress.setVisibility(View.GONE);
                Toast.makeText(MtaPlanCreatActivity.this, "Что-то пошло не так, повторите попытку",
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Fetches the plans whose mtaId equals this screen's mtaId and redraws the calendar from them.
     * It runs from onCreate and again after each successful create.
     */
    private void getPlanList() {

        retrofit = App.getRetrofit();
        mainApi = retrofit.create(MainApi.class);
        // The filter is a one-element list, mtaId equal to this screen's id, sent as JSON together
        // with the arguments 0 and 1000.
        filterList = new ArrayList<>();
        filterList.add(new FilterModel("mtaId", "=", String.valueOf(mtaId)));
        filter = new Gson().toJson(filterList);
        mtaPlanItems = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        mainApi.getMtaPlan(filter, 0, 1000).enqueue(new Callback<MtaPlanResponse>() {
            @Override
            public void onResponse(Call<MtaPlanResponse> call, Response<MtaPlanResponse> response) {

                if (response.body() != null) {
                    binding.mtaProgress.setVisibility(View.GONE);
                    if (response.body().isSuccess()) {
                        // An empty plan list skips the redraw, so earlier events stay on the
                        // calendar.
                        if (!response.body().getResponse().getMtaPlanItems().isEmpty()) {
                            mtaPlanItems = response.body().getResponse().getMtaPlanItems();
                            events.clear();
                            for (int i = 0; i < mtaPlanItems.size(); i++) {
                                // Each event carries the plan count as its text and the plan date
                                // formatted as yyyy-MM-dd.
                                events.add(new Event(String.valueOf(mtaPlanItems.get(i).getPlan()), "",
                                        format.format(mtaPlanItems.get(i).getDate()), "", ""));
                            }
                            // The calendar is set up again only after its event list has been
                            // replaced.
                            customCalendarView.setEvents(events);
                            customCalendarView.setUpCalendar();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MtaPlanResponse> call, Throwable t) {
                // A network failure hides the progress bar and shows a retry message; the calendar
                // keeps what it had.
                binding.mtaProgress.setVisibility(View.GONE);
                Toast.makeText(MtaPlanCreatActivity.this, "Что-то пошло не так, повторите попытку",
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
