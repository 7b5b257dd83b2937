/*
 * Drives the competitor-entry screen: it loads bonus types, creates or edits a competitor record
 * at a sale point, and opens the gallery or camera to add photos. Each data method branches on
 * GlobalVar.roleIsSuper. One branch calls the remote API on an Rx stream; the other reads and
 * writes the local Realm database. The local branch builds the same ResponseModel shape and passes
 * it to the same response handler, so the view gets the same callbacks either way. One Realm
 * instance is opened in the constructor, shared by all local paths, and released through
 * onDestroy.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.competition;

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
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetailCreate;
import ru.solvanor.dist_android.realm.BonusModelDB;
import ru.solvanor.dist_android.realm.BonusTypeDB;
import ru.solvanor.dist_android.realm.CompetitorListDB;
import ru.solvanor.dist_android.realm.CompititorDetailDB;
import ru.solvanor.dist_android.realm.FilesModelDB;

public class CompetitionPresenter {
    /**
     * Used as an Android Context and, in the photo and camera code, cast to Activity, so it must
     * be the hosting Activity.
     */
    private Context context;
    private CompetitionView competitionView;
    /**
     * Request code sent with the camera permission request; the grant result goes to the
     * activity's onRequestPermissionsResult under this value, not to this class.
     */
    private int REQUSET_CAMERA = 95;
    /**
     * Opened in the constructor and closed in onDestroy. Realm instances are bound to the thread
     * that opened them, so the local branches must run on that same thread.
     */
    Realm realm;
    /**
     * Holds the record last written by a local createCompetitor; each call replaces it with a new
     * object before conversion.
     */
    CompititorDetailDB compititorDetailDB;

    CompetitionPresenter(Context context, CompetitionView competitionView) {
        this.context = context;
        this.competitionView = competitionView;
        realm = Realm.getDefaultInstance();
    }

    /**
     * The remote branch requests bonus types from 0 with a limit of 1000. The local branch
     * converts every cached BonusTypeDB into a SimpleModel. Both branches end in responseBonus.
     */
    void getBonusType(int page, int limit) {
        if (GlobalVar.roleIsSuper) {
            App.getBonusApi().getBonusType(0, 1000)
                    .compose(new AsyncTransforme<>())
                    .subscribe(this::responseBonus, this::error);
        } else {
            RealmResults<BonusTypeDB> bonusTypes = realm.where(BonusTypeDB.class).findAll();
            List<SimpleModel> simpleModels = new ArrayList<>();
            ResponseModel<ResponseModelList<SimpleModel>> responseModel = new ResponseModel<>();
            ResponseModelList<SimpleModel> responseModelList = new ResponseModelList<>();
            // An empty cache is reported as a failure with an error body, and responseBonus then
            // shows its own fixed message, not this one.
            if (bonusTypes == null || bonusTypes.size() == 0) {
                responseModelList.setItems(null);
                responseModel.setResponse(responseModelList);
                responseModel.setSuccess(false);
                ErrorBody errorBody = new ErrorBody();
                errorBody.setMessage("Список бонусов отсутствует");
                responseModel.setError(errorBody);
            } else {
                for (BonusTypeDB bonusTypeDB : bonusTypes) {
                    simpleModels.add(new BonusTypeDB().convertBonusTypeToModel(bonusTypeDB));
                }
                responseModelList.setItems(simpleModels);
                responseModel.setResponse(responseModelList);
                responseModel.setSuccess(true);
                responseModel.setError(null);
            }
            responseBonus(responseModel);
        }
    }

    /**
     * Passes the items on only when the call succeeded and carried a response; otherwise it shows
     * a fixed error text and does not read the error body.
     */
    private void responseBonus(ResponseModel<ResponseModelList<SimpleModel>> result) {
        if (result.isSuccess() && result.getResponse() != null) {
            competitionView.getBonusTypes(result.getResponse().getItems());
        } else {
            competitionView.errorResponse("Ошибка при получении справочника бонусов");
        }
    }


    /**
     * The remote branch shows a loading indicator on subscribe and hides it on terminate, which
     * covers both success and error. The local branch copies the form into a CompetitorDetail,
     * writes it to Realm and answers with the stored record converted back to a model.
     */
    void createCompetitor(CompetitorDetailCreate competitorDetail) {
        if (GlobalVar.roleIsSuper) {
            App.getCompetitorApi().createCompetitor(competitorDetail)
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> competitionView.showLoading())
                    .doOnTerminate(() -> competitionView.hideLoading())
                    .subscribe(this::responseCreate, this::error);
        } else {
            compititorDetailDB = new CompititorDetailDB();
            CompetitorDetail detail = new CompetitorDetail();
            detail.setCompetitorId(competitorDetail.getCompetitorId());

            // Looks up the cached competitor by its id, so the detail carries the full competitor
            // model and not only the id.
            CompetitorListDB competitorListDB = realm.where(CompetitorListDB.class)
                    .equalTo("id", competitorDetail.getCompetitorId()).findFirst();
            detail.setCompetitor(new CompetitorListDB().convertCompetitorListDBToModel(competitorListDB));
            detail.setSalePointId(competitorDetail.getSalePointId());
            detail.setSalePoint(competitorDetail.getSalePoint());
            detail.setDominate(competitorDetail.isDominate());
            detail.setExistSim(competitorDetail.isExistSim());
            detail.setExistDevice(competitorDetail.isExistDevice());
            detail.setExistBonus(competitorDetail.isExistBonus());
            detail.setExistBanner(competitorDetail.isExistBanner());
            detail.setBannerSize(competitorDetail.getBannerSize());
            detail.setCountSim(competitorDetail.getCountSim());
            detail.setCountDevice(competitorDetail.getCountDevice());
            detail.setOperationDate(competitorDetail.getOperationDate());
            detail.setUserId(competitorDetail.getUserId());
            detail.setVisitId(competitorDetail.getVisitId());
            detail.setSalePointPrimaryKey(competitorDetail.getSalePointPrimaryKey());
            // New images from the form come first, followed by any files already attached to
            // compititorDetailDB.
            List<FilesModel> files = new ArrayList<>();
            if (competitorDetail.getImageBase64() != null)
                 files.addAll(competitorDetail.getImageBase64());
            if(compititorDetailDB.getFiles() != null)
            for (FilesModelDB fileDB : compititorDetailDB.getFiles()) {
                files.add(new FilesModelDB().convertFileToModel(fileDB, realm));
            }
            detail.setFiles(files);
            detail.setVisit(competitorDetail.getVisit());
            detail.setBonuses(competitorDetail.getBonuses());
            detail.setNote(competitorDetail.getNote());

            // The conversion runs inside executeTransaction because it writes to Realm. The visit
            // start value is the second element of the pair that CacheVisit returns for this
            // context. The returned object is kept in the field and read back below.
            realm.executeTransaction(r -> compititorDetailDB = compititorDetailDB.convertToDB(detail, realm, true, false,
                    new CacheVisit().getVisitIdDateStart(context).second, context));
            ResponseModel<CompetitorDetail> responseModel = new ResponseModel<>();
            responseModel.setSuccess(true);
            responseModel.setError(null);
            // Converts the stored object rather than returning detail, so the view receives what
            // Realm actually saved.
            responseModel.setResponse(new CompititorDetailDB().convertCompetitorDetailToModel(compititorDetailDB, realm));
            responseCreate(responseModel);
        }
    }

    /**
     * The remote branch shows no loading indicator. The local branch updates the cached record
     * with this id in place; if no such record exists, it answers with a failure and an error
     * message.
     */
    void editCompetitorDetail(long id, CompetitorDetailCreate competitorDetailCreate) {
        if (GlobalVar.roleIsSuper) {
            App.getCompetitorApi().editCompetitorDetail(id, competitorDetailCreate)
                    .compose(new AsyncTransforme<>())
                    .subscribe(this::responseEditCompetitorDetail, this::error);
        } else {

            CompititorDetailDB competitorDetail = realm.where(CompititorDetailDB.class)
                    .equalTo("id", id).findFirst();
            // The transaction starts before any setter because managed Realm objects can only be
            // changed inside one. It is committed on both branches, so it never stays open.
            realm.beginTransaction();
            ResponseModel<CompetitorDetail> response = new ResponseModel<>();
            if (competitorDetail != null) {
                competitorDetail.setCompetitorId(competitorDetailCreate.getCompetitorId());
                competitorDetail.setDominate(competitorDetailCreate.isDominate());
                competitorDetail.setExistSim(competitorDetailCreate.isExistSim());
                competitorDetail.setExistDevice(competitorDetailCreate.isExistDevice());
                competitorDetail.setExistBonus(competitorDetailCreate.isExistBonus());
                competitorDetail.setCountSim(competitorDetailCreate.getCountSim());
                competitorDetail.setCountDevice(competitorDetailCreate.getCountDevice());
                competitorDetail.setExistBanner(competitorDetailCreate.isExistBanner());
                competitorDetail.setBannerSize(competitorDetailCreate.getBannerSize());
                competitorDetail.setNote(competitorDetailCreate.getNote());


                // Newly picked images are stored as new file records and placed ahead of the
                // record's existing files; for example, 2 new and 3 existing files give a list of
                // 5 with the new ones first.
                RealmList<FilesModelDB> filesDBList = new RealmList<>();
                if (competitorDetailCreate.getImageBase64() != null) {
                    for (FilesModel filesModel : competitorDetailCreate.getImageBase64()) {
                        filesDBList.add(new FilesModelDB().addNewFilesDB(filesModel, realm, context));
                    }
                }
                if(competitorDetail.getFiles() != null)
                filesDBList.addAll(competitorDetail.getFiles());
                competitorDetail.setFiles(filesDBList);


                // Bonuses are replaced, not merged: the stored list becomes exactly the converted
                // bonuses from the form, or an empty list if the form has none.
                List<BonusModelDB> bonusDBList = new ArrayList<>();
                if (competitorDetailCreate.getBonuses() != null) {
                    for (BonusModel bonusModel : competitorDetailCreate.getBonuses()) {
                        bonusDBList.add(new BonusModelDB().convertBonusModelDBToDB(realm, bonusModel));
                    }
                }
                RealmList<BonusModelDB> bonusesRealmList = new RealmList<>();
                bonusesRealmList.addAll(bonusDBList);
                competitorDetail.setBonuses(bonusesRealmList);
                competitorDetail.setHasChanged(true);
                response.setSuccess(true);
                response.setError(null);
                // Converted while still inside the transaction, so the model reflects the values
                // just set.
                response.setResponse(new CompititorDetailDB().convertCompetitorDetailToModel(competitorDetail, realm));
            } else {
                response.setSuccess(false);
                response.setResponse(null);
                ErrorBody errorBody = new ErrorBody();
                errorBody.setMessage("Ошибка процесса редактирования конкурента");
                response.setError(errorBody);
            }
            realm.commitTransaction();
            responseEditCompetitorDetail(response);
        }
    }

    /**
     * On failure it reads the message from the error body, so a failed response must carry one;
     * the local edit branch always sets it when success is false.
     */
    private void responseEditCompetitorDetail(ResponseModel<CompetitorDetail> result) {
        if (result.isSuccess()) {
            competitionView.resultCreate(result.getResponse());
        } else {
            competitionView.errorResponse(result.getError().getMessage());
        }
    }


    /**
     * Same handling as responseEditCompetitorDetail: the view receives the created record through
     * resultCreate.
     */
    private void responseCreate(ResponseModel<CompetitorDetail> result) {
        if (result.isSuccess()) {
            competitionView.resultCreate(result.getResponse());
        } else {
            competitionView.errorResponse(result.getError().getMessage());
        }
    }

    /**
     * Any error on the remote streams is shown to the view as one fixed message.
     */
    private void error(Throwable error) {
        competitionView.errorResponse("Проблемы с интерном, попробуйте попозже");
    }

    /**
     * Both choices launch activities for a result from the context, so it must be an Activity. The
     * dialog is shown before the listeners are attached, and each choice dismisses it.
     */
    void showPhotoDownloadDialog() {
        View parent = View.inflate(context, R.layout.gallery_or_camera_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("Выберите способ загрузки фото");
        builder.setView(parent);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        parent.findViewById(R.id.selected_gallery).setOnClickListener(v -> {

            Intent intent = new Intent(context, AlbumSelectActivity.class);
            // The album picker gets a limit extra of 10 and reports back under request code 2000,
            // which the activity's onActivityResult must match.
            intent.putExtra("limit", 10);
            ((Activity) context).startActivityForResult(intent, 2000);
            alertDialog.dismiss();
        });

        parent.findViewById(R.id.selected_camera).setOnClickListener(v -> {
            // Without the camera permission, it only requests the permission and does not start
            // the camera, so the activity must react to the grant. With the permission, it opens
            // the camera at once.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CAMERA},
                        REQUSET_CAMERA);
            } else {
                startCamera();
            }
            alertDialog.dismiss();
        });
    }

    /**
     * Launches the system image capture intent without an output location; the result returns to
     * the activity's onActivityResult under request code 23.
     */
    void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ((Activity) context).startActivityForResult(takePictureIntent, 23);
    }

    /**
     * Closes the shared Realm, so no local branch may run after this.
     */
    void onDestroy() {
        realm.close();
    }
}
