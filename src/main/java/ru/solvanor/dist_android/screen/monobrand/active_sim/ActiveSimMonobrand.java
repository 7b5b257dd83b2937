/*
 * Screen for activating one SIM card, which arrives as a GoodsModel under the "sim_card" extra.
 * Tapping the activate button hands the card to the presenter, which marks it activated on the
 * server. On success, simCardActivetet asks the presenter for a dialog showing the card's code.
 * The dialog's cancel button leads to cancelTariff, which reports to the static activeAction
 * callback and closes the screen.
 */
package ru.solvanor.dist_android.screen.monobrand.active_sim;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class ActiveSimMonobrand extends AppCompatActivity implements ActiveSimMonobrandView {
  /**
   * Static, so it is shared by every instance and must be set before cancelTariff runs.
   */
  public static ActiveAction activeAction;
  @BindView(R.id.sim_number_TXT)
  TextView simNumberTXT;
  @BindColor(android.R.color.black) int colorBlack;
  @BindView(R.id.title_toolbar) TextView titleToolbar;
  @BindView(R.id.choose_tariff_LL) LinearLayout chooseTariffLL;
  @BindView(R.id.tariff_RV) RecyclerView tariffRV;
  @BindView(R.id.toolbar) Toolbar toolbar;

  private ActiveSimMonobrandPresenter activeSimMonobrandPresenter;
  private GoodsModel goodsModel;
  private CustomProgressFragmentDialog customProgressFragmentDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_actove_sim_monobrand);
    ButterKnife.bind(this,this);
    // The extras and the "sim_card" entry must be present; goodsModel supplies both the number
    // shown below and the activation request.
    goodsModel = (GoodsModel) getIntent().getExtras().get("sim_card");
    // The toolbar's own title is left empty because the visible title is drawn by titleToolbar.
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    titleToolbar.setText("Активация");
    titleToolbar.setTextColor(colorBlack);
    simNumberTXT.setText(goodsModel.getCode());
    customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
    activeSimMonobrandPresenter = new ActiveSimMonobrandPresenter(this,this);
  }

  @OnClick(R.id.active_sim_card_BTN)
  void OnClickActive(){
      activeSimMonobrandPresenter.activeSim(goodsModel);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, including the home arrow enabled in onCreate, is handled as back.
    onBackPressed();
    return true;
  }

  @Override public void simCardActivetet(GoodsModel goodsModel) {
   activeSimMonobrandPresenter.showDialogActiveSim(this,goodsModel.getCode());
  }

  @Override public void changeTariff() {

  }

  @Override public void cancelTariff() {
      activeAction.acitveSuccsess();
      finish();
  }

  @Override public void showLoading() {
    customProgressFragmentDialog.show();
  }

  @Override public void hideLoading() {
    customProgressFragmentDialog.hide();
  }

  @Override public void errorResponse(String errorText) {
    // Unlike showLoading, this does not touch the progress dialog; hiding is left to the
    // presenter's terminate hook.
    Toast.makeText(this,errorText,Toast.LENGTH_LONG).show();
  }

  public interface ActiveAction{
      void acitveSuccsess();
  }
}
