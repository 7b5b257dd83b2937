/*
 * Activity that finds a product by barcode, either scanned with the back camera or typed into a
 * dialog, and opens the product screen with the code. onCreate builds a barcode detector and a
 * camera source; onResume asks for camera permission or attaches a surface callback that starts
 * the camera on the preview. Detections are posted to the UI thread, where the delayFinished flag
 * lets one code through per resume. Both routes pass the code to ShowProdbyScan under the
 * "barCode" extra.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.search_scan_showprod;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.show_prod_by_scan.ShowProdbyScan;

public class Search_Scan_Prod extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.general_layout)
    LinearLayout linearLayout;

    @BindView(R.id.txtResult)
    TextView tvGoodsCounter;
    @BindView(R.id.tv_scan_search_description)
    TextView tvDescription;
    @BindView(R.id.tv_scan_search_description_next)
    TextView tvBtnReady;
    @BindView(R.id.surface_view_scan_QP_BAR_CODE_S)
    SurfaceView cameraPreview;

    private AlertDialog alertDialog;
    private CameraSource cameraSource;
    private boolean isCinsign = false;
    private int SHIPPING_GOODS_TYPE;
    private int DEVICE = 100;
    private int SIM = 101;
    private boolean delayFinished = true;
    /**
     * Request code that links the permission request in settingCameraSource to its answer in
     * onRequestPermissionsResult.
     */
    final int RequestCameraPermssionIDS = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_search_scan_prod);
        ButterKnife.bind(this);



        tvBtnReady.setOnClickListener(this);
        // Fixes the screen to portrait orientation.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Only a message is shown here; the permission itself is requested in onResume through
        // settingCameraSource.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            tvDescription.setText("Нет доступа к использованию камеры");
        }

        // Accepts every barcode format the detector supports, not just one symbology.
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();
        // Asks for a 1600x1024 preview at 30 fps with autofocus on the back camera; these are
        // requests, and the camera may pick the closest size it supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1600, 1024)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .setRequestedFps(30.0f)
                .build();
        // The processor gets each frame's results on the detector's own thread, so UI work is
        // moved to the main thread via post on a view.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with no barcode are ignored, so nothing is posted for them.
                if (barcodes.size() != 0) {
                    tvGoodsCounter.post(() -> {

                        // This flag gates the handler so only one detection reaches getBarcode. It
                        // is set false right after, and onResume sets it true again.
                        if (delayFinished) {
                            Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(40);

                            delayFinished = false;
                            String barCode;
                                // When several codes are in one frame, only the first entry of the
                                // sparse array is used.
                                barCode = barcodes.valueAt(0).displayValue;
                                getBarcode(barCode);
                        }
                    });
                }
            }
        });

    }



    /**
     * Hands the code to the product screen; the same extra key is used by the manual-entry dialog.
     */
    public void getBarcode(String barCode) {
        Intent i = new Intent(Search_Scan_Prod.this, ShowProdbyScan.class);
        i.putExtra("barCode", barCode);
        startActivity(i);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_scan_search_description_next: {
                getRes();
            }
            break;
        }
    }



    /**
     * Manual-entry dialog with a numeric-only field. Confirm with an empty field shows a toast and
     * keeps the dialog open; otherwise the product screen is started with the typed digits, and
     * this dialog is not dismissed. Cancel just dismisses it.
     */
    private void getRes() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.dialog_search_good, null);
        EditText et_search_good = v.findViewById(R.id.search_edit_text);
        et_search_good.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(v);
        alertDialog = builder.create();
        View btnConfirm = v.findViewById(R.id.select_btn_search_i);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_search_good.getText().toString().isEmpty()) {
                    Intent i = new Intent(Search_Scan_Prod.this, ShowProdbyScan.class);
                    i.putExtra("barCode", et_search_good.getText().toString());
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Введите номер продукта", Toast.LENGTH_LONG).show();
                }
            }
        });
        View btnCancel = v.findViewById(R.id.cancel_btn_search);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Runs on first start and on each return from the product screen, so a new scan is allowed and
     * the camera setup is repeated every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        delayFinished = true;
        settingCameraSource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera and detector resources when the activity is destroyed.
        cameraSource.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts the preview directly when the user grants access, because the surface callback is
        // not attached when permission was missing in onResume.
        if (requestCode == RequestCameraPermssionIDS) {
            // the result array is empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The repeated check satisfies the permission rule for calling start, even though
                // the grant was just confirmed.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                try {
                    cameraSource.start(cameraPreview.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The instruction text is updated only when the camera started without an
                // IOException.
                tvDescription.setText("Наведите камеру на штрих код \nи отсканируйте его");
            }
        }
    }

    /**
     * Without permission it requests it and returns; with permission it attaches a surface
     * callback, so the camera starts once the preview surface exists.
     */
    private void settingCameraSource() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RequestCameraPermssionIDS);
        } else {
            cameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (ActivityCompat.checkSelfPermission(Search_Scan_Prod.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Search_Scan_Prod.this, new String[]{Manifest.permission.CAMERA}, RequestCameraPermssionIDS);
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
                    if (ActivityCompat.checkSelfPermission(Search_Scan_Prod.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Search_Scan_Prod.this, new String[]{Manifest.permission.CAMERA}, RequestCameraPermssionIDS);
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
                    // Stops the camera when the preview surface goes away, for example when the
                    // activity goes to the background.
                    cameraSource.stop();
                }
            });
        }
    }
    
}
