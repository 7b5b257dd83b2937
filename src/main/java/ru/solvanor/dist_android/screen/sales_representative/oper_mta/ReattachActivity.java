/*
 * Lets the user pick two sales agents from their sale points, a source and a destination, and send
 * a reattach request for them. Tapping either row asks ReattachPresenter for the agents, which
 * calls back getMtaUsersFrom or getMtaUsersTo. These open ChooseMtaActivity with a request code
 * that tells the rows apart. onActivityResult writes the chosen agent's name into the row, stores
 * its login with spaces removed and refills mtaAttacherModel. The send button submits that model
 * only once both rows are set.
 */
package ru.solvanor.dist_android.screen.sales_representative.oper_mta;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.MtaAttacherModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;

public class ReattachActivity extends AppCompatActivity implements ReattachView {

    /**
     * Request codes for ChooseMtaActivity; onActivityResult uses them to tell which row the chosen
     * agent fills.
     */
    private static final int REQUEST_MTA_CHOOSE_TO = 1055;
    private static final int REQUEST_MTA_CHOOSE_FROM = 1051;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.agentFrom_txt)
    TextView fromMsa;
    @BindView(R.id.agentTo_txt)
    TextView toMsa;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Logins with all whitespace removed, for the source agent, the destination agent and the
     * signed-in user.
     */
    private String phoneMtaFrom, phoneMtaTo, phoneAgent;
    private MtaAttacherModel mtaAttacherModel;
    private ReattachPresenter reattachPresenter;
    private SalePointModel salePointModel;
    private String name = "";
    private String surname = "";
    /**
     * Set once its row has an agent; clickSend needs both to be true.
     */
    private boolean from = false;
    private boolean to = false;

    public ReattachActivity() {
        // One model is created per activity and reused; each accepted result rewrites all of its
        // fields.
        mtaAttacherModel = new MtaAttacherModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reattach);
        ButterKnife.bind(this);
        toolbar.setTitle(getString(R.string.rebinding));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        reattachPresenter = new ReattachPresenter(this, this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        // The signed-in user's login is read from the stored TokenUser once, at creation; a null
        // login would throw in getClear.
        phoneAgent = TokenUser.getToken(this).getUser().getLogin();
        phoneAgent = getClear(phoneAgent);
    }

    @Override
    protected void onDestroy() {
        // Closes the presenter's Realm before the activity is destroyed.
        reattachPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the up arrow, acts as back.
        onBackPressed();
        return true;
    }

    @OnClick(R.id.ll_agent_from)
    void openAgentFrom() {
        reattachPresenter.getMta("from");
    }

    @OnClick(R.id.ll_agent_to)
    void openAgentTo() {
        reattachPresenter.getMta("to");
    }

    @OnClick(R.id.btn_send_reattach)
    void clickSend() {
        // Without both agents nothing is sent, and a Toast asks the user to check the fields and
        // choose an agent.
        if (from == true && to == true)
            reattachPresenter.sendAttach(mtaAttacherModel);
        else {
            Toast.makeText(this, "Проверьте поля. Выберите мобильного агента", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void getMtaUsersFrom(List<SalePointModel> msaList) {
        // выбор агента, от которого перепривязывают
        Intent goodIntent = new Intent(this, ChooseMtaActivity.class);
        // Passed as Serializable under "MsaSale", the key ChooseMtaActivity reads; the presenter
        // builds an ArrayList, which serializes.
        goodIntent.putExtra("MsaSale", (Serializable) msaList);

        startActivityForResult(goodIntent, REQUEST_MTA_CHOOSE_FROM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the rows keep their earlier choice.
        if (resultCode == RESULT_OK) {
            // The chosen point comes back under "MsaAgent"; if it has no sales agent no row
            // changes, but the model below is still rewritten.
            SalePointModel salePointModel = (SalePointModel) data.getSerializableExtra("MsaAgent");
            if (salePointModel.getSalesAgent() != null) {
                User us = salePointModel.getSalesAgent();
                // Reset so that a missing name or surname shows as empty and not as the previous
                // choice; a name with a null surname shows as the name followed by a space.
                name = "";
                surname = "";
                if (us.getName() != null) {
                    name = us.getName();

                }
                if (us.getSurName() != null) {
                    surname = us.getSurName();

                }
                if (requestCode == REQUEST_MTA_CHOOSE_FROM) {
                    fromMsa.setText(name + " " + surname);
                    phoneMtaFrom = getClear(us.getLogin());
                    from = true;

                }
                if (requestCode == REQUEST_MTA_CHOOSE_TO) {
                    toMsa.setText(name + " " + surname);
                    phoneMtaTo = getClear(us.getLogin());
                    to = true;

                }
            }
            // The model is rebuilt from the current fields after every result, so one number can
            // still be null until both rows are chosen; type "17" and text "1" are fixed values.
            Date date = Calendar.getInstance().getTime();
            mtaAttacherModel.setType("17");
            mtaAttacherModel.setNumber(phoneMtaFrom);
            mtaAttacherModel.setSmsNumber(phoneMtaTo);
            mtaAttacherModel.setStatus(false);
            mtaAttacherModel.setText("1");
            mtaAttacherModel.setNumberSecond(phoneAgent);
            mtaAttacherModel.setDate(date);
        }
    }

    private String getClear(String login){
        // Removes every whitespace run; for example "12 34 56" becomes "123456".
        return login.replaceAll("\\s+","");
    }

    @Override
    public void getMtaUsersTo(List<SalePointModel> msaList) {
        Intent goodIntent = new Intent(this, ChooseMtaActivity.class);
        goodIntent.putExtra("MsaSale", (Serializable) msaList);

        startActivityForResult(goodIntent, REQUEST_MTA_CHOOSE_TO);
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
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        // Also dismisses the progress dialog after the message is shown.
        customProgressFragmentDialog.dismiss();
    }

    @Override
    public void succesResult(String message) {
        //сообщение об успешной отправке и выйти из окна
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // OK dismisses the dialog and finishes the activity, returning to the screen that opened
        // it.
        builder.setTitle("Перепривязка мобильного ангента").setMessage("Запрос успешно выполнен!")
                .setIcon(R.drawable.ic_info_black_24dp).setCancelable(true)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                    finish();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
