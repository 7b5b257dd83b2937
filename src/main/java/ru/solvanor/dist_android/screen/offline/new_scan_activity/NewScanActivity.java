/*
 * Scans barcodes with the rear camera, turns each new code into a GoodsModel for a device or a SIM
 * card, and returns the collected list to the calling screen. onCreate reads the goods type, any
 * previously scanned list and the motivation number from the intent, then wires the consignation
 * switch, the barcode detector and the camera source. onResume calls settingCameraSource, which
 * either asks for camera permission or attaches a surface callback that starts the camera. Each
 * detection is handled on the UI thread, limited to one code per second by delayFinished, checked
 * against Realm, and then appended through showToastIfGoodsAddFirstTime, which skips duplicates.
 * The Realm instance opened in onCreate is closed in onDestroy together with the camera source.
 */
package ru.solvanor.dist_android.screen.offline.new_scan_activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.screen.offline.visit_offline.VisitActivityOffline;

public class NewScanActivity extends AppCompatActivity implements NewScanView, View.OnClickListener {

    @BindView(R.id.general_layout)
    LinearLayout linearLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tv_scan_btn_ready)
    TextView tvBtnReady;
    //layout for show price for one goods on consignation flow
    @BindView(R.id.consignation_switch_offline)
    Switch consignationSwitch;
    @BindView(R.id.ll_shipping_price_description)
    LinearLayout llprice;
    @BindView(R.id.set_count_for_one_goods)
    EditText priceOneGoods;

    //for work with camera and get code
    @BindView(R.id.surface_view_scan_QP_BAR_CODE)
    SurfaceView cameraPreview;
    @BindView(R.id.tv_scan_offline_description)
    TextView tvDescription;
    @BindView(R.id.txtResult)
    TextView tvGoodsCounter;
    /**
     * Agent id from the stored token, stamped on every model built from a scan.
     */
    private long userId;
    /**
     * Goods type from the "goodsType" extra, or -1 when the extra is absent; scans are only turned
     * into models when it equals DEVICE or SIM.
     */
    private int SHIPPING_GOODS_TYPE;
    /**
     * Scanned goods kept for this screen; it starts with any list passed in, grows by unique code
     * and is returned as the activity result.
     */
    private List<GoodsModel> listGoodsModelForTemporarily = new ArrayList<>();
    //название мотивационного номера
    private String motivationNumber;
    private String mtn;
    /**
     * Consignation flag copied into each new model, driven by consignationSwitch.
     */
    boolean isCinsign = false;

    /**
     * Goods type codes compared against SHIPPING_GOODS_TYPE.
     */
    private int DEVICE = 100;
    private int SIM = 101;
    /**
     * Opened in onCreate and queried from the UI thread inside the detection callback, so it is
     * used only on the thread that opened it.
     */
    private Realm realm;

    private CameraSource cameraSource;
    /**
     * Gate for scan handling: cleared when a code is handled and set again one second later, so a
     * barcode held in front of the camera is not handled on every frame.
     */
    private boolean delayFinished = true;

    /**
     * Same request code that settingCameraSource passes to requestPermissions and that
     * onRequestPermissionsResult matches.
     */
    final int RequestCameraPermssionID = 1001;

    @BindString(R.string.title_scan_code)
    String textTitleScan;
    @BindString(R.string.scanning_finished)
    String scanningFinished;
    @BindString(R.string.noGoodsInDB)
    String noGoodsInDB;

    //view when choose device
    @BindView(R.id.ll_device_model_description)
    View llDeviceModelDescription;
    @BindView(R.id.device_model_title)
    TextView tvDeviceModel;
    @BindView(R.id.device_model_name)
    EditText etDeviceModel;
    @BindView(R.id.ll_device_color_description)
    View llDeviceColorDescription;
    @BindView(R.id.device_color_title)
    TextView tvDeviceColor;
    @BindView(R.id.device_color_name)
    EditText etDeviceColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_scan);
        ButterKnife.bind(this);

        // Realm must be open before any detection arrives, because each scan looks its code up in
        // GoodsModelDB.
        realm = Realm.getDefaultInstance();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolbar.setText(textTitleScan);

        userId = TokenUser.getToken(this).getUser().getId();
        // With no "goodsType" extra this is -1, so no form fields are hidden and a scan not found
        // in the database adds nothing.
        SHIPPING_GOODS_TYPE = getIntent().getIntExtra("goodsType", -1);

        // Restores goods scanned earlier so that duplicates are still rejected and the counter
        // starts from the right value, e.g. 3 items shows "3 шт.".
        List<GoodsModel> goodsModelList = (List<GoodsModel>) getIntent().getSerializableExtra("goodsCount");
        motivationNumber = getIntent().getStringExtra("motivationNumber");

        if (goodsModelList != null) {
            listGoodsModelForTemporarily.addAll(goodsModelList);
            if (!listGoodsModelForTemporarily.isEmpty()) {

                tvGoodsCounter.setText(String.format("%s шт.", String.valueOf(listGoodsModelForTemporarily.size())));
                tvDescription.setVisibility(View.GONE);
                tvBtnReady.setVisibility(View.VISIBLE);
            }
        }

        // Only changes the hint; the permission itself is requested in onResume through
        // settingCameraSource.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            tvDescription.setText("Нет доступа к использованию камеры");

        // SIM cards need no model or colour fields, and the price row stays hidden until
        // consignation is switched on.
        if (SHIPPING_GOODS_TYPE == SIM){
            llDeviceColorDescription.setVisibility(View.GONE);
            llDeviceModelDescription.setVisibility(View.GONE);
            llprice.setVisibility(View.GONE);
        }

        // For devices the switch sets the flag directly. For SIM cards it shows the price row, and
        // the flag then follows the price text. Switching off clears the flag, and for SIM cards
        // it also resets the price to "0" and hides the row.
        consignationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (SHIPPING_GOODS_TYPE == SIM){
                    llprice.setVisibility(View.VISIBLE);
                    priceOneGoods.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The flag is true only while a price is typed: an empty field gives
                            // false and "150" gives true.
                            isCinsign = !Objects.equals(priceOneGoods.getText().toString(), "");
                        }
                        @Override public void afterTextChanged(Editable s) {}
                    });
                } else {
                    isCinsign = true;
                }
            } else {
                isCinsign = false;
                if (SHIPPING_GOODS_TYPE == SIM){
                    priceOneGoods.setText("0");
                    isCinsign = false;
                    llprice.setVisibility(View.GONE);
                }
            }
        });


        // Accepts every barcode format; SIM codes are filtered by content further down.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1600, 1024)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .setRequestedFps(30f)
                .build();
        // receiveDetections is called off the UI thread, so all work that touches views, Realm or
        // the list is posted to tvGoodsCounter.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    tvGoodsCounter.post(() -> {
                        if (delayFinished) {
                            //vibration of the vibrator, when barcode is sсanned
                            Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                            vibrator.vibrate(40);

                            delayFinished = false;
                            // Only the first detected barcode in a frame is used.
                            String barcode = barcodes.valueAt(0).displayValue;
                            GoodsModel model;

                            //поиск в БД
                            GoodsModelDB isGoods = realm.where(GoodsModelDB.class).equalTo("code", barcode).findFirst();
                            if (isGoods == null) {
                                model = new GoodsModel();
                                if (SHIPPING_GOODS_TYPE == DEVICE) {
                                    model.setId(0);
                                    model.setCode(barcode);
                                    model.setName("Девайс");
                                    model.setActivated(false);
                                    model.setAgentId(userId);
                                    if (isCinsign)
                                        model.setConsignationIs(isCinsign);
                                    else
                                        model.setConsignationIs(isCinsign);
                                    model.setType("Device");
                                    // An empty or non-numeric price (e.g. "12,5") throws
                                    // NumberFormatException, so the device is not added and a
                                    // toast asks for a valid price.
                                    try {
                                        model.setPrice(Double.parseDouble(priceOneGoods.getText().toString()));
                                        model.setModel(etDeviceModel.getText().toString());
                                        model.setNote(etDeviceColor.getText().toString());
                                        showToastIfGoodsAddFirstTime(model); //for change and plus count goods for user
                                    } catch (NumberFormatException e) {
                                        Toast toast = Toast.makeText(NewScanActivity.this, "Укажите корректную цену товара!", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
                                        toast.show();
                                    }
                                } else if (SHIPPING_GOODS_TYPE == SIM) {
                                    // Removes whitespace and digits; anything left means letters
                                    // or symbols. For example "12 34A" leaves "A" and is rejected,
                                    // while "123456789" leaves "".
                                    if (barcode.replaceAll("[\\s\\d]", "").length() > 0) {
                                        Toast toast = Toast.makeText(NewScanActivity.this, "В данном штрих коде содержаться буквы или символы!", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
                                        toast.show();
                                    } else {
                                        // A SIM code must have 9 or 10 characters: "123456789"
                                        // passes, and an 11-character code shows the recognition
                                        // error.
                                        if (barcode.length() == 9 || barcode.length() == 10) {
                                            model.setId(0);
                                            model.setCode(barcode);
                                            model.setName(getString(R.string.sim_card));
                                            model.setActivated(false);
                                            model.setModel(null);
                                            model.setAgentId(userId);
                                            // The label meaning "no motivation number" is stored
                                            // as an empty string; any other value is stored as
                                            // given.
                                            if (Objects.equals(motivationNumber, "Без мотивационного номера"))
                                                model.setMotivationNumber("");
                                            else model.setMotivationNumber(motivationNumber);
                                            // With consignation on, the typed price is parsed.
                                            // With it off, the price is fixed at 0.
                                            if (isCinsign) {
                                                model.setPrice(Double.parseDouble(priceOneGoods.getText().toString()));
                                                model.setConsignationIs(isCinsign);
                                            } else {
                                                model.setPrice(0D);
                                                model.setConsignationIs(isCinsign);
                                            }
                                            model.setType("Sim");
                                            showToastIfGoodsAddFirstTime(model); //for change and plus count goods for user
                                        } else {
                                            Toast toast = Toast.makeText(NewScanActivity.this, "Ошибка опознования сим карты!", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
                                            toast.show();
                                        }
                                    }
                                }
                            } else {
                                Toast toast = Toast.makeText(NewScanActivity.this, "Данный товар уже отгружен!", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
                                toast.show();
                            }

                            // The Handler is created on the UI thread, so after 1000 ms
                            // delayFinished is reopened on that same thread.
                            Handler handler = new Handler();
                            handler.postDelayed(() -> delayFinished = true, 1000);
                        }
                        // Runs for every posted detection, even while the gate is closed, so the
                        // ready button appears as soon as the list has any goods.
                        if (!listGoodsModelForTemporarily.isEmpty()) {
                            tvDescription.setVisibility(View.GONE);
                            tvBtnReady.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
        tvBtnReady.setOnClickListener(this);
    }

    /**
     * Adds the model only if no listed item has the same code. The stream on API 24+ and the loop
     * on older versions give the same result. A new item shows a snackbar that stays until closed
     * and updates the counter to the list size.
     */
    private void showToastIfGoodsAddFirstTime(GoodsModel model) {
        //поиск в списке листа с моделью данных
        boolean isModelAlredyAdd = false;
        boolean isModelMatchesCode = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isModelMatchesCode = listGoodsModelForTemporarily.stream()
                    .map(GoodsModel::getCode)
                    .anyMatch(model.getCode()::equals);
        } else {
            for (GoodsModel listModel : listGoodsModelForTemporarily) {
                if (model.getCode().equals(listModel.getCode())) {
                    isModelMatchesCode = true;
                    break;
                }
            }
        }
        isModelAlredyAdd = isModelMatchesCode;
        if (!isModelAlredyAdd) {
            String snackTitle = "Отсканировано: " + model.getCode();
            Snackbar snackbar = Snackbar
                    .make(linearLayout, snackTitle, Snackbar.LENGTH_INDEFINITE)
                    .setAction("Закрыть", view -> {

                    });
            snackbar.show();

            listGoodsModelForTemporarily.add(model);

            tvGoodsCounter.setText(String.format("%s шт.", String.valueOf(listGoodsModelForTemporarily.size() + 0)));
        }

    }

    /**
     * Acts only for the ready button with at least one scanned item. It returns the list as the
     * Serializable "resultScanList" extra, plus the motivation number, through setResult to the
     * screen that started this one.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_scan_btn_ready &&
                listGoodsModelForTemporarily.size() != 0 &&
                listGoodsModelForTemporarily != null
        ) {
            Intent intent = new Intent(this, VisitActivityOffline.class);
            intent.putExtra("resultScanList", (Serializable) listGoodsModelForTemporarily);
            intent.putExtra("motivationNumber", motivationNumber);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the camera and the Realm instance opened in onCreate.
        if (cameraSource != null)
            cameraSource.release();
        if (realm != null)
            realm.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the camera setup is retried after returning from the permission
        // dialog or from the background.
        settingCameraSource();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final int RequestCameraPermssionID = 1001;
        switch (requestCode) {
            case RequestCameraPermssionID: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    try {
                        cameraSource.start(cameraPreview.getHolder());
                        tvDescription.setText("Наведите камеру на штрих код \nи отсканируйте его");
                    } catch (IOException e) {
                        e.printStackTrace();
                        tvDescription.setText("Не удалось запустить камеру");
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with scanned goods asks for confirmation. "Yes" finishes without setting a
        // result, so the scans are lost, and "No" keeps the screen open.
        if (!listGoodsModelForTemporarily.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Завершение")
                    .setMessage("У вас имеются отсканированные товары." +
                            " Если вы выйдете из сканера, то эти товары не сохраняться. Хотите продолжить?")
                    .setIcon(R.drawable.ic_info_black_24dp)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.yes), (dialog, id) -> finish())
                    .setNeutralButton(getString(R.string.no), (dialog, id) -> {

                    });
            AlertDialog alertDialog = builder.create();
            // Overrides the builder's cancelable setting, so the dialog closes only through its
            // buttons.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else
            finish();
    }

    /**
     * Without permission it only sends the request, and the result is handled in
     * onRequestPermissionsResult. With permission it registers callbacks that start the camera
     * when the preview surface is created or changed and stop it when the surface is destroyed.
     */
    private void settingCameraSource() {
        //начало работы с камерой
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1001);
        } else {
            cameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (ActivityCompat.checkSelfPermission(NewScanActivity.this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(NewScanActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 1001);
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
                    if (ActivityCompat.checkSelfPermission(NewScanActivity.this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(NewScanActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 1001);
                        return;
                    }
                    try {
                        cameraSource.start(holder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (cameraSource != null)
                        cameraSource.stop();
                }
            });
        }
    }

}
