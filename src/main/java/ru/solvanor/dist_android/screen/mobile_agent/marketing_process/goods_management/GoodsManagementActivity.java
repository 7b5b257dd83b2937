/*
 * Shows one good, chosen by the "goodId" intent extra, and lets the user start its activation and
 * then change its tariff plan. initView wires the click listener and asks the presenter to load
 * the good, and updateUI then fills in the code and category. Tapping the activation button sends
 * an activation request and, when a connection is present, fetches the tariff list.
 * displayTarrifPlan shows the plan names in a dialog, and the picked name is mapped back to its
 * TarrifList entry. That entry is sent with the good's code and the user's normalized login. An
 * error callback closes the screen.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.cache.LastGeoHourCache;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.goods_model.TarifPlanChangeResponse;
import ru.solvanor.dist_android.entity.goods_model.TarrifList;
import ru.solvanor.dist_android.entity.goods_model.TarrifPlanModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

public class GoodsManagementActivity extends AppCompatActivity implements GoodsManagementView, View.OnClickListener {

    private static final int PERMISSION_FOR_ACTIVATE = 1026;
    private static final int PERMISSION_FOR_PLAN = 1027;

    @BindView(R.id.goods_code)
    TextView goodsCode;
    @BindView(R.id.goods_category)
    TextView goodsCategory;
    @BindView(R.id.btn_activation_sim)
    TextView btnActivationSim;
    @BindView(R.id.btn_change_plan_sim)
    TextView btnChangePlanSim;

    /**
     * Code of the shown good, set in updateUI and later passed as the target of a tariff change;
     * it is null until updateUI has run.
     */
    private String number;

    private GoodsManagementPresenter goodsManagementPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private AlertDialog alertDialog;
    /**
     * Index picked in the plan dialog. It starts at 0, matching the dialog's initially checked
     * item, so pressing select without tapping sends plan 0.
     */
    private int planType;

    private CheckingInternet checkingInternet = new CheckingInternet();
    /**
     * Plans from the last fetched list, kept so a picked name can be mapped back to its full
     * entry.
     */
    private List<TarrifList> tarrifList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_management);
        ButterKnife.bind(this);

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        goodsManagementPresenter = new GoodsManagementPresenter(this, this);
        goodsManagementPresenter.initView();
    }

    @Override
    public void initView() {
        setOnClickListener();
        // A missing extra yields id 0.
        goodsManagementPresenter.updateUI(getIntent().getLongExtra("goodId", 0));
    }

    @Override
    public void updateUI(GoodsModel model) {
        number = model.getCode();
        goodsCode.setText(model.getCode());
        // Falls back to a fixed label when the good has no category.
        goodsCategory.setText(model.getCategory() != null ? model.getCategory() : "Тариф не выбран");
    }

    @Override
    public void activateSim() {
        Toast.makeText(this, "Testing", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openChangePlanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Смена тарифа");
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.plan_picker), 0, (di, i) -> planType = i);
        builder.setPositiveButton(getString(R.string.select), (di, i) -> {
            goodsManagementPresenter.changePlan(TokenUser.getToken(this).getUser().getLogin(), planType);
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void changePlan() {
        // alertDialog is only assigned in openChangePlanDialog, so this must follow that call.
        alertDialog.dismiss();
        Toast.makeText(this, "Новый тариф установлен", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_activation_sim) {
            // The user's long id is narrowed to int, keeping only its low 32 bits. The tariff
            // fetch below starts right after this call, without waiting for the activation result.
            goodsManagementPresenter.activateSim(TokenUser.getToken(this).getUser().getLogin(),
                    (int) TokenUser.getToken(this).getUser().getId(),
                    new LastGeoHourCache().getPrimaryKey(this));
            fetchTarrifPlan();
        }
    }

    public void fetchTarrifPlan() {
        // Either connectivity check passing is enough; otherwise no request is made and a toast
        // asks the user to check the connection.
        if (checkingInternet.isWiFiConnectionAvailable(this)
                || checkingInternet.isNetworkAvailable(this) == true) {
            goodsManagementPresenter.fetchTarrifPlan();
        } else {
            Toast.makeText(this, getString(R.string.please_check_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void displayTarrifPlan(ResponseModel<TarrifPlanModel> tarrifPlanModelResponseModel) {

        // Stores the items before showing the dialog, because the click handler only receives the
        // chosen label.
        tarrifList = tarrifPlanModelResponseModel.getResponse().getItems();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Смена тарифа");
        String[] items = convertListToArray(tarrifPlanModelResponseModel);
        // Items keep list order, so which indexes both items and tarrifList.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                changeTarrifPlan(items[which]);
            }
        });

        AlertDialog dialogTarrif = builder.create();
        dialogTarrif.show();
    }

    private String[] convertListToArray(ResponseModel<TarrifPlanModel> tarrifPlanModelResponseModel) {
        List<TarrifList> items = tarrifPlanModelResponseModel.getResponse().getItems();
        // One name per item in the same order; an empty list gives an empty array and an empty
        // dialog.
        String[] tariffs = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            tariffs[i] = items.get(i).getName();
        }
        return tariffs;
    }

    private void changeTarrifPlan(String s) {
        // When two entries share the picked name, the later one is used, since the loop keeps
        // scanning after a match.
        TarrifList tarrifPlan = new TarrifList();
        // Matching is by exact name. For example, picking "Basic" when a later "Basic Plus"
        // exists resolves to "Basic".
        for (int i = 0; i < tarrifList.size(); i++) {
            if (s.equals(tarrifList.get(i).getName())) {
                tarrifPlan = tarrifList.get(i);
            }
        }
        if (tarrifPlan != null) {
            // Normalizes the login by dropping spaces and swapping the "+996" prefix for "0", so
            // "+996 700 000 000" becomes "0700000000".
            String phoneNumber = TokenUser.getToken(this).getUser().getLogin().replace(" ", "").replace("+996", "0");
            goodsManagementPresenter.changeTarrifPlan(tarrifPlan, number, phoneNumber);
        }
    }

    @Override
    public void showSuccessMessage(ResponseModel<TarifPlanChangeResponse> tarifPlanChangeResponseResponseModel) {
        Toast.makeText(this, "Тариф успешно сменен на" + tarifPlanChangeResponseResponseModel.getResponse().getType(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted permission request arrives with an empty results array, so the length is
        // checked before the first entry is read.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == PERMISSION_FOR_ACTIVATE) {
            // Both request codes start the same call. The "#" is URL-encoded because a raw "#" in
            // the URI would be read as the start of a fragment and dropped from the number.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "*100" + Uri.encode("#"))));
        } else if (requestCode == PERMISSION_FOR_PLAN) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "*100" + Uri.encode("#"))));
        }
    }

    private void setOnClickListener() {
        btnActivationSim.setOnClickListener(this);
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
    public void errorResponse(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Closes the screen after the toast.
        finish();
    }
}
