/*
 * Runs a supervisor's rating checklist for one agent. Questions load through a view model and are
 * shown one per page in a horizontal list that the user cannot swipe. Each chosen rating moves the
 * list to the next page. Scrolling triggers a per-question request for answer options that fills
 * in the visible item, and a progress bar and counter follow the last visible position. The send
 * button packs the collected answers, comment, location from the intent, agent id, mtaId,
 * supervisor id and start time into one CheckListAnswers object and posts it. A success dialog
 * then closes the activity.
 */
package ru.solvanor.dist_android.supervisor_main.check_list.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.SuccessDialog;
import ru.solvanor.dist_android.adapter.check_list.AgentRatingRVAdapter;
import ru.solvanor.dist_android.api.CheclistApi;
import ru.solvanor.dist_android.conection.RetrofitClient;
import ru.solvanor.dist_android.databinding.ActivityAgentRatingCheckListBinding;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.model.check_list.Answers;
import ru.solvanor.dist_android.model.check_list.ChecListQwetions;
import ru.solvanor.dist_android.model.check_list.CheckListAnswers;
import ru.solvanor.dist_android.model.check_list.CheckListAnswersList;
import ru.solvanor.dist_android.model.check_list.ChecklistCreateRespons;
import ru.solvanor.dist_android.model.check_list.MobileAgentRating;
import ru.solvanor.dist_android.model.check_list.QuetionsResponse;
import ru.solvanor.dist_android.view_model.check_list.AgentRatingActivityViewModel;

public class AgentRatingCheckListActivity extends AppCompatActivity {

    public ActivityAgentRatingCheckListBinding binding;

    private Toolbar toolbar;
    private Intent intent;
    private Retrofit retrofit;
    private CheclistApi checlistApi;
    private AgentRatingActivityViewModel viewModel;
    AgentRatingRVAdapter adapter;
    List<ChecListQwetions> items;
    /**
     * The supervisor's own id, read from the stored token user and sent as supervisorId.
     */
    private long userId;
    /**
     * Formatted once in onCreate, so the submission carries the time the screen opened, not the
     * time of sending.
     */
    private String strDate;
    /**
     * Location passed by the caller; its latitude and longitude go into the submission.
     */
    private Location location;
    private CheckListAnswers checkListAnswers;

    private double latitude;
    private double longitude;

    private List<QuetionsResponse> responseList;

    // Получение от адаптера даннных о выбранной оценке
    private List<Answers> answersList;

    private long mtaId;
    private int agentId;
    private CustomLinearLayoutManager layoutManager;
    /**
     * Index of the last visible page, updated on every scroll. It drives the progress bar, the
     * counter and which question's answers are fetched.
     */
    int lastPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agent_rating_check_list);

        intent = getIntent();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(intent.getStringExtra("name"));


        retrofit = App.getRetrofit();
        checlistApi = retrofit.create(CheclistApi.class);
        checkListAnswers = new CheckListAnswers();


        userId = TokenUser.getToken(this).getUser().getId();
        // Both ids default to 0 when the launching intent lacks the extra, and they are sent
        // unchanged.
        mtaId = intent.getLongExtra("mtaId", 0);
        agentId = intent.getIntExtra("agentId", 0);

        long time = System.currentTimeMillis();

        Date nowTime = new Date(time);

        // The pattern gives local time with milliseconds followed by a numeric zone offset without
        // a colon, for example +0300.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        strDate = sdf.format(nowTime);
        answersList = new ArrayList<>();

        items = new ArrayList<>();

        location = intent.getParcelableExtra("location");

        viewModel = new AgentRatingActivityViewModel();

        // Uses the inner manager that refuses user scrolling, so pages change only through
        // scrollToPosition from a rating tap.
        layoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.agentReviewRecycler.setLayoutManager(layoutManager);

        viewModel.init();

        // Подключение к observerable для получения данных списка для чек листа
        final Observer<MobileAgentRating> mobileAgentRatingObserver = mobileAgentRating -> {
            // A null value signals a failed load: the spinner is hidden, an error is shown, and
            // the list stays empty.
            if (mobileAgentRating == null) {
                binding.loadProgress.setVisibility(View.GONE);
                Toast.makeText(AgentRatingCheckListActivity.this, "Произошла ошибка", Toast.LENGTH_LONG).show();
                return;
            }

            // Replaces the empty starting list. Later answer fetches index into this list by page
            // position.
            items = mobileAgentRating.getResponse().getItems();

            adapter = new AgentRatingRVAdapter(items);
            binding.agentReviewRecycler.setAdapter(adapter);

            // Max equals the question count, so the bar is full on the last page.
            binding.ratingProgress.setMax(adapter.getItemCount());

            binding.loadProgress.setVisibility(View.GONE);

            SnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(binding.agentReviewRecycler);

            binding.agentReviewRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // onScrolled also fires after a layout pass with dx and dy at 0, including the
                    // first layout and each scrollToPosition. That call fetches the first
                    // question's answers without any user action. With 5 questions, on page index
                    // 2 the bar shows 3 and the counter reads "3 из 5".
                    lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        binding.ratingProgress.setProgress(lastPosition+1);
                    binding.progressCount.setText((lastPosition + 1) + " из " + adapter.getItemCount());

                    // Skips the last page. With 5 items, positions 0 to 3 fetch answers and
                    // position 4 does not.
                    if(lastPosition < (adapter.getItemCount()-1)) {
                        getAnswers(items.get(lastPosition).getId(),lastPosition);
                    }

                }
            });
            // A rating tap on page pos moves to pos+1 and appends the answer in tap order. The
            // comment block shows only when pos is one of the last two pages. With 5 items the
            // condition is pos > 2, so taps on pages 3 and 4 show it and earlier taps hide it.
            adapter.setRatingBallClickListener((pos, answers) -> {
                binding.agentReviewRecycler.scrollToPosition(pos+1);
                if (pos > (adapter.getItemCount()-3)){
                    binding.commentBlock.setVisibility(View.VISIBLE);
                }else {
                    binding.commentBlock.setVisibility(View.GONE);
                }
                answersList.add(answers);
            });
        };

        // Tied to this activity's lifecycle, so emissions are delivered only while the activity is
        // active and stop after it is destroyed.
        viewModel.getCheclist().observe(this, mobileAgentRatingObserver);


        // Fields are written onto the single checkListAnswers object just before sending, so
        // pressing again overwrites them and posts again.
        binding.sendRatingBtn.setOnClickListener(v -> {
            String comment = binding.commentInput.getText().toString();
            checkListAnswers.setLatitude(location.getLatitude());
            checkListAnswers.setLongitude(location.getLongitude());
            checkListAnswers.setNote(comment);
            checkListAnswers.setAgentId(agentId);
            checkListAnswers.setAnswers(answersList);
            checkListAnswers.setDate(strDate);
            checkListAnswers.setMtaId(mtaId);
            checkListAnswers.setSupervisorId(userId);

            sendCheckList();

        });

    }


    private void getLocation() {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);

        client.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {
                buildAlertMessageNoGps();
            }
        });
    }


    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Открыть настройки определения местоположения?")
                .setMessage("Для того чтобы продолжить необходимо включить данные о местоположении")
                .setCancelable(false)
                .setPositiveButton("Да", (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton("Нет", (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    finish();
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Posts through RetrofitClient rather than the App retrofit used for questions. On a transport
     * failure the load indicator is hidden and an error toast is shown.
     */
    private void sendCheckList() {
        // The spinner is shown before the request; the error paths below hide it again.
        binding.loadProgress.setVisibility(View.VISIBLE);
        CheclistApi apiService =
                RetrofitClient.getClient(this).create(CheclistApi.class);

        Call<ChecklistCreateRespons> call = apiService.sendChecklist(checkListAnswers);

        call.enqueue(new Callback<ChecklistCreateRespons>() {
            @Override
            public void onResponse(Call<ChecklistCreateRespons> call, Response<ChecklistCreateRespons> response) {

                // Retrofit leaves the body null for non-2xx responses, so an HTTP error counts the
                // same as an explicit unsuccessful flag.
                boolean isSucces = response.body() != null && response.body().isSuccess();

                if (isSucces) {
                    binding.loadProgress.setVisibility(View.VISIBLE);
                    endSuccesCheckListDialog();

                } else {
                    binding.loadProgress.setVisibility(View.GONE);
                    Toast.makeText(AgentRatingCheckListActivity.this, "Произошла ошибка",
                            Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ChecklistCreateRespons> call, Throwable t) {
                binding.loadProgress.setVisibility(View.GONE);
                Toast.makeText(AgentRatingCheckListActivity.this, "Произошла ошибка",
                        Toast.LENGTH_LONG).show();
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home item is handled, but true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The only exit after a successful send. The dialog cannot be cancelled, and its button closes
     * the activity.
     */
    private void endSuccesCheckListDialog() {
        SuccessDialog dialog = new SuccessDialog(this);
        dialog.setDialogMessage("Оценка завершена!");
        dialog.setSoccessDialogClickListener(() -> finish());
        dialog.setCancelable(false);
        dialog.dialogShow();
    }

    /**
     * Returning false from both scroll checks blocks user drags and flings in each direction.
     * Layout and scrollToPosition still move the list.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

    }

    /**
     * value is the question id and pos is its index in items. A late response still updates pos
     * even if the user has moved on. A null body leaves the item unchanged, and network failures
     * show an error toast.
     */
    final void getAnswers(int value, int pos) {

        // Sends the stored token with the question id; the matching answer options come back in
        // the body's response list.
        Call<CheckListAnswersList> call = checlistApi.getCheckLIstQuetion(TokenUser.getToken(getApplicationContext())
                .getToken(), value);

        call.enqueue(new Callback<CheckListAnswersList>() {
            @Override
            public void onResponse(Call<CheckListAnswersList> call, Response<CheckListAnswersList> response) {

                if (response.body() != null) {

                    responseList = response.body().getResponse();
                    // Writes into the shared items list and redraws only that page, so other pages
                    // keep their state.
                    items.get(pos).setQuetionsResponses(responseList);
                    adapter.notifyItemChanged(pos);

                }

            }

            @Override
            public void onFailure(Call<CheckListAnswersList> call, Throwable t) {
                Toast.makeText(AgentRatingCheckListActivity.this, "Произошла ошибка",
                        Toast.LENGTH_LONG).show();
            }
        });

    }

}
