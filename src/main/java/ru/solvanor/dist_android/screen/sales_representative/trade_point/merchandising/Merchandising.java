/*
 * Screen for creating or editing the merchandising record of a sale point. It reads the sale point
 * and an optional record key from the launching intent, loads an existing record from Realm to
 * prefill the form, and collects label, advertisement type, banner size, stuff type, comment and
 * photos. User actions go to MerchandisingPresenter, which reports back through the
 * MerchandisingView methods, and a successful save returns the record key to the caller and closes
 * the screen. Photos arrive in onActivityResult from the gallery or camera intents that the
 * presenter starts, and they collect in photoEntities, which AdapterPhoto shows.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.merchandising;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.darsh.multipleimageselect.models.Image;

import io.reactivex.Observable;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterPhoto;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.PhotoEntity;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingCreateModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.realm.MerchandisingDB;

public class Merchandising extends AppCompatActivity implements View.OnClickListener, MerchandisingView {
    @BindView(R.id.tv_merchandising_label) Spinner tvMerchandisingLabel;
    @BindView(R.id.tv_merchandising_type_of_outdoor_advertising) Spinner typeOfOutdoorAdvertising;
    @BindView(R.id.et_merchandising_comment) EditText etComment;
    @BindView(R.id.et_competition_longitude_banner) EditText etBannerHeight;
    @BindView(R.id.et_competition_latitude_banner) EditText etBannerWidth;
    @BindView(R.id.et_merchandising_stuff_type) EditText etStuffType;
    @BindView(R.id.ll_item_add_photo) LinearLayout llAddPhoto;
    @BindView(R.id.rv_merchandising_adding_photo) RecyclerView rvAddingPhoto;
    @BindView(R.id.tv_merchandising_btn_save) TextView save;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title_toolbar) TextView titleToolbar;
    @BindString(R.string.about_trade_point_merchandising) String textTitleMerchandising;

    @BindColor(android.R.color.black) int colorBlack;

    /**
     * Holds the last batch returned by the gallery picker; each pick replaces it rather than
     * adding to it.
     */
    List<Image> images = new ArrayList<>();
    List<Uri> listPhoto ;
    List<SimpleModel> advertisementType = new ArrayList<>();
    List<String> listType ;
    /**
     * Backs the photo strip: files of the loaded record come first, then each gallery or camera
     * photo is appended. The adapters hold this same list, so a notifyDataSetChanged call is
     * enough after adding to it.
     */
    List<PhotoEntity> photoEntities = new ArrayList<>();

    SalePointModel salePointModel;
    MerchandisingModel merchandisingModel;

    AdapterPhoto adapterPhoto;
    RecyclerAdapter adapter;
    Realm realm;
    private MerchandisingPresenter merchandisingPresenter;
    private String merchandisingPrimaryKey;
    private static final int REQUEST_RESULT = 10;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Starts true and becomes false only when an existing record was loaded; saveMerchandising
     * uses it to choose between create and edit.
     */
    boolean create = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandising);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();

        salePointModel = (SalePointModel) getIntent().getSerializableExtra("salePoint");
        // The same extra key is used when returning the result, so the caller receives the primary
        // key of the saved record under that name.
        merchandisingPrimaryKey = getIntent().getStringExtra("merchandisingId");

        // Edit mode is taken when a key was passed: the Realm record is looked up by its
        // primaryKey field and converted into the model that prefills the form.
        if(merchandisingPrimaryKey != null){
            MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class).equalTo("primaryKey",merchandisingPrimaryKey).findFirst();
            merchandisingModel = new MerchandisingDB().convertMerrchandisingToModel(realm, merchandisingDB);
        }

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        merchandisingPresenter = new MerchandisingPresenter(this, this);

        // merchandisingModel must already be loaded here, because the callback uses it to
        // preselect the stored type. In offline mode the callback runs synchronously inside this
        // call; online it arrives later.
        merchandisingPresenter.getAdvertisementType(0,100);
        // The label spinner shows GlobalVar.listLabel, and fillModel sends the selected position
        // as the label value, so the order of that list defines the stored label numbers.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1,
                GlobalVar.listLabel); //selected item will look like a spinner set from XML
        tvMerchandisingLabel.setAdapter(adapter);

        titleToolbar.setText(textTitleMerchandising);
        titleToolbar.setTextColor(colorBlack);

        // Prefill and the switch to edit mode happen only when the lookup produced a model, not
        // merely when a key was passed.
        if (merchandisingModel != null) {
            initView(merchandisingModel);
            create = false;
        }

        this.adapter = new RecyclerAdapter(images, this, R.layout.item_setting_photo);
        LinearLayoutManager llm = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rvAddingPhoto.setLayoutManager(llm);

        llAddPhoto.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        merchandisingPresenter.onDestroy();
        realm.close();
        super.onDestroy();
    }

    private void initView(MerchandisingModel merchandisingModel) {

        // With more than five files the add-photo button is hidden, which matches the limit of six
        // that onClick enforces.
        if (merchandisingModel.getFiles() != null) {
            if (merchandisingModel.getFiles().size() > 5)
            llAddPhoto.setVisibility(View.GONE);
        }
        // An empty note is shown as "-", so saving without touching the field stores "-" as the
        // comment.
        etComment.setText(merchandisingModel.getNote() != null ? merchandisingModel.getNote() : "-");
        tvMerchandisingLabel.setSelection(merchandisingModel.getLabel());

        if (merchandisingModel.getFiles() != null) {
            // The subscription runs synchronously over the list, so photoEntities is filled before
            // the adapter below is created.
            Observable.fromIterable(merchandisingModel.getFiles()).subscribe(filesModel -> photoEntities.add(new PhotoEntity(filesModel)));
        }

        // This adapter is not kept in adapterPhoto, so the first gallery or camera result builds a
        // new AdapterPhoto over the same photoEntities list and puts it in its place.
        rvAddingPhoto.setAdapter(new AdapterPhoto<>(this, photoEntities, 3));

        etBannerHeight.setText(merchandisingModel.getHeight());
        etBannerWidth.setText(merchandisingModel.getWidth());
        etStuffType.setText(merchandisingModel.getStuffType());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { // Press Back Icon
            onBackPressed();
        }
        return true;
    }

    @OnClick(R.id.tv_merchandising_btn_save)
    void saveMerchandising() {
        // A position below zero means the spinner has no selection, for example when the
        // advertisement types have not arrived yet, and fillModel would then have no list index to
        // read.
        if (typeOfOutdoorAdvertising.getSelectedItemPosition() < 0) {
            Toast.makeText(this, "Тип рекламы не выбран", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both branches build the request through fillModel and send the sale point id; edit also
        // passes the server id of the loaded record.
        if (create)
            merchandisingPresenter.createMerchandising(fillModel(), salePointModel.getId());
        else merchandisingPresenter.editMerchandising(merchandisingModel.getId(), fillModel(), salePointModel.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before the request code is checked, so it also happens for cancelled results
        // and for unrelated request codes.
        if (adapterPhoto != null) adapterPhoto.clearImageUBase64();

        //Добавление фотографий из галереи и сформирование списка
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            // Request code 2000 comes from the gallery choice in showPhotoDownloadDialog. The
            // picker returns its selection under "images", and each image is wrapped and appended
            // to photoEntities.
            images = data.getParcelableArrayListExtra("images");
            Observable.fromIterable(images).subscribe(image -> photoEntities.add(new PhotoEntity(image)));

            if (adapterPhoto == null) {
                adapterPhoto = new AdapterPhoto<>(this, photoEntities, 3);
                rvAddingPhoto.setAdapter(adapterPhoto);

            } else adapterPhoto.notifyDataSetChanged();
        }

        //Добавление фотографии с камеры устройства
        else if (requestCode == 23 && data != null && resultCode==RESULT_OK) {

            // Request code 23 comes from startCamera. Without an output URI the capture intent
            // returns a small Bitmap in the "data" extra, which is written to a JPEG file before
            // being added.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = persistImage(bitmap, bitmap.toString());

            photoEntities.add(new PhotoEntity(file));
            if (adapterPhoto == null) {
                adapterPhoto = new AdapterPhoto<>(this, photoEntities, 3);
                rvAddingPhoto.setAdapter(adapterPhoto);
            } else
                adapterPhoto.notifyDataSetChanged();
        }

    }

    //On click Add photo/camera
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item_add_photo:

                // For a loaded record with, say, 4 files, the dialog opens with 4 and the gallery
                // limit becomes 2. A new record starts from 0 and allows 6. With 6 or more files
                // only the limit toast is shown.
                if (merchandisingModel != null && merchandisingModel.getFiles().size() < 6) {
                    merchandisingPresenter.showPhotoDownloadDialog(merchandisingModel.getFiles().size());
                } else if (merchandisingModel == null) {
                    merchandisingPresenter.showPhotoDownloadDialog(0);
                } else
                    Toast.makeText(this, "Превышен лимит фотографий", Toast.LENGTH_SHORT).show();


                break;
        }
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    /**
     * The progress dialog is hidden here as well, because the offline paths report errors without
     * passing through the doOnTerminate hook.
     */
    @Override
    public void errorResponse(String message) {
        customProgressFragmentDialog.hide();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void resultMerchandising(MerchandisingModel item) {
        // The result intent carries only the primary key, so the caller must reload the record
        // from Realm to see the saved data.
        Intent intent = new Intent();
        intent.putExtra("merchandisingId", item.getPrimaryKey());

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getAdvertisementType(List<SimpleModel> items) {
        // advertisementType and the spinner entries are built from the same items in the same
        // order, so a spinner position is also an index into advertisementType for fillModel.
        advertisementType.addAll(items);
        listType = Observable.fromIterable(items).map(SimpleModel::getName).toList().blockingGet();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1,
                listType); //selected item will look like a spinner set from XML
        typeOfOutdoorAdvertising.setAdapter(adapter);

        if (merchandisingModel != null) {
            // The loop finds the index of the stored type by id. For ids [3, 7, 9] and a stored
            // type 7 it stops at i = 1. If nothing matches, i ends equal to items.size().
            int i =0;
            for (SimpleModel simpleModel: items) {
                if (simpleModel.getId() == merchandisingModel.getAdvertisementType().getId()) break;
                i++;
            }
            typeOfOutdoorAdvertising.setSelection(i);
        }
    }

    /**
     * Collects the form into the request sent for both create and edit.
     */
    private MerchandisingCreateModel fillModel() {
        MerchandisingCreateModel model = new MerchandisingCreateModel();

        // The visit id is set only when the sale point has a last visit; otherwise it stays at the
        // model's default.
        if (salePointModel.getLastVisit() != null)  model.setVisitId(salePointModel.getLastVisit().getId());
        // Depends on the selection check in saveMerchandising: a position of -1 would fail in this
        // list lookup.
        model.setAdvertisementTypeId((int) advertisementType.get(typeOfOutdoorAdvertising.getSelectedItemPosition()).getId());
        model.setLabel(tvMerchandisingLabel.getSelectedItemPosition());
        model.setSalePointPrimaryKey(salePointModel.getPrimaryKey());

        // The file id list starts with the ids of the files already on the loaded record, then
        // adds the ids the photo adapter reports. New photos are sent separately as imageBase64.
        List<Long> files = new ArrayList<>();
        if (merchandisingModel != null && merchandisingModel.getFiles() != null) {
            Observable.fromIterable(merchandisingModel.getFiles()).subscribe(filesModel -> files.add(filesModel.getId()));
        }

        if (adapterPhoto != null && adapterPhoto.getFilesID() != null) {
            files.addAll(adapterPhoto.getFilesID());
        }
        // Without an adapterPhoto, meaning no photo was added in this session, imageBase64 is left
        // unset on the model.
        if (adapterPhoto != null) {
            model.setImageBase64(adapterPhoto.getImageBase64());
        }

        model.setFiles(files);
        // Text fields are sent exactly as typed, including empty strings; no field is validated
        // here.
        model.setNote(etComment.getText().toString());
        model.setWidth(etBannerWidth.getText().toString());
        model.setHeight(etBannerHeight.getText().toString());
        model.setStuffType(etStuffType.getText().toString());

        return model;

    }

    //getCOnsent on camera permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 95 matches REQUEST_CAMERA in the presenter. The camera starts only on a grant, and
        // a denial does nothing.
        if (requestCode == 95) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                merchandisingPresenter.startCamera();
            }
        }
    }

    /**
     * Create file from Bitmap
     */
    public File persistImage(Bitmap bitmap, String title) {
        // Photos are written under a temp_img folder in the app's private files directory, which
        // is created on first use.
        File filesdir = new File(getApplicationContext().getFilesDir() + File.separator + "temp_img");
        if (!filesdir.exists()) {
            try {
                filesdir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A random UUID makes each file name unique; the title argument does not affect the name.
        File imageFile = new File(filesdir, "image" + UUID.randomUUID().toString() + ".jpg");

        OutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            // Quality 100 keeps the JPEG at full quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            // After a write failure only a toast is shown, and the File is still returned, so its
            // content may be missing or partial.
            Toast.makeText(this, "Ошибка загрузки фото", Toast.LENGTH_SHORT).show();
        }
        return imageFile;
    }
}
