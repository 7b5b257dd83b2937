/*
 * Shows a mobile agent's rating screen: onCreate issues two independent asynchronous requests
 * through the Retrofit API, one for the agent whose id comes from the "mtaId" intent extra and one
 * for the top ten list. The first fills the rating and position text views. The second animates
 * and fills the recycler view and hides the progress indicator. Both callbacks write through the
 * data-binding object, so it must exist before the requests are enqueued. The toolbar's up arrow
 * goes back through onBackPressed.
 */
package ru.solvanor.dist_android.screen.mobile_agent.mta_rating;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.mta_rating.MtaRatingRVAdapter;
import ru.solvanor.dist_android.api.MtaRatingApi;
import ru.solvanor.dist_android.conection.RetrofitClient;
import ru.solvanor.dist_android.databinding.ActivityMtaRaatingBinding;
import ru.solvanor.dist_android.model.mta_rating.MtaRatingResponse;
import ru.solvanor.dist_android.model.mta_rating.MtaRatingResponseList;

public class MtaRaatingActivity extends AppCompatActivity {
    private Retrofit retrofit;
    private MtaRatingApi api;
    private Toolbar toolbar;
    private ActivityMtaRaatingBinding binding;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated through data binding, and the callbacks below reach views only
        // through this binding, so it is assigned before any request starts.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mta_raating);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is installed; setSupportActionBar on the line
        // above installs one.
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        setTitle(getString(R.string.rating));

        retrofit = RetrofitClient.getClient(this);
        api = retrofit.create(MtaRatingApi.class);

        // When the intent has no "mtaId", -1 is sent as the id. Results arrive in callbacks, so
        // nothing orders this request against the top-ten request below.
        api.getMtaRating(getIntent().getLongExtra("mtaId", -1)).enqueue(new Callback<MtaRatingResponse>() {
            @Override
            public void onResponse(Call<MtaRatingResponse> call, Response<MtaRatingResponse> response) {
                // The text is updated only when a body exists and reports success; otherwise the
                // views keep their layout contents.
                if (response.body() != null && response.body().isSuccess()) {
                    binding.ratingCount.setText(String.valueOf(response.body().getResponse().getCoeficient()));
                    binding.positionCount.setText(String.valueOf(response.body().getResponse().getPosition()));

                }
            }

            @Override
            public void onFailure(Call<MtaRatingResponse> call, Throwable t) {

            }
        });
        api.getTop10Rating().enqueue(new Callback<MtaRatingResponseList>() {
            @Override
            public void onResponse(Call<MtaRatingResponseList> call, Response<MtaRatingResponseList> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The layout animation is scheduled before the adapter is attached, so the
                    // first layout of the new items plays it.
                    getAnimation(binding.topRatingRecycler, R.anim.mta_rating_layout_anim);
                    binding.topRatingRecycler.setLayoutManager(new LinearLayoutManager(MtaRaatingActivity.this));
                    binding.topRatingRecycler.setAdapter(new MtaRatingRVAdapter(response.body().getResponse()));
                    // The progress indicator is hidden here and on network failure. After an
                    // unsuccessful response it stays visible.
                    binding.mtaRatingProgress.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<MtaRatingResponseList> call, Throwable t) {
                binding.mtaRatingProgress.setVisibility(View.GONE);
                Toast.makeText(MtaRaatingActivity.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item returns true, so all selections count as handled, but only home navigates.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Loads the layout animation from the given resource, attaches it to the recycler and
     * schedules it for the next layout pass.
     */
    public void getAnimation(RecyclerView recyclerView, int ResId) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), ResId);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

}
