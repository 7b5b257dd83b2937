/*
 * Activity listing a user's goods: it reads the user id from the launching intent, asks
 * TMCPresenter to load that user's goods, and keeps the returned list. Tapping the device or
 * SIM-card entry filters the stored list and opens TMCCategoryItemList with the result. Loading
 * callbacks show or dismiss a progress dialog, and errors appear as a long toast.
 */
package ru.solvanor.dist_android.supervisor_main.tmc;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.supervisor_main.tmc.tmc_category_item_list.TMCCategoryItemList;

public class TMC extends AppCompatActivity implements TMCView {
    @BindView(R.id.title_toolbar)
    TextView titleToolBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    TMCPresenter tmcPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Last list delivered by the presenter, shared by both filters in onClick.
     */
    List<GoodsOperationModel> goodsOperationModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmc);
        ButterKnife.bind(this);
        // Blanks the toolbar's own title so only the custom title view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleToolBar.setText("ТМЦ");
        // Valid only after setSupportActionBar above; the up arrow it shows is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry an Integer "user_id" extra; without extras or that key
        // this line throws.
        int userId = (int) getIntent().getExtras().get("user_id");

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        // The activity is both the context and the view the presenter reports to; the goods arrive
        // later through getListGoods or errorResponse.
        tmcPresenter =new TMCPresenter(this, this);
        tmcPresenter.getGoods(userId);
    }

    @OnClick({R.id.device_all, R.id.sim_card_all})
    void onClick(View view) {
        // Taps made before the presenter has delivered goods do nothing.
        if (goodsOperationModels == null) return;
        switch (view.getId()) {
            case R.id.device_all:
                Intent intentDevice = new Intent(this, TMCCategoryItemList.class);
                // Keeps goods whose type is not "1" and whose balance is non-zero, e.g. type "2"
                // with balance 3 passes, while type "1" or balance 0 is dropped. The source is an
                // in-memory list, so blockingGet returns at once; the extra requires the collected
                // list to be Serializable.
                intentDevice.putExtra("list_all", (Serializable) Observable.fromIterable(goodsOperationModels)
                        .filter(goodsOperationModel -> {
                            if (!Objects.equals(goodsOperationModel.getGood().getType(), "1") && goodsOperationModel.getBalance() != 0)
                                return true;
                            else return false;
                        }).toList().blockingGet());
                intentDevice.putExtra("text_all", "ВСЕ");
                startActivity(intentDevice);
                break;
            case R.id.sim_card_all:
                Intent intentSim = new Intent(this, TMCCategoryItemList.class);
                // Inverse type test of the device branch: keeps only type "1" goods with non-zero
                // balance.
                intentSim.putExtra("list_all", (Serializable) Observable.fromIterable(goodsOperationModels)
                        .filter(goodsOperationModel -> {
                            if (Objects.equals(goodsOperationModel.getGood().getType(), "1") && goodsOperationModel.getBalance() != 0)
                                return true;
                            else return false;
                        }).toList().blockingGet());
                intentSim.putExtra("text_all", "ВСЕ");
                startActivity(intentSim);
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, including the toolbar's up arrow, closes the screen as the back button
        // does.
        onBackPressed();
        return true;
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.dismiss();
    }

    @Override
    public void errorResponse(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void getListGoods(List<GoodsOperationModel> list) {

        // Only stores the list; nothing is shown until the user taps a category.
        this.goodsOperationModels = list;

    }


}
