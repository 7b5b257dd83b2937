/*
 * Shows a menu of trade-point reports for one agent, passed in the launching intent as the
 * serializable "user" extra. Two rows open report activities and give each the agent's id as an
 * int under a different extra key. A third row only shows a toast. Any toolbar item, including the
 * up arrow, acts as back.
 */
package ru.solvanor.dist_android.screen.supervisor.trade_point_report;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.supervisor_main.reports_on_sim_card.ReportsOnSimCard;
import ru.solvanor.dist_android.supervisor_main.tmc.TMC;

public class TradePointReport extends AppCompatActivity {
    @BindView(R.id.toolbar_open_tp)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_open_tp)
    TextView titleToolbar;

    @BindView(R.id.tmc_open_report_trade_point)
    LinearLayout tmcOpen;

    @BindView(R.id.debt_response)
    LinearLayout debtResponse;

    @BindView(R.id.tmc_open_report_on_sim_card)
    LinearLayout openReportOnSimCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_point_report);
        ButterKnife.bind(this);
        // The toolbar's own title is cleared so that only the custom TextView inside it shows the
        // heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Support action bar is set just above, so getSupportActionBar returns it here.
        titleToolbar.setText("Отчеты ТП");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The agent whose reports are shown; both report screens read the agent's id.
        User user = (User) getIntent().getSerializableExtra("user");

        tmcOpen.setOnClickListener(v -> {
            Intent i = new Intent(this, TMC.class);
            // The id is narrowed to int before being sent. The two report screens receive it under
            // different keys: user_id here and idResponsibleForCurrRoute below.
            i.putExtra("user_id", (int) user.getId());
            startActivity(i);
        });

        openReportOnSimCard.setOnClickListener(v -> {
            Intent i = new Intent(this, ReportsOnSimCard.class);
            i.putExtra("idResponsibleForCurrRoute", (int) user.getId());
            startActivity(i);
        });

        // This row opens nothing; it only shows a long toast saying the feature is still in
        // development.
        debtResponse.setOnClickListener(v ->
                Toast.makeText(this, "Функция на стадии разработки", Toast.LENGTH_LONG).show()
        );

    }

    /**
     * Returns true for every item, so the up arrow and any other menu item simply go back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
