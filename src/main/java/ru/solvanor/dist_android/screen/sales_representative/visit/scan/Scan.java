/*
 * Scans barcodes with the camera and handles each code in one of two modes, chosen by the
 * chargeGoods intent extra. When chargeGoods is 100 (load mode), each code goes to ScanPresenter
 * as a server filter. Found goods are merged into a list that holds one entry per code, and the
 * ready button sends that list as an income document for the sale point from the idTradePoint
 * extra. In any other mode the code is matched against Shipping's goods list, and the matches go
 * back to the caller through setResult. The camera surface callback, the permission result and the
 * detector processor together decide when the camera starts, stops and reads.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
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

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.operation_model.DetailsModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.blank_for_create_new_good.RegisterNewGoods;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects.Shipping;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;

public class Scan extends AppCompatActivity implements ScanView {

    /**
     * Request code for the RegisterNewGoods screen; onActivityResult reacts only to results
     * returned under this code.
     */
    static final int SET_REQUEST_CODE_SCAN_DATES = 1221;
    /**
     * Used as the result code, not a request code, when non-load mode returns its matched goods in
     * readyForCharge.
     */
    static final int GET_REQUEST_CODE_SCAN_DATES = 200;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_toolbar)
    TextView titleToolbar;

    @BindView(R.id.txtResult)
    TextView txtResulted;

    @BindView(R.id.tv_scan_btn_ready)
    TextView tvBtnReady;

    @BindView(R.id.tv_scan_description)
    TextView tvDescription;

    @BindString(R.string.title_scan_code)
    String textTitleScan;

    @BindView(R.id.rv_scan_activity_recycler_view)
    RecyclerView recyclerView;

    /**
     * Rebuilt on each non-empty server answer in resultGoods and null until then, which is why
     * onActivityResult checks it.
     */
    private RecyclerAdapter<GoodsModel> adapter;
    /**
     * Every good the server returned during this screen, duplicates included; resultGoods reduces
     * it to result, and removeItem resets it to result.
     */
    private List<GoodsModel> listGoodsModel;
    /**
     * Read from the idTradePoint extra only in load mode, so it stays null in the other mode.
     */
    private SalePointModel salePointModel;
    private List<GsonObjectFilter> mainListGSON;
    private ScanPresenter scanPresenter;
    /**
     * Whether the last non-load scan matched an item in Shipping's goods list; it decides whether
     * the not-found toast is shown.
     */
    private boolean searchInDB = false;

    /**
     * Last scanned code, handed to RegisterNewGoods when the server has no good with it.
     */
    private String code;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    BarcodeDetector barcodeDetector;
    CameraSource cameraSource;
    SurfaceView cameraPreview;

    final int RequestCameraPermssionID = 1001;

    /**
     * Second half of starting the camera: surfaceCreated asks for CAMERA and returns, and the
     * camera starts here once the user grants it. A denial leaves the camera stopped until the
     * surface is created again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RequestCameraPermssionID: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // cameraSource.start requires the CAMERA permission, so it is checked again
                    // right before the call.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    try {
                        cameraSource.start(cameraPreview.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // Выставления слушателя для кнопки возврата
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any menu item counts as handled, not only the home
        // arrow.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return true;
    }

    /**
     * Debounce flag for the detector: it stays true for one second after a code is taken, so later
     * frames showing the same barcode are ignored. It is read and written only on the main thread.
     */
    boolean scaned = false;

    /**
     * Mode switch taken from the chargeGoods extra, 0 when the extra is absent; only the value 100
     * selects load mode.
     */
    private int chargeGoods = 0;
    /**
     * Goods shown in the list and sent by readyForCharge in load mode, one per code.
     */
    private List<GoodsModel> result = new ArrayList<>();
    /**
     * Shipping items matched in non-load mode; rescanning an item after the one-second debounce
     * adds it again.
     */
    private List<GoodsOperationModel> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ButterKnife.bind(this);

        cameraPreview = findViewById(R.id.surface_view_scan_QP_BAR_CODE);

        // инициализация toolBar и его назначение
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listGoodsModel = new ArrayList<>();

        chargeGoods = getIntent().getIntExtra("chargeGoods", chargeGoods);

        if (chargeGoods == 100) {
            salePointModel = (SalePointModel) getIntent().getExtras().get("idTradePoint");
        }

        // listGoodsModel was just created, so this branch always runs and the description shows
        // until the first server answer.
        if (listGoodsModel.size() == 0) {
            tvDescription.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        titleToolbar.setText(textTitleScan);

        //LinearLayoutmanager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);

        // result is still empty here, so this hides the ready button and the list.
        chechListForEmpty(result);

        // The detector accepts every barcode format; its processor below gets the results once the
        // camera feeds it frames.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS).build();

        cameraSource = new CameraSource.Builder(this , barcodeDetector)
                .setRequestedPreviewSize(640 , 480)
                .setAutoFocusEnabled(true)
                .build();

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        scanPresenter = new ScanPresenter(this, this);
        // The camera runs only while the preview surface exists: it starts when the surface is
        // created and stops when the surface is destroyed.
        cameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Scan.this, new String[]{Manifest.permission.CAMERA}, RequestCameraPermssionID);
                    return;
                }
                try {
                    cameraSource.start(cameraPreview.getHolder());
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

        // receiveDetections runs on the detector's thread for each processed frame, so all
        // handling is posted to the UI thread through txtResulted.post.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {

                final SparseArray<Barcode> sparseArray = detections.getDetectedItems();

                if (sparseArray.size() != 0) {
                    txtResulted.post(() -> {

                            // убираем многократное сканирование одного и того же
                            if (!scaned) {
                                scaned = true;

                                // установка вибрации
                                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                                vibrator.vibrate(40);

                                // присваиваем код, считанный со сканера
                                String uniqViewText = sparseArray.valueAt(0).displayValue;
                                // Only the first barcode of the frame is used, even when several
                                // are detected.
                                code = uniqViewText;
                                // указываем результат отсканированого кода в переменной txtResulted
                                txtResulted.setText(uniqViewText);

                                // Non-load mode adds the first Shipping item that has this code
                                // and a non-zero balance; an item whose balance is zero counts as
                                // not found.
                                if(chargeGoods != 100){

                                    for (int i = 0; i < Shipping.getGoodsList().size(); i++) {
                                        if (TextUtils.equals(Shipping.getGoodsList().get(i).getGood().getCode(), uniqViewText) && Shipping.getGoodsList().get(i).getBalance() != 0) {
                                            Toast.makeText(Scan.this, "Отсканировано" + uniqViewText, Toast.LENGTH_SHORT).show();
                                            list.add(Shipping.getGoodsList().get(i));
                                            searchInDB = true;
                                            break;
                                        } else searchInDB = false;
                                    }

                                    if (!searchInDB)
                                        Toast.makeText(Scan.this, "В базе нет такого товара", Toast.LENGTH_SHORT).show();
                                } else {
                                    // погрузка товаров: ищем товар по коду на сервере
                                    mainListGSON = new ArrayList<>();
                                    // A fresh presenter and filter are built for each scan. The
                                    // filter asks the server for goods whose code equals the
                                    // scanned value, and the answer comes back through
                                    // resultGoods.
                                    scanPresenter = new ScanPresenter(Scan.this, Scan.this);

                                    mainListGSON.add(new GsonObjectFilter("code", "=", uniqViewText));
                                    scanPresenter.getGoodsFromDB(mainListGSON);
                                }

                                // The Handler is created on the main thread, so clearing scaned
                                // runs there too; the next code can be read one second after this
                                // one.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scaned = false;
                                    }
                                }, 1000);
                        }

                        // Runs for every frame that holds a barcode, debounced or not, and shows
                        // the ready button once non-load mode has any match; nothing here hides it
                        // again.
                        if (!list.isEmpty())
                            tvBtnReady.setVisibility(View.VISIBLE);

                    });
                }
            }
        });

    }

    /**
     * Ends the scan session. Non-load mode returns list to the caller and closes at once. Load
     * mode turns result into detail lines and hands them to the presenter, leaving the screen open
     * while the request runs.
     */
    @OnClick(R.id.tv_scan_btn_ready)
    void readyForCharge(View view) {

        // проверка была ли нажатая кнопка cвязанная с погрузкой
        if (view.getId() == R.id.tv_scan_btn_ready) {
            if (chargeGoods != 100) {

                Intent intent = new Intent(Scan.this, Shipping.class);
                // The cast relies on list being an ArrayList, which is Serializable.
                intent.putExtra("resultScanList", (Serializable) list);
                setResult(GET_REQUEST_CODE_SCAN_DATES, intent);
            } else {
                // The logged-in user's id fills both the dealer argument and the user argument of
                // the document.
                long userId = TokenUser.getToken(this).getUser().getId();
                // result already holds one entry per code; distinct also drops converted entries
                // that DetailsModel's equals treats as equal. blockingGet returns at once because
                // the source is an in-memory list.
                List<DetailsModel> detailsModels = Observable.fromIterable(result)
                        .map(goodsModel -> new DetailsModel().convertToSimple(goodsModel))
                        .distinct()
                        .toList().blockingGet();
                // salePointModel is set only in load mode, and only load mode reaches this branch.
                scanPresenter.chargerObject(userId, userId, salePointModel.getId(), detailsModels);
            }
            // In load mode the screen closes from hideLoading once the server answers the load.
            if (chargeGoods != 100)
                finish();
        }
    }

    /**
     * Handles only a successful return from RegisterNewGoods. The returned Intent is checked for
     * null but not read, so the new good is not added to result and the adapter is only redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // полученные новые данные, при создании нового товара
        if (requestCode == SET_REQUEST_CODE_SCAN_DATES && resultCode == RESULT_OK && data != null) {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(Scan.this, "Товар успешно добавлен", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the presenter's network-failure message and leaves the scan list as it was.
     */
    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Receives the server's goods for one scanned code. An empty answer offers to register the
     * code as a new good; otherwise the answer is merged with earlier ones and reduced to one
     * entry per code. Example: scans of A, B, then A again leave listGoodsModel with A, B, A and
     * result with A, B.
     */
    @Override
    public void resultGoods(List<GoodsModel> response) {

        listGoodsModel.addAll(response);

        if (response.size() == 0) {

            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);

            // The positive button opens RegisterNewGoods with the last scanned code and the sale
            // point.
            dialog.setTitle(getString(R.string.warning))
                    .setMessage("Данный товар отсутствует в базе.\nСоздайте товар!")
                    .setIcon(R.drawable.ic_info_black_24dp)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.add),
                            (dialog1, id) -> openBlankToRegisterNewGoods());

            android.app.AlertDialog alertDialog = dialog.create();
            alertDialog.show();

        } else {
            // distinct keeps the first good seen for each code, so earlier entries keep their
            // place in the list.
            result = Observable.fromIterable(listGoodsModel).distinct(GoodsModel::getCode).toList().blockingGet();
            recyclerView.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.GONE);
            tvBtnReady.setVisibility(View.VISIBLE);
            tvBtnReady.setText("Загрузить");

            // A new adapter is set on each answer; setScanView lets it call removeItem back.
            adapter = new RecyclerAdapter<>(result, this, R.layout.item_charge_list);

            recyclerView.setAdapter(adapter);
            adapter.setScanView(this);
            adapter.notifyDataSetChanged();

            Toast.makeText(this, "Отсканировано", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Called by the presenter when the server confirms the income document; returns the sale point
     * to the caller under RESULT_OK.
     */
    @Override
    public void chargered() {

        Intent intent = new Intent(this, ViewingTradePoint.class);
        intent.putExtra("fromScan", salePointModel);
        setResult(RESULT_OK, intent);

        Toast.makeText(this, "Товар успешно загружен!", Toast.LENGTH_SHORT).show();
        finish();

    }

    /**
     * Deletes one row by adapter position. listGoodsModel is reset to the remaining result so the
     * next resultGoods merge does not bring the removed good back.
     */
    @Override
    public void removeItem(int position) {
        result.remove(position);
        listGoodsModel.clear();
        listGoodsModel.addAll(result);

        adapter.notifyDataSetChanged();

        if (result.size() == 0)
            listGoodsModel.clear();

        // Hides the button and the list once the last row is removed.
        chechListForEmpty(result);

    }

    void openBlankToRegisterNewGoods() {
        Intent intent = new Intent(this, RegisterNewGoods.class);
        intent.putExtra("getcodeFromSCAN", code);
        // Only resultGoods opens this screen, and resultGoods is reached only in load mode, so
        // salePointModel has been read from the intent by then.
        intent.putExtra("salePointFromSCAN", salePointModel);
        startActivityForResult(intent, SET_REQUEST_CODE_SCAN_DATES);
    }

    // функция, где validation recyclerView

    private void chechListForEmpty(List<GoodsModel> goodsModelList) {

        // The ready button follows the list: both are shown only while goodsModelList has items.
        if (goodsModelList.size() > 0) {
            tvBtnReady.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tvBtnReady.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * The camera and detector are released here, while surfaceDestroyed only stops the camera so
     * that it can start again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraSource.release();
        barcodeDetector.release();
    }

    /**
     * Blocks a second load while chargerObject is running.
     */
    @Override
    public void showLoading() {
        tvBtnReady.setEnabled(false);
    }

    /**
     * Runs when chargerObject's request ends, after chargered has set the result, so the screen
     * closes on success and on an error.
     */
    @Override
    public void hideLoading() {
        finish();
    }
}
