/*
 * Runs the work behind the merchandising screen and sends every outcome to MerchandisingView.
 * GlobalVar.roleIsSuper chooses between two paths: the network API through AsyncTransforme, or a
 * local Realm path that builds the same ResponseModel wrappers, so both end in responseCreate,
 * responseEdit or responseAdvertisementType. It also shows the gallery-or-camera dialog, whose
 * results go back to the activity with request codes 2000 and 23, and it asks for camera
 * permission with code 95. The Realm instance opened in the constructor stays open until onDestroy
 * is called.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.merchandising;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingCreateModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.realm.AdventismentTypeDB;
import ru.solvanor.dist_android.realm.FilesModelDB;
import ru.solvanor.dist_android.realm.MerchandisingDB;

public class MerchandisingPresenter {
  private MerchandisingView merchandisingView;
  private Context context;
  /**
   * Must match the code that Merchandising.onRequestPermissionsResult checks, so that a grant
   * starts the camera.
   */
  private int REQUEST_CAMERA = 95;
  private Realm realm;

  /**
   * context must be an Activity, because the dialog and camera handlers cast it to start
   * activities for a result.
   */
  public MerchandisingPresenter(Context context, MerchandisingView merchandisingView) {
    this.context = context;
    this.merchandisingView = merchandisingView;
    realm = Realm.getDefaultInstance();
  }

  /**
   * Create Merchandising
   */
  void createMerchandising(MerchandisingCreateModel model, long salePointId) {
    // The view's loading dialog is shown on subscribe and hidden on terminate, which fires for
    // both success and error.
    if (GlobalVar.roleIsSuper) {
      App.getVisitApi().createMerchandising(model)
              .compose(new AsyncTransforme<>())
              .doOnSubscribe(disposable -> merchandisingView.showLoading())
              .doOnTerminate(() -> merchandisingView.hideLoading())
              .subscribe(this::responseCreate, this::error);
    } else {
      //OFFLINE MODE
      realm.beginTransaction();
      // Offline create: a new record is built inside a transaction and then passed through
      // responseCreate as if the server had replied.
      MerchandisingDB merchandisingDB = new MerchandisingDB();
      MerchandisingModel _model = new MerchandisingModel();
      // The advertisement type is read from the locally cached types by the selected id.
      _model.setAdvertisementType(new AdventismentTypeDB().convertAdventismentTypeToModel(realm.where(AdventismentTypeDB.class).equalTo("id", model.getAdvertisementTypeId()).findFirst()));
      _model.setLabel(model.getLabel());
      _model.setSalePointPrimaryKey(model.getSalePointPrimaryKey());

      List<FilesModel> files = new ArrayList<>();
      // New photos from imageBase64 become the record's files; the existing file id list in
      // model.getFiles() is not read on this path.
      if (model.getImageBase64() != null) files.addAll(model.getImageBase64());
      if(merchandisingDB.getFiles() != null)
        for(FilesModelDB filesModelDB: merchandisingDB.getFiles()){
          files.add(new FilesModelDB().convertFileToModel(filesModelDB, realm));
        }

      _model.setFiles(files);
      _model.setNote(model.getNote());
      _model.setWidth(model.getWidth());
      _model.setHeight(model.getHeight());
      _model.setStuffType(model.getStuffType());

      // The start value of the current visit from CacheVisit is passed in, along with the sale
      // point id and two flags.
      merchandisingDB = merchandisingDB.convertMerchandisingToDB(realm, _model, salePointId, true, false, new CacheVisit().getVisitIdDateStart(context).second, context);

      ResponseModel<MerchandisingModel> merchandisingModel = new ResponseModel<>();
      merchandisingModel.setSuccess(true);
      merchandisingModel.setError(null);
      merchandisingModel.setResponse(new MerchandisingDB().convertMerrchandisingToModel(realm, merchandisingDB));

      // The commit comes before the callback, so the record is stored before the view finishes and
      // returns its key.
      realm.commitTransaction();
      responseCreate(merchandisingModel);
    }
  }

  /**
   * Get advertisement types
   */
  void getAdvertisementType(int offset, int limit) {
    // Offset and limit apply only to the API call; offline, every cached type is returned in
    // Realm's result order.
    if (GlobalVar.roleIsSuper) {
      App.getAdvertisementTypeApi().getAdvertismentType(offset, limit)
              .compose(new AsyncTransforme<>())
              .subscribe(this::responseAdvertisementType,
                      this::error);
    } else {
      // Offline mode
      RealmResults<AdventismentTypeDB> advertisementTypeDBS = realm.where(AdventismentTypeDB.class).findAll();
      List<SimpleModel> simpleModels = new ArrayList<>();
      for(AdventismentTypeDB adventismentTypeDB: advertisementTypeDBS) {
        simpleModels.add(new AdventismentTypeDB().convertAdventismentTypeToModel(adventismentTypeDB));
      }
      ResponseModel<ResponseModelList<SimpleModel>> responseModel = new ResponseModel<>();
      ResponseModelList<SimpleModel> modelList = new ResponseModelList<>();
      modelList.setItems(simpleModels);
      responseModel.setResponse(modelList);
      responseModel.setSuccess(true);
      responseModel.setError(null);
      responseAdvertisementType(responseModel);
    }
  }

  /**
   * Edit Merchandising
   */
  void editMerchandising(long merchandising, MerchandisingCreateModel model, long salePointId) {
    // The online edit does not show the loading dialog, unlike create.
    if (GlobalVar.roleIsSuper) {
      App.getVisitApi().editMerchandising(merchandising, model)
              .compose(new AsyncTransforme<>())
              .subscribe(this::responseEdit, this::error);
    } else {
      realm.beginTransaction();
      // The offline edit finds the record by its server id field, not by primaryKey.
      MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class).equalTo("id", merchandising).findFirst();

      if (merchandisingDB != null) {
        merchandisingDB.setAdvertisementType(realm.where(AdventismentTypeDB.class).equalTo("id", model.getAdvertisementTypeId()).findFirst());
        merchandisingDB.setSalePointid(salePointId);
        merchandisingDB.setLabel(model.getLabel());
        merchandisingDB.setVisit(model.getVisitId());
        merchandisingDB.setStuffType(model.getStuffType());
        merchandisingDB.setWidth(model.getWidth());
        merchandisingDB.setHeight(model.getHeight());

        // Newly added photos are stored first and the record's existing files follow. The new list
        // then replaces the old one.
        RealmList<FilesModelDB> files = new RealmList<>();
        if (model.getImageBase64() != null)
          for(FilesModel filesModel: model.getImageBase64()) {
            files.add(new FilesModelDB().addNewFilesDB(filesModel, realm, context));
          }
        if (merchandisingDB.getFiles() != null) files.addAll(merchandisingDB.getFiles());
        merchandisingDB.setFiles(files);
        merchandisingDB.setNote(model.getNote());
        // Marks the locally edited record as changed.
        merchandisingDB.setHasChanged(true);
      }

      // The transaction is committed even when no record was found. In that case no callback
      // reaches the view.
      realm.commitTransaction();
      if (merchandisingDB != null) {
        ResponseModel<MerchandisingModel> merchandisingModel = new ResponseModel<>();
        merchandisingModel.setSuccess(true);
        merchandisingModel.setResponse(new MerchandisingDB().convertMerrchandisingToModel(realm,merchandisingDB));
        merchandisingModel.setError(null);

        responseEdit(merchandisingModel);
      }
    }
  }

  /**
   * Response of edit
   */
  private void responseEdit(ResponseModel<MerchandisingModel> merchandisingModel) {
    // On failure the error object must be present, because its message is read directly.
    if (merchandisingModel.isSuccess()) merchandisingView.resultMerchandising(merchandisingModel.getResponse());
    else merchandisingView.errorResponse(merchandisingModel.getError().getMessage());
  }

  /**
   * Response of advertisement types
   */
  private void responseAdvertisementType(ResponseModel<ResponseModelList<SimpleModel>> simpleModelResponseModel) {
    if (simpleModelResponseModel.isSuccess()) merchandisingView.getAdvertisementType(simpleModelResponseModel.getResponse().getItems());
    else merchandisingView.errorResponse(simpleModelResponseModel.getError().getMessage());
  }

  /**
   * Response of create
   */
  private void responseCreate(ResponseModel<MerchandisingModel> merchandisingModel) {
    if (merchandisingModel.isSuccess()) merchandisingView.resultMerchandising(merchandisingModel.getResponse());
    else merchandisingView.errorResponse(merchandisingModel.getError().getMessage());
  }

  /**
   * Error handler
   */
  private void error(Throwable throwable) {
    // Any thrown error, whatever its cause, is reported with the same internet-problems message.
    merchandisingView.errorResponse(context.getString(R.string.problems_with_internet));
  }

  /**
   * Show dialog to choose gallery or camera
   */
  void showPhotoDownloadDialog(int lenghtImage) {
    final View view = View.inflate(context, R.layout.gallery_or_camera_dialog, null);
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
    alertDialog.setCancelable(true);
    alertDialog.setTitle("Выберите способ загрузки фото");
    alertDialog.setView(view);
    final AlertDialog alert = alertDialog.create();
    alert.show();

    view.findViewById(R.id.selected_gallery).setOnClickListener(v -> {
      Intent intent = new Intent(context, AlbumSelectActivity.class);
      // For example, with 2 existing photos the gallery picker allows 4 more. The result returns
      // with code 2000.
      intent.putExtra("limit", 6 - lenghtImage);
      ((Activity) context).startActivityForResult(intent, 2000);
      alert.dismiss();
    });
    view.findViewById(R.id.selected_camera).setOnClickListener(v -> {
      // Without camera permission the system request is made instead, and the camera starts later
      // from onRequestPermissionsResult. The dialog closes either way.
      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
              != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
      } else {
        startCamera();
      }
      alert.dismiss();
    });
  }

  /**
   * Start camera to take a photo
   */
   void startCamera() {
    // The photo comes back to the activity with request code 23 as a thumbnail Bitmap, because no
    // output URI is given.
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    ((Activity) context).startActivityForResult(takePictureIntent, 23);
  }

  /**
   * Closes the Realm opened in the constructor; each instance from getDefaultInstance needs its
   * own close.
   */
  void onDestroy() {
    realm.close();
  }
}
