/*
 * Runs an offline shipment to one sale point: the user picks a motivation number, scans goods in a
 * scan screen, reviews them in a list, and confirms to write everything to Realm. Scan results
 * come back through onActivityResult into listResult, which is deduplicated by goods code into
 * list, the same object the adapter shows. Camera permission is checked before each scan launch;
 * when it is missing, the request code (1001 or 1002) tells onRequestPermissionsResult which kind
 * of scan to start afterwards. Confirming runs startShipping, which stores each item, the
 * consignment debt totals, a debt statistics record and a shipping log, then closes the screen.
 */
package ru.solvanor.dist_android.screen.offline.visit_offline;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;
import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.entity.DebtsModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.DebtsDB;
import ru.solvanor.dist_android.realm.DebtsStatDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.SallerDB;
import ru.solvanor.dist_android.realm.ShippingLogDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;
import ru.solvanor.dist_android.screen.offline.new_scan_activity.NewScanActivity;

public class VisitActivityOffline extends AppCompatActivity implements SippingActivityOfflineView {

    /**
     * The views below are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.shipping_btn_offline)
    TextView shippingBtn;
    @BindView(R.id.rv_shipping_objects_list_offline)
    RecyclerView recyclerView;
    @BindView(R.id.tv_shipping_objects_sum_offline)
    TextView summ;
    @BindView(R.id.tv_shipping_objects_amount_offline)
    TextView amountObj;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.ll_shipping_objects_offline)
    LinearLayout llShippingObjRecycler;
    @BindView(R.id.general_layout)
    View generalLayout;
    @BindString(R.string.add_minimum_one_motivation_number)
    String noMotivationNumber;
    /**
     * The sale point passed in the intent; its keys and name tag the records written by
     * startShipping.
     */
    private SalePointModel salePoint;
    private User user;
    private Realm realm;
    /**
     * Items shown and shipped; the adapter holds this same object, so it is changed in place and
     * never replaced.
     */
    private List<GoodsModel> list = new ArrayList<>();
    /**
     * Scan results received so far, duplicates included, minus removed codes; list is rebuilt from
     * it after each scan.
     */
    private List<GoodsModel> listResult = new ArrayList<>();
    /**
     * Request code for every scan-screen launch; onActivityResult only accepts results carrying
     * it.
     */
    private static final int GET_REQUEST_CODE_SCAN_DATES = 200;
    /**
     * Camera request code for the plain scan; the motivation-number scan uses this value plus one,
     * 1002.
     */
    final int RequestCameraPermssionID = 1001;
    /**
     * Sent as goodsType from the plain scan button and after permission code 1001 is granted.
     */
    int CHOOSE_DEVICE = 100;
    /**
     * Sent as goodsType when scanning after a motivation number was chosen.
     */
    int CHOOSE_SIM = 101;
    long lastVisitId = 0L;
    /**
     * Number chosen in the dialog or returned by the scan screen; shown in the confirmation and
     * reused after the camera prompt.
     */
    private String motivationNumber;
    AdapterShipping adapterShipping;
    private VisitActivityOfflinePresenter visitActivityOfflinePresenter;
    VisitActivityOfflinePresenter presenter;

    /**
     * Running consignment total built in startShipping before it is saved as the sale point's
     * local debt.
     */
    private double summDebts;
    private SalePointDB salePointDB;
    private Integer col;
    private Boolean check;

    /**
     * Primary key of this sale point's visit record, linking the stored goods and the shipping log
     * to the visit.
     */
    String visitIDPK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_offline);
        ButterKnife.bind(this);
        // The presenter calls back into this activity, so the dialog and its result both pass
        // through it.
        visitActivityOfflinePresenter = new VisitActivityOfflinePresenter(this);
        setSupportActionBar(toolbar);
        setTitle("");
        titleToolbar.setText(getString(R.string.title_shipping_Title_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        realm = Realm.getDefaultInstance();
        salePoint = (SalePointModel) getIntent().getSerializableExtra("salePointObj");
        // A visit record for this sale point is expected to exist already, since the first match's
        // key is read directly.
        VisitCreateDB visitCreateDB = realm.where(VisitCreateDB.class)
                .equalTo("salePointPrimaryKey", salePoint.getPrimaryKey())
                .findFirst();
        visitIDPK = visitCreateDB.getPrimaryKey();

        // The adapter shares list, and registering this activity as its view routes row deletions
        // to removeList.
        adapterShipping = new AdapterShipping(this, list);
        adapterShipping.setShippingView(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapterShipping);
        recyclerView.setNestedScrollingEnabled(false);
        // The list starts empty, so this hides the shipping button and the list block until a scan
        // returns items.
        checkListToEmpty(list);
    }


    @OnClick({R.id.scan_selected_btn_offline_sim, R.id.scan_selected_btn_offline_device, R.id.shipping_btn_offline})
    void clickShipping(View view) {
        switch (view.getId()) {
            // Builds choices for the motivation-number dialog; the dialog opens only when some
            // were added, so a sale point with no agent, or an agent whose first role is not
            // "MSA", leads nowhere.
            case R.id.scan_selected_btn_offline_device:
                List<String> listSaller = new ArrayList<>();
                SallerDB sallerDB;
                if (salePoint.getSalesAgent() != null) {
                    user = salePoint.getSalesAgent();
                    //данные MSA
                    if (user.getRoles() != null) {
                        // An agent with no roles or with "MSA" first gets the fixed first entry
                        // plus one number made from the login: its first five characters are
                        // dropped and "0" is put in front.
                        if (user.getRoles().size() == 0 || user.getRoles().get(0).equals("MSA")) {
                            listSaller.add("Без мотивационного номера");
                            String motivationNumber = user.getLogin();
                            motivationNumber = motivationNumber.substring(5);
                            listSaller.add("0" + motivationNumber);
                        }
                    } else {
                        //данные продавца
                        listSaller.add("Без мотивационного номера");
                        // With no role list the choices come from the stored record of the sale
                        // point's seller, found by primary key.
                        sallerDB =
                                realm.where(SallerDB.class)
                                        .equalTo("primaryKey", salePoint.getSeller().getPrimaryKey())
                                        .findFirst();
                        //работа со списком сохраненных мотивационных номеров продавца
                        if (sallerDB.getMotivationalNumber() != null && !Objects.equals(sallerDB.getMotivationalNumber(), "")) {
                            String motivationalNumber = sallerDB.getMotivationalNumber();
                            String[] stringNumbers = motivationalNumber.split("\n");
                            if (stringNumbers.length > 0) {

                                // Each line should read "number - label", since
                                // resultMotivationNumber keeps only the text before " - "; a bare
                                // line gets the " - Неизвестно" label so it splits the same way.
                                for (String s : stringNumbers) {
                                    if (s.contains(" - "))
                                        listSaller.add(s);
                                    else
                                        listSaller.add(s + " - Неизвестно");
                                }
                            }
                        }
                    }
                }
                if (!listSaller.isEmpty()) {
                    visitActivityOfflinePresenter.chooseMotivationNumber(listSaller);
                }


                break;

            case R.id.scan_selected_btn_offline_sim:
                // Without camera permission, code 1001 is requested and the scan starts from
                // onRequestPermissionsResult once it is granted.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RequestCameraPermssionID);
                    break;
                } else {
                    Intent response = new Intent(VisitActivityOffline.this, NewScanActivity.class);
                    response.putExtra("goodsType", CHOOSE_DEVICE);
                    // The current list goes to the scan screen; the cast relies on the list being
                    // serializable, which the ArrayList field is.
                    response.putExtra("goodsCount", (Serializable) list);
                    startActivityForResult(response, GET_REQUEST_CODE_SCAN_DATES);
                    break;
                }
            case R.id.shipping_btn_offline:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The message shows the sale point name, the item count and the current motivation
                // number; only the yes button runs startShipping.
                builder.setTitle("Завершение отгрузки")
                        .setMessage(Html.fromHtml("В торговую точку <b>" + salePoint.getName() + "</b> будет отгруженно <b>" + String.valueOf(list.size()) + "</b> товара(ов) под мотив-ый номер <b>" + motivationNumber + "</b>. Верно?"))
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.yes),
                                (dialog, id) -> {
                                    startShipping();
                                })
                        .setNeutralButton(getString(R.string.no),
                                (dialog, id) -> {
                                });
                AlertDialog alert = builder.create();
                alert.show();
                break;

        }
    }

    private void startShipping() {
        Date currentTime = Calendar.getInstance().getTime();
        // The stored sale point row is fetched once and used below for its local debt and id.
        salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", salePoint.getPrimaryKey()).findFirst();


        List<DebtsDB> debtsDBList = new ArrayList<>();
        List<DebtsModel> debtsModelList = new ArrayList<>();

        summDebts = 0;
        // Each item is stored with its own motivation number; consignment items also add to a
        // per-type count and to the debt sum. Example: a consignment Sim at 100.0, a consignment
        // Sim at 50.5 and a non-consignment Device give one row of type "1" with count 2 and a sum
        // of 150.5.
        for (int i = 0; i < list.size(); i++) {
            DebtsModel debtsModel = new DebtsModel();

            if (list != null && list.size() != 0) {
                if (list.get(i).isConsignationIs()) {
                    realm.beginTransaction();
                    // Type codes: "Sim" gives "1", "Device" gives "2", and any other type, null
                    // included, gives "3".
                    if (Objects.equals(list.get(i).getType(), "Sim")) {
                        debtsModel.setType("1");
                    } else if (Objects.equals(list.get(i).getType(), "Device")) {
                        debtsModel.setType("2");
                    } else {
                        debtsModel.setType("3");
                    }
                    debtsModel.setCount(1);

                    // One row per type: an item of a type already listed adds one to its count.
                    boolean counted = false;
                    for (DebtsDB debtsDB : debtsDBList) {
                        if (debtsDB.getType().equals(debtsModel.getType())) {
                            debtsDB.setCount(debtsDB.getCount() + 1);
                            counted = true;
                        }
                    }
                    if (!counted)
                        debtsDBList.add(new DebtsDB().convertDebtsToDB(debtsModel));
                    summDebts += list.get(i).getPrice();
                    realm.commitTransaction();
                }

                int finalI = i;
                // Each item is written in its own transaction, whether or not it is on
                // consignment.
                realm.executeTransaction(realm1 -> {
                    new GoodsModelDB().convertGoodsToDB(list.get(finalI), realm, salePoint, visitIDPK, true, list.get(finalI).getMotivationNumber());
                });
            }
        }
        // The new debt is added to the stored one and saved as an int, so any fraction is cut off:
        // 150.5 plus a stored 20 gives 170.
        summDebts+=salePointDB.getDebtLocal();
        realm.executeTransaction(realm1 -> {
            salePointDB.setDebtLocal((int)summDebts);
        });

        // The per-type rows are turned back into models for the statistics record, which is
        // stamped with the time taken when shipping began.
        for (int i = 0; i < debtsDBList.size(); i++) {
            debtsModelList.add(new DebtsDB().convertDebtsToModel(debtsDBList.get(i)));
        }

        DebtsStat debtsStat = new DebtsStat();
        debtsStat.setOperationDate(currentTime);
        debtsStat.setSalePointId(salePointDB.getId());
        debtsStat.setItems(debtsModelList);

        realm.executeTransaction(realm12 -> {
            new DebtsStatDB().createDebtsStatDB(debtsStat, realm, salePointDB.getId());
        });

        // Sims and devices are counted for the log; items of any other type count only in the
        // total passed as list.size().
        int sim = 0;
        int device = 0;
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).getType().equals("Sim")) {
                sim++;
            } else if (this.list.get(i).getType().equals("Device")) {
                device++;
            }
        }
        int finalSim = sim;
        int finalDevice = device;
        realm.executeTransaction(realm1 -> {
            ShippingLogDB shippingLogDB = new ShippingLogDB();
            shippingLogDB.createLog(realm, finalSim, finalDevice,list.size(), salePoint.getId(), salePoint.getName(), salePoint.getPrimaryKey(), visitIDPK);
        });

        Toast.makeText(this, "Успешно отгружено!", Toast.LENGTH_SHORT).show();

        // Closing the screen here drops the in-memory list, since everything has been written
        // above.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_REQUEST_CODE_SCAN_DATES && resultCode == RESULT_OK) {
            // list is rebuilt from listResult, which keeps every scan returned since it was last
            // cleared, less deleted items. distinct keeps the first item per code, so earlier
            // scans win over later ones with the same code.
            list.clear();
            listResult.addAll((List<GoodsModel>) data.getExtras().get("resultScanList"));
            // When the extra is absent this becomes null and replaces any number chosen earlier.
            motivationNumber = data.getStringExtra("motivationNumber");
            // keep one entry per goods code
            Observable<List<GoodsModel>> observable = Observable.fromIterable(listResult)
                    .distinct(GoodsModel::getCode)
                    .toList()
                    .toObservable();
            // The stream runs over an in-memory list, so blockingFirst returns the one
            // deduplicated list at once; codes A, B, A in listResult give A, B in list.
            List<GoodsModel> listTemp = observable.blockingFirst();

            list.addAll(listTemp);
            adapterShipping.notifyDataSetChanged();

        }
        // Runs for cancelled scans too, so the totals and visibility always follow list.
        checkListToEmpty(list);
    }

    /**
     * Only the argument's size decides visibility; the count and sum shown are read from the
     * field. The sum is plain double text, so items at 100.0 and 50.5 show "150.5".
     */
    public void checkListToEmpty(List<GoodsModel> list) {
        if (list.size() > 0) {
            amountObj.setText(String.valueOf(this.list.size()));
            summ.setText(getSumObject(this.list, 0));
            shippingBtn.setVisibility(View.VISIBLE);
            llShippingObjRecycler.setVisibility(View.VISIBLE);
        } else {
            shippingBtn.setVisibility(View.GONE);
            llShippingObjRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the prices of the given list; summa is used only when the list is null, so
     * getSumObject(null, 5) gives "5.0".
     */
    private String getSumObject(List<GoodsModel> listGoodsModel, double summa) {
        double sum = 0;
        if (listGoodsModel != null) {
            for (int i = 0; i < listGoodsModel.size(); i++) {
                sum += listGoodsModel.get(i).getPrice();
            }
        } else {
            sum += summa;
        }
        return String.valueOf(sum);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed so the discard warning applies; every menu item is
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void removeList(int position) {
        GoodsModel removed = VisitActivityOffline.this.list.remove(position);
        // Walking backwards keeps each removal from shifting entries not yet checked; every entry
        // with the removed code goes, so codes A, B, A become B when A is removed.
        for (int i = listResult.size() - 1; i >= 0; i--) {
            if (Objects.equals(listResult.get(i).getCode(), removed.getCode())) {
                listResult.remove(i);
            }
        }
        // A full refresh renumbers the rows that followed the removed one.
        adapterShipping.notifyDataSetChanged();
        if (VisitActivityOffline.this.list.size() == 0) {
            // Entries with the deleted item's code are dropped from listResult above.
            // Clearing it when the last item goes makes the next scan start fresh.
            listResult.clear();
        }
        checkListToEmpty(list);
    }

    @Override
    public void showInfo(String info, boolean toast) {
        // A toast for short notes, otherwise a long snackbar on the main layout.
        if (toast)
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        else
            Snackbar.make(generalLayout, info, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void chooseMotivationNumber(List<String> listMotivation) {
        List<SimpleModel> simpleModelList = new ArrayList<>();
        // Each choice becomes a SimpleModel whose id is its index in the list.
        for (int i = 0; i < listMotivation.size(); i++) {
            simpleModelList.add(new SimpleModel().addNewSimpleModel(i, listMotivation.get(i), ""));
        }

        final View dialogSelectPoint = View.inflate(this, R.layout.dialog_seleted_radio_group_list, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(dialogSelectPoint);
        final androidx.appcompat.app.AlertDialog dialogCrimes = builder.create();
        dialogCrimes.show();
        RecyclerView crimesList = dialogSelectPoint.findViewById(R.id.list_radio_group_dialog);
        crimesList.setHasFixedSize(true);
        crimesList.setLayoutManager(new LinearLayoutManager(this));
        AdapterRadioDialog adapter = new AdapterRadioDialog(simpleModelList, this);
        adapter.setIdSelect(-3L);
        crimesList.setAdapter(adapter);

        // The selected entry goes through the presenter to resultMotivationNumber, which also
        // handles no selection; cancel only closes the dialog.
        dialogSelectPoint.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            visitActivityOfflinePresenter.resultMotivationNumber(adapter.getSelectedPoints());
            dialogCrimes.dismiss();
        });
        dialogSelectPoint.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> {
            dialogCrimes.dismiss();
        });
    }

    @Override
    public void resultMotivationNumber(SimpleModel point) {
        // Without camera permission the chosen number is kept in the field, because the scan only
        // starts later in onRequestPermissionsResult under code 1002. The number is the text
        // before " - ": "0123 - Неизвестно" gives "0123".
        if (point != null && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            motivationNumber = point.getName().split(" - ")[0];
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RequestCameraPermssionID + 1);
        } else {
            // With permission the scan starts at once with the number; with no selection only a
            // prompt is shown.
            if (point != null) {

                Intent response = new Intent(VisitActivityOffline.this, NewScanActivity.class);
                response.putExtra("goodsType", CHOOSE_SIM);
                response.putExtra("goodsCount", (Serializable) list);
                response.putExtra("motivationNumber", point.getName().split(" - ")[0]);
                startActivityForResult(response, GET_REQUEST_CODE_SCAN_DATES);
            } else
                showInfo("Выберите мотивационный номер", true);
        }

    }


    @Override
    public void onBackPressed() {
        // Scanned items are not stored until startShipping, so leaving with a non-empty list asks
        // first; the dialog ignores outside taps, so one of its buttons must be chosen.
        if (!VisitActivityOffline.this.list.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Завершение")
                    .setMessage("У вас имеются отсканированные товары. Если вы выйдете из отгрузки, то эти товары не сохраняться. Хотите продолжить?")
                    .setIcon(R.drawable.ic_info_black_24dp)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.yes),
                            (dialog, id) -> {
                                finish();
                            })
                    .setNeutralButton(getString(R.string.no),
                            (dialog, id) -> {
                            });
            AlertDialog alert = builder.create();
            alert.setCancelable(false);
            alert.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets it close its own Realm in onDetachedFromRecyclerView before
        // this activity closes its instance.
        recyclerView.setAdapter(null);
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 1001 came from the plain scan button and starts the scan with no motivation
            // number; a denial starts nothing.
            case RequestCameraPermssionID: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent response = new Intent(VisitActivityOffline.this, NewScanActivity.class);
                    response.putExtra("goodsType", CHOOSE_DEVICE);
                    response.putExtra("goodsCount", (Serializable) list);
                    startActivityForResult(response, GET_REQUEST_CODE_SCAN_DATES);
                }
            }
            break;
            // Code 1002 came from resultMotivationNumber and uses the number it saved in the
            // field.
            case RequestCameraPermssionID + 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent response = new Intent(VisitActivityOffline.this, NewScanActivity.class);
                    response.putExtra("goodsType", CHOOSE_SIM);
                    response.putExtra("goodsCount", (Serializable) list);
                    response.putExtra("motivationNumber", motivationNumber);
                    startActivityForResult(response, GET_REQUEST_CODE_SCAN_DATES);
                }
                break;
            }
        }
    }
}
