/*
 * Scans barcodes from the back camera and builds an in-memory list of GoodsModel entries, typed
 * Device or Sim by a mode read from the starting intent. Each detection is posted to the UI
 * thread, debounced for one second, and looked up among the GoodsModelDB rows in Realm. A code
 * bound to a sale point is refused, a stored free code keeps its id and price, and an unknown code
 * gets id 0 while the registration form opens. A consignation switch makes a typed price override
 * the price of new entries. The ready button returns the list to the caller, and the adapter calls
 * removeItem to drop entries.
 */
package ru.solvanor.dist_android.screen.offline.scan_offline;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.screen.offline.visit_offline.VisitActivityOffline;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.blank_for_create_new_good.RegisterNewGoods;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;

/**
 * Implements ScanOfflineView so AdapterScanOffline can call removeItem, and View.OnClickListener
 * for the ready button. All list, view and Realm work runs on the UI thread, because the detector
 * callback posts its work there.
 */
public class ScanOffline extends AppCompatActivity implements View.OnClickListener, ScanOfflineView {

    @BindColor(R.color.black)
    int black;

    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_scan_btn_ready)
    TextView tvBtnReady;
    @BindView(R.id.rv_scanoffline_activity_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.general_layout)
    LinearLayout linearLayout;
    /**
     * Row holding the consignation price field; it is visible only while the switch is on.
     */
    @BindView(R.id.ll_shipping_price_description)
    LinearLayout llprice;
    @BindString(R.string.noGoodsInDB)
    String noGoodsInDB;
    @BindView(R.id.consignation_switch_offline)
    Switch consignationSwitch;
    @BindString(R.string.scanning_finished)
    String scanningFinished;
    @BindView(R.id.tv_scanoffline_description)
    TextView tvDescription;
    @BindView(R.id.txtResult)
    TextView txtResulted;
    /**
     * The consignation price for each item. Its text is parsed both as an int into consignation
     * and as a double into each new model's price, so 150 gives 150 and 150.0.
     */
    @BindView(R.id.set_count_for_one_goods)
    EditText priceOneGoods;
    @BindString(R.string.title_scan_code)
    String textTitleScan;

    /**
     * Not bound by ButterKnife but looked up in onCreate. Its surface callbacks start and stop
     * cameraSource.
     */
    SurfaceView cameraPreview;
    BarcodeDetector barcodeDetector;
    CameraSource cameraSource;
    /**
     * Request code for the camera permission dialog, matched in onRequestPermissionsResult.
     */
    final int RequestCameraPermssionID = 1001;
    /**
     * Shows listGoodsModelForTemporarily itself, so every change to that list needs a following
     * notifyDataSetChanged to appear on screen.
     */
    private AdapterScanOffline adapter;

    /**
     * Handles only request 1001. When the permission is granted, it starts the camera on the
     * preview holder, because surfaceCreated returned without starting it. A denial leaves the
     * preview blank until the surface is created again and asks once more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case RequestCameraPermssionID: { // запрос доступа к камере
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) { // если разрешение не предоставлено
                    return;
                }
                // Checks the permission again with the system right before start, since starting
                // the camera needs it at call time.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { // если права доступа не предоставлены
                    return;
                }
                try {
                    cameraSource.start(cameraPreview.getHolder());
                } catch (IOException e) {
                    // An IOException from start is only printed, so the preview stays blank with
                    // no message to the user.
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Sent as the result code, not the request code, when the ready button returns the list. The
     * caller has to compare against 200 rather than RESULT_OK.
     */
    static final int GET_REQUEST_CODE_SCAN_DATES = 200;
    /**
     * Request code for the registration form. onActivityResult reloads goods only for this code
     * together with RESULT_OK and non-null data.
     */
    static final int SET_REQUEST_OFFLINE_CODE_SCAN_DATES = 1331; // on activity result
    /**
     * Debounce flag, read and written only on the UI thread. It is set when a code is accepted and
     * cleared one second later.
     */
    boolean scaned = false;
    private Realm realm;
    /**
     * Holds the last accepted scan. It is set before openBlankToRegisterNewGoods reads it.
     */
    private String code = ""; // code passed to the new goods form
    /**
     * Text of the long toast shown in goToMainWindow.
     */
    String textToShippAndCharge; // TEXT OF TOAST
    /**
     * Shared by reference with the adapter, which sees additions and removals after
     * notifyDataSetChanged. It starts empty each time the activity is created.
     */
    List<GoodsModel> listGoodsModelForTemporarily; // adding to this and convert to bd
    long userId; // agent id for scanned goods
    private SalePointModel salePointModel; // for viewing trade point while adding new device to trade point
    /**
     * Mode codes taken from the intent. DEVICE equal to 100 selects the device branch and SIM
     * equal to 101 the SIM branch. With both left at 0, a scan only updates the shown text and
     * code.
     */
    int DEVICE = 0; // если физ товар
    int SIM = 0; // если сим

    // Логика консигнации
    boolean isCinsign = false; // Default -- false; Consign items -- true
    int consignation = 0; // Sum consign any goods on this DEV/SIM card
    /**
     * Every GoodsModelDB row. Its size picks the empty-database branch and sets how many times the
     * duplicate lookup runs; functionWithDBREALM reloads it.
     */
    RealmResults<GoodsModelDB> goodsModelDBS; // for convenient and fast route in modelRealm

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_offline);
        // Binds the annotated views, colour and strings, so no bound field may be touched before
        // this call.
        ButterKnife.bind(this);
        cameraPreview = findViewById(R.id.surface_view_scan_QP_BAR_CODE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // disable landscape orientation
        // Left empty because titleToolbar carries the scan title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // включить кнопку назад
        titleToolbar.setText(textTitleScan);

        listGoodsModelForTemporarily = new ArrayList<>();

        userId = TokenUser.getToken(this).getUser().getId();
        // The caller must put a SalePointModel under idTradePoint. Without any extras, getExtras()
        // returns null and this line throws.
        salePointModel = (SalePointModel) getIntent().getExtras().get("idTradePoint");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance, plus this activity as its ScanOfflineView for
        // removals.
        adapter = new AdapterScanOffline(this, listGoodsModelForTemporarily);
        adapter.setScanOfflineView(this);
        recyclerView.setAdapter(adapter);

        // The list was just created, so this always runs. The empty hint shows and the list stays
        // hidden until the first accepted scan.
        if (listGoodsModelForTemporarily.size() == 0) {
            tvDescription.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // A non-zero deviceChoosen wins, and simChoosen is read only when it is 0. Example:
        // deviceChoosen 100 and simChoosen 101 give DEVICE 100 and SIM 0, so only device scans are
        // handled.
        if (getIntent().getIntExtra("deviceChoosen", DEVICE) != 0) {
            DEVICE = getIntent().getIntExtra("deviceChoosen", DEVICE);
        } else if (getIntent().getIntExtra("simChoosen", SIM) != 0) {
            SIM = getIntent().getIntExtra("simChoosen", SIM);
        }

        // Switching on shows the price row, resets the field to 0 and attaches a watcher that
        // keeps isCinsign and consignation in step with the typed text.
        consignationSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                llprice.setVisibility(View.VISIBLE);
                priceOneGoods.setText("0");
                priceOneGoods.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // whole number, such as 12.5 or a lone minus sign.
                        if (priceOneGoods != null && !Objects.equals(priceOneGoods.getText().toString(), "")) {
                            isCinsign = true;
                            // An empty field leaves the previous consignation in place and clears
                            // isCinsign. Only non-empty text updates the sum and sets isCinsign.
                            consignation = Integer.parseInt(priceOneGoods.getText().toString());
                        } else {
                            isCinsign = false;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            } else {
                // Switching off resets both consignation values, so new scans take the stored or
                // zero price again. Models already in the list keep the price they were given.
                priceOneGoods.setText("0");
                isCinsign = false;
                consignation = 0;
                llprice.setVisibility(View.GONE);
            }
        });

        // Realm instances are confined to the thread that opened them, so the queries in the
        // detector callback must run on the UI thread, as the post below ensures. The instance is
        // closed in onDestroy.
        realm = Realm.getDefaultInstance();
        functionWithDBREALM();

        // for BTN
        tvBtnReady.setOnClickListener(this);

        //CAMREA SCAN CODE
        barcodeDetector = new BarcodeDetector.Builder(this).build();
        // Asks for a 1600x1024 preview at 30 fps from the back camera with autofocus. The camera
        // source uses the closest size and rate the device supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(1600, 1024).setFacing(CameraSource.CAMERA_FACING_BACK).setAutoFocusEnabled(true).setRequestedFps(30.0f).build();

        // call back
        cameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            // Without camera permission, this asks for it and returns. onRequestPermissionsResult
            // then starts the camera on the preview holder.
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // need Permission
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ScanOffline.this, new String[]{Manifest.permission.CAMERA}, RequestCameraPermssionID);
                    return;
                }
                try {
                    cameraSource.start(holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

                cameraSource.stop();

            }
        });

        //END CAMREA SCAN CODE

        // function for checked value(String) on scan realize this call back
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            // Called on the detector's worker thread for processed frames. With nothing detected
            // it does nothing; otherwise the work is posted to the UI thread, where the list,
            // views and Realm are touched.
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> devicesFind = detections.getDetectedItems();

                if (devicesFind.size() != 0) {
                    // Posted blocks run one after another on the UI thread, so scaned and the list
                    // need no locking.
                    txtResulted.post(() -> {

                        // At the requested 30 fps, frames arrive about every 33 ms. Only the first
                        // post after the flag clears handles a code; later posts within that
                        // second skip to the visibility block.
                        if (!scaned) {
                            scaned = true;
                            ((Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
                            // When several codes are in view, only the first detected item is
                            // used.
                            String codeFromScanner = devicesFind.valueAt(0).displayValue; // this String value
                            txtResulted.setText(codeFromScanner);
                            code = codeFromScanner;
                            Log.d("SCANNER", codeFromScanner);
                            boolean goodsIsNotDublicate = false; // "true" == this item is already bound to a sale point in DB

                            //FOR CHECK THIS ITEM IN PRE DB
                            for (int i = 0; i < goodsModelDBS.size(); i++) {
                                GoodsModelDB model = realm.where(GoodsModelDB.class).equalTo("code", codeFromScanner).findFirst(); // try search as code from DB
                                // True only for a stored row with a non-zero idSalePoint. Example:
                                // a code stored with idSalePoint 5 is refused, while one stored
                                // with idSalePoint 0 counts as free.
                                goodsIsNotDublicate = model != null && model.getIdSalePoint() != 0; // check
                            }

                            if (goodsIsNotDublicate) {
                                // then dublicate this goods in db
                                Toast toast = Toast.makeText(ScanOffline.this, "Данный товар уже отгружен!", Toast.LENGTH_SHORT);
                                // Places the toast at the top, shifted down by 80 dp converted to
                                // pixels; at a display density of 2.0 that is 160 px.
                                toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
                                toast.show();
                            } else {
                                // Device mode. Its branches fill the same fields and differ only
                                // in the id, the code source and the fallback price.
                                if (DEVICE == 100) {
                                    GoodsModel model = new GoodsModel();

                                    // before add or check realm DB
                                    if (goodsModelDBS == null || goodsModelDBS.size() == 0) {
                                        model.setId(0L);
                                        model.setCode(codeFromScanner);
                                        model.setName("Девайс");
                                        model.setActivated(false);
                                        model.setModel(null);
                                        model.setAgentId(userId);
                                        // Consignation wins over any stored price. With 150 in the
                                        // field the price is 150.0 and the flag is true.
                                        if (isCinsign) {
                                            model.setPrice(Double.parseDouble(priceOneGoods.getText().toString())); // Set consign value
                                            model.setConsignationIs(isCinsign); // true
                                        } else {
                                            model.setPrice(0.0);
                                            model.setConsignationIs(isCinsign); // false
                                        }
                                        model.setType("Device");

                                        // Called before the add, so the snackbar shows only when
                                        // no earlier entry has this code. A repeated code is still
                                        // added again.
                                        showToastIfGoodsAddFirstTime(model);

                                        listGoodsModelForTemporarily.add(model); // add manual on OFFLINE mode
                                        openBlankToRegisterNewGoods(); // unknown code: register it
                                    } else {
                                        if (goodsModelDBS.size() > 0) {
                                            // The scanned code is looked up among all stored
                                            // goods. A code that none holds goes to the final else
                                            // branch and gets id 0.
                                            if (realm.where(GoodsModelDB.class).equalTo("code", codeFromScanner).findFirst() != null) {
                                                // A stored code not bound to a sale point keeps its
                                                // stored id and code. It takes the stored price
                                                // unless consigning, and no registration form is
                                                // opened.
                                                GoodsModelDB model_db = realm.where(GoodsModelDB.class).equalTo("code", codeFromScanner).findFirst();
                                                if (model_db != null) {
                                                    model.setId(model_db.getId());
                                                    model.setCode(model_db.getCode());
                                                    model.setName("Девайс");
                                                    model.setActivated(false);
                                                    model.setModel(null);
                                                    model.setAgentId(userId);
                                                    if (isCinsign) {
                                                        model.setPrice(Double.parseDouble(priceOneGoods.getText().toString())); // Set consign value
                                                        model.setConsignationIs(isCinsign); // true
                                                    } else {
                                                        model.setPrice(model_db.getPrice());
                                                        model.setConsignationIs(isCinsign); // false
                                                    }
                                                    model.setType("Device");

                                                    showToastIfGoodsAddFirstTime(model); // notify if new

                                                    listGoodsModelForTemporarily.add(model); // add manual on OFFLINE mode
                                                } else {
                                                    model.setId(0L);
                                                    model.setCode(codeFromScanner);
                                                    model.setName("Девайс");
                                                    model.setActivated(false);
                                                    model.setModel(null);
                                                    model.setAgentId(userId);
                                                    if (isCinsign) {
                                                        model.setPrice(Double.parseDouble(priceOneGoods.getText().toString())); // Set consign value
                                                        model.setConsignationIs(isCinsign); // true
                                                    } else {
                                                        model.setPrice(0.0);
                                                        model.setConsignationIs(isCinsign); // false
                                                    }
                                                    model.setType("Device");
                                                }
                                            } else {
                                                model.setId(0L);
                                                model.setCode(codeFromScanner);
                                                model.setName("Девайс");
                                                model.setActivated(false);
                                                model.setModel(null);
                                                model.setAgentId(userId);
                                                if (isCinsign) {
                                                    model.setPrice(Double.parseDouble(priceOneGoods.getText().toString())); // Set consign value
                                                    model.setConsignationIs(isCinsign); // true
                                                } else {
                                                    model.setPrice(0.0);
                                                    model.setConsignationIs(isCinsign); // false
                                                }
                                                model.setType("Device");

                                                showToastIfGoodsAddFirstTime(model); // notify if new

                                                listGoodsModelForTemporarily.add(model); // add manual on OFFLINE mode
                                                openBlankToRegisterNewGoods(); // unknown code: register it
                                            }
                                        }
                                    }
                                } else if (SIM == 101) {

                                    // for check isDigit
                                    if ((codeFromScanner.replaceAll("[\\s\\d]", "").length()) > 0) { // letters or symbols by length in any case more -> 0
                                        Toast toast = Toast.makeText(ScanOffline.this, "В данном штрих коде содержаться буквы или символы!", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
                                        toast.show();
                                    } else {
                                        if (codeFromScanner.length() == 10) { // valid result for length 10

                                            GoodsModel model = new GoodsModel();

                                            // before add or check realm DB
                                            if (goodsModelDBS == null || goodsModelDBS.size() == 0) { // not have realm use it
                                                model.setId(0L);
                                                model.setCode(codeFromScanner);
                                                model.setName(getString(R.string.sim_card));
                                                model.setActivated(false);
                                                model.setModel(null);
                                                model.setAgentId(userId);
                                                if (isCinsign) {
                                                    model.setPrice(Double.parseDouble(priceOneGoods.getText().toString())); // Set consign value
                                                    model.setConsignationIs(isCinsign); // true
                                                } else {
                                                    model.setPrice(0.0);
                                                    model.setConsignationIs(isCinsign); // false
                                                }
                                                model.setType("Sim");

                                                showToastIfGoodsAddFirstTime(model); // notify if new

                                                listGoodsModelForTemporarily.add(model); // add manual on OFFLINE mode

                                                showToastIfGoodsAddFirstTime(model);
                                                openBlankToRegisterNewGoods(); // unknown code: register it
                                            } else {
                                                if (goodsModelDBS.size() > 0) {
                                                    // Same lookup as in device mode. A stored SIM keeps
                                                    // its id and, unless consigning, its price.
                                                    if (realm.where(GoodsModelDB.class).equalTo("code", codeFromScanner).findFirst() != null) {
                                                        GoodsModelDB model_db = realm.where(GoodsModelDB.class).equalTo("code", codeFromScanner).findFirst();
                                                        if (model_db != null) {
                                                            model.setId(model_db.getId());
                                                            model.setCode(model_db.getCode());
                                                            model.setName(getString(R.string.sim_card));
                                                            model.setActivated(false);
                                                            model.setModel(null);
                                                            model.setAgentId(userId);
                                                            if (isCinsign) {
                                                                model.setPrice(Double.parseDouble(priceOneGoods.getText().toString())); // Set consign value
                                                                model.setConsignationIs(isCinsign); // true
                                                            } else {
                                                                model.setPrice(model_db.getPrice());
                                                                model.setConsignationIs(isCinsign); // false
                                                            }
                                                            model.setType("Sim");

                                                            showToastIfGoodsAddFirstTime(model); // notify if new

                                                            listGoodsModelForTemporarily.add(model); // add manual on OFFLINE mode
                                                        } else {
                                                            model.setId(0L);
                                                            model.setCode(codeFromScanner);
                                                            model.setName(getString(R.string.sim_card));
                                                            model.setActivated(false);
                                                            model.setModel(null);
                                                            model.setAgentId(userId);
                                                            if (isCinsign) {
                                                                model.setPrice(Double.parseDouble(priceOneGoods.getText().toString())); // Set consign value
                                                                model.setConsignationIs(isCinsign); // true
                                                            } else {
                                                                model.setPrice(0.0);
                                                                model.setConsignationIs(isCinsign); // false
                                                            }
                                                            model.setType("Sim");

                                                            showToastIfGoodsAddFirstTime(model); // notify if new
                                                        }
                                                    } else {
                                                        // An unknown SIM code with a non-empty table is
                                                        // added with id 0 and price 0 unless consigning, and
                                                        // the registration form opens for it.
                                                        model.setId(0L);
                                                        model.setCode(codeFromScanner);
                                                        model.setName(getString(R.string.sim_card));
                                                        model.setActivated(false);
                                                        model.setModel(null);
                                                        model.setAgentId(userId);
                                                        if (isCinsign) {
                                                            model.setPrice(Double.parseDouble(priceOneGoods.getText().toString())); // Set consign value
                                                            model.setConsignationIs(isCinsign); // true
                                                        } else {
                                                            model.setPrice(0.0);
                                                            model.setConsignationIs(isCinsign); // false
                                                        }
                                                        model.setType("Sim");

                                                        showToastIfGoodsAddFirstTime(model); // notify if new

                                                        listGoodsModelForTemporarily.add(model); // add manual on OFFLINE mode
                                                        openBlankToRegisterNewGoods(); // unknown code: register it
                                                    }
                                                }
                                            }
                                        } else {
                                            Toast toast = Toast.makeText(ScanOffline.this, "Ошибка опознования сим карты!", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
                                            toast.show();
                                        }
                                    }
                                }
                            }
                            new Handler().postDelayed(() -> scaned = false, 1000L); // 1 sec before the next scan is accepted
                        }
                        // Runs on every posted detection, even while debounced. It only shows the
                        // list and the ready button; hiding them is left to chechListForEmpty.
                        if (!listGoodsModelForTemporarily.isEmpty()) {
                            tvDescription.setVisibility(View.GONE);
                            tvBtnReady.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows an indefinite snackbar with the code only when no entry in the list already has the
     * same code. It only notifies and the caller does the add. Both branches compare codes with
     * equals and give the same answer; the stream form needs API 24.
     */
    private void showToastIfGoodsAddFirstTime(GoodsModel model) {
        boolean checkForDublicate = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { // below Android 7.0 (no streams)
            for (GoodsModel item : listGoodsModelForTemporarily) {
                if (model.getCode().equals(item.getCode())) {
                    checkForDublicate = true;
                    break;
                }
            }
        } else {
            checkForDublicate = listGoodsModelForTemporarily
                    .stream()
                    .map(GoodsModel::getCode)
                    .anyMatch(model.getCode()::equals);
        }
        if (!checkForDublicate) {

            // LENGTH_INDEFINITE keeps it on screen until the close action is tapped or another
            // snackbar replaces it. The empty action still dismisses it.
            Snackbar snackbar = Snackbar.make(linearLayout, "Отсканированно: " + model.getCode(), Snackbar.LENGTH_INDEFINITE)
                    .setAction("Закрыть", v -> {
                    });
            snackbar.show();

        }
    }

    /**
     * The toolbar's back arrow goes through onBackPressed, so unsaved scans get the same
     * confirmation dialog. Every item is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    /**
     * Queries every GoodsModelDB row into goodsModelDBS. It runs in onCreate and again after a
     * registration, so later scans see the new goods.
     */
    void functionWithDBREALM() {
        goodsModelDBS = realm.where(GoodsModelDB.class).findAll(); //Shipping Device or Sim  OFFLINE mode
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_scan_btn_ready:
                if (listGoodsModelForTemporarily.size() != 0 && listGoodsModelForTemporarily != null) {
                    Intent intent = new Intent(ScanOffline.this, VisitActivityOffline.class);
                    // The list travels as a Serializable extra, so every GoodsModel in it has to
                    // be serializable for the intent to be delivered.
                    intent.putExtra("resultScanList", (Serializable) listGoodsModelForTemporarily);
                    // These extras are the switch's current state, not values per item. Each model
                    // already carries its own price and consignation flag.
                    intent.putExtra("isConsignation", isCinsign); // true
                    intent.putExtra("consignSum", consignation); // any sum
                    setResult(GET_REQUEST_CODE_SCAN_DATES, intent);
                    finish();
                } else {
                    Toast.makeText(this, "Ни один товар еще не отсканировано!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }

    }

    /**
     * Открыть бланк для регистрации нового товара
     */
    void openBlankToRegisterNewGoods() {
        // Sends the last accepted code to the registration form, whose result comes back in
        // onActivityResult under request code 1331. The scanned model stays in the list whatever
        // the form returns.
        Intent intent = new Intent(ScanOffline.this, RegisterNewGoods.class);
        intent.putExtra("getcodeFromSCAN", code);
        startActivityForResult(intent, SET_REQUEST_OFFLINE_CODE_SCAN_DATES);
    }

    /**
     * Завершаем все действия и передаем данные обратно в торг точку
     */
    void goToMainWindow() {
        // Ends the screen with RESULT_OK and the sale point read in onCreate under
        // idSalePointFromScan. No scanned list is attached on this path.
        Toast.makeText(ScanOffline.this, textToShippAndCharge, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(ScanOffline.this, ViewingTradePoint.class);
        intent.putExtra("idSalePointFromScan", salePointModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Если наш айди-результат совпал с заданным ID,
     * то обновляем список и перечитываем товары из БД.
     *
     * @param requestCode Изходящий Id
     * @param resultCode  Результат активити
     * @param data        Данные результата
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration that returns data refreshes anything. The adapter is
        // notified and goods are queried again, so rescanning the same code finds its stored row;
        // the list itself is not changed here.
        if (requestCode == SET_REQUEST_OFFLINE_CODE_SCAN_DATES && resultCode == RESULT_OK && data != null) {
            if (listGoodsModelForTemporarily != null) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // reload goods from Realm
                functionWithDBREALM();
            }
            Toast toast = Toast.makeText(this, "Товар успешно добавлен", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
            toast.show();
        }
    }

    /**
     * Удаление из списка товаров
     * @param position Позиция удаления
     */
    @Override
    public void removeItem(int position) {
        // position comes from the adapter and must lie within the list, or remove(int) throws
        // IndexOutOfBoundsException.
        listGoodsModelForTemporarily.remove(position); // need position
        adapter.notifyDataSetChanged();
        if (listGoodsModelForTemporarily.size() == 0) {
            listGoodsModelForTemporarily.clear();
        }
        // need check list
        chechListForEmpty(listGoodsModelForTemporarily);
    }

    /**
     * Shows the ready button and the list while entries remain, and hides both when it is empty.
     * The description text is left as it is.
     */
    private void chechListForEmpty(List<GoodsModel> modelList) {
        if (modelList.size() > 0) {
            tvBtnReady.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tvBtnReady.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // CameraSource.release also releases the barcode detector it wraps.
        cameraSource.release();
        // Closing Realm invalidates goodsModelDBS and any later query through realm.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With scanned entries, this asks before leaving. Yes finishes without setting a result,
        // so the list is dropped; with an empty list the screen finishes directly.
        if(!listGoodsModelForTemporarily.isEmpty()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(ScanOffline.this);
            builder.setTitle("Завершение")
                    .setMessage("У вас имеются отсканированные товары. Если вы выйдете из сканера, то эти товары не сохраняться. Хотите продолжить?")
                    .setIcon(R.drawable.ic_info_black_24dp)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.yes), (dialog, id) -> finish())
                    .setNeutralButton(getString(R.string.no), (dialog, id) -> {

                    });

            AlertDialog alert = builder.create();
            // This setting on the dialog overrides the builder's setCancelable(true), so back and
            // outside taps do not close it and only a button does.
            alert.setCancelable(false);
            alert.show();

        }
        else {
            finish();
        }
    }
}
