/*
 * An Android screen for recording what a competitor has at a sale point: sim cards, devices,
 * banner size, bonuses, whether it dominates, a note and photos. onCreate picks a mode. With both
 * "salePoint" and "competitor" extras it creates a new record; otherwise it loads a stored record
 * from Realm by "competitorDetailId" and prefills the form through initView. Switches toggle
 * sections and the flags that fillCompetitorDetail reads, and the presenter delivers bonus types
 * to getBonusTypes, which merges them with bonuses already saved. Photos from the gallery (request
 * 2000) or camera (request 23) collect in photoEntities; the add/save button sends the built
 * CompetitorDetailCreate to the presenter's create or edit call, and resultCreate closes the
 * screen with RESULT_OK.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.competition;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.darsh.multipleimageselect.models.Image;

import io.reactivex.Observable;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterBonusDialog;
import ru.solvanor.dist_android.adapter.AdapterPhoto;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.PhotoEntity;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetailCreate;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.CompititorDetailDB;

public class Competition extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CompetitionView {

    /**
     * Replaced in onCreate by the "salePoint" extra, so it is null in edit mode; it is read only
     * when create is true.
     */
    SalePointModel salePointModel = new SalePointModel(); //  Модель точки продаж
    /**
     * Replaced either by the intent extra or by the stored record's competitor; its name must be
     * non-null because onCreate uppercases it for the header.
     */
    SimpleModel competitor = new SimpleModel(); //  Модель оператора
    /**
     * In edit mode this holds the stored record converted from Realm; in create mode it stays this
     * freshly built instance, and code reading its bonuses, files or ids sees that instance's
     * defaults.
     */
    CompetitorDetail competitorDetail = new CompetitorDetail();
    /**
     * Taken from the intent's sale point when creating, or from the stored record when editing.
     */
    long salePointId;

    /**
     * These flags mirror the four switches; fillCompetitorDetail uses them to decide which
     * sections go into the saved record.
     */
    private boolean isExistSim = false;
    private boolean isExistDevice = false;
    private boolean isExistBanner = false;
    private boolean isExistBonus = false;

    /**
     * True until onCreate takes the edit branch; it chooses between createCompetitorDetail-style
     * creation and editing in onClick and picks new or stored values throughout
     * fillCompetitorDetail.
     */
    boolean create = true;

    private CompetitionPresenter competitionPresenter;

    /**
     * The same list object is handed to AdapterPhoto, so appending to it and calling
     * notifyDataSetChanged is enough to refresh the strip.
     */
    List<PhotoEntity> photoEntities = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleCompetition;
    @BindView(R.id.et_competition_longitude_banner)
    EditText longitudeBanner;
    @BindView(R.id.et_competition_latitude_banner)
    EditText latitudeBanner;
    @BindView(R.id.note_competitor)
    EditText noteCompetitor;
    @BindView(R.id.title_add_info_megacom_o)
    TextView tvSetOperator;
    @BindView(R.id.tv_competition_megacom_o_add_btn)
    TextView tvAddBtn;
    @BindView(R.id.ll_competition_sim_card)
    LinearLayout llSimcard;
    @BindView(R.id.ll_competition_device)
    LinearLayout llDevice;
    @BindView(R.id.ll_competition_banner)
    LinearLayout llBanner;
    @BindView(R.id.ll_competition_add_photo_to_megacom_o)
    LinearLayout llBtnAddFoto;
    @BindView(R.id.switch_competition_megacom_o_sim_card)
    Switch switchSimCard;
    @BindView(R.id.switch_competition_megacom_o_device)
    Switch switchDevice;
    @BindView(R.id.switch_competition_megacom_o_baners)
    Switch switchBanner;
    @BindView(R.id.switch_competition_megacom_o_bonus)
    Switch switchBonus;
    @BindView(R.id.et_competition_sim_card_amount)
    EditText simCardAmount;
    @BindView(R.id.et_competition_device_amount)
    EditText deviceAmount;
    @BindView(R.id.ll_main_competition_sim_card)
    LinearLayout mainLLSimcardBackgraund;
    @BindView(R.id.ll_main_competition_device)
    LinearLayout mainLLDeviceBackgraund;
    @BindView(R.id.ll_main_competition_banner)
    LinearLayout mainLLBannerBackgraund;
    @BindView(R.id.ll_main_competition_bonus)
    LinearLayout mainLLBonuses;
    @BindView(R.id.rv_adding_photo_to_megacom_o)
    RecyclerView rvAddingPhotoToMegacomO;
    @BindView(R.id.rv_bonuses)
    RecyclerView rvBonuses;
    /**
     * Built when the bonus switch turns on or when saved bonuses exist; fillCompetitorDetail reads
     * the selected bonuses from it whenever isExistBonus is true.
     */
    AdapterBonusDialog adapterBonusDialog;
    AdapterPhoto adapterPhoto;
    List<Image> images;
    /**
     * Item order defines the spinner mapping: position 0 means dominating, position 1 not, both in
     * initView and fillCompetitorDetail.
     */
    List<String> dominateList = new ArrayList<>();

    @BindString(R.string.dominate) String dominate;
    @BindString(R.string.notDominate) String notDominate;

    @BindView(R.id.status_competitor)
    Spinner spinnerIsDominate;

    List<Uri> listMegaO;

    @BindString(R.string.title_add_competition)
    String textTitleCompetition;

    /**
     * Set to the activity in onCreate and used to read the logged-in user's token when a new
     * record is built.
     */
    public Context context;

    /**
     * One entry per bonus type from the presenter, shared by reference with every
     * AdapterBonusDialog created here.
     */
    List<BonusModel> bonusModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_o);
        ButterKnife.bind(this);
        // The Realm instance is needed only for the edit-mode lookup; conversion to a model
        // happens before realm.close() below, since the converter takes the open realm.
        Realm realm = Realm.getDefaultInstance();
        Intent intent = getIntent();
        salePointModel = (SalePointModel) intent.getSerializableExtra("salePoint");
        competitor = (SimpleModel) intent.getSerializableExtra("competitor");
        // The two strings are added in this order so selection 0 is the dominating choice and is
        // the default for new records.
        dominateList.add(dominate);
        dominateList.add(notDominate);
        ArrayAdapter<String> adapterAutoCompleteTextView = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, dominateList);
        spinnerIsDominate.setAdapter(adapterAutoCompleteTextView);
        spinnerIsDominate.setSelection(0);

        context = this;

        // Both extras are required for create mode; if either is missing the screen expects a
        // "competitorDetailId" extra naming a stored record.
        if (salePointModel != null && competitor != null) {
            salePointId = salePointModel.getId();
        } else {
            String competitorDetailId = getIntent().getStringExtra("competitorDetailId");
            CompititorDetailDB compititorDetailDBf = realm.where(CompititorDetailDB.class).equalTo("primaryKey", competitorDetailId).findFirst();
            competitorDetail = new CompititorDetailDB().convertCompetitorDetailToModel(compititorDetailDBf, realm);
            competitor = competitorDetail.getCompetitor();
            salePointId = competitorDetail.getSalePointId();
            // initView runs before the switch listeners are registered further down, so its
            // setChecked calls do not reach onCheckedChanged; that is why initView sets flags,
            // colours and visibility itself.
            initView(competitorDetail);
            create = false;
            tvAddBtn.setText(getString(R.string.save));
        }
        realm.close();
        // Header text is built from the competitor name in upper case, e.g. a name "beeline" shows
        // as КОНКУРЕНТ «BEELINE».
        tvSetOperator.setText(String.format("КОНКУРЕНТ «%s»", competitor.getName().toUpperCase()));



        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleCompetition.setText(textTitleCompetition);




        // The activity is passed as both context and view; the bonus type list arrives later in
        // getBonusTypes, which relies on competitorDetail having been set by the branch above.
        competitionPresenter = new CompetitionPresenter(this, this);
        competitionPresenter.getBonusType(0, 100);
        listMegaO = new ArrayList<>();

        // Photos are shown in a horizontal strip; the adapter is attached only once the first
        // photo exists.
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        rvAddingPhotoToMegacomO.setLayoutManager(lm);

        // Registered last so prefilling from a stored record does not trigger these handlers; a
        // later setChecked from getBonusTypes does trigger them.
        switchSimCard.setOnCheckedChangeListener(this);
        switchDevice.setOnCheckedChangeListener(this);
        switchBanner.setOnCheckedChangeListener(this);
        switchBonus.setOnCheckedChangeListener(this);
        llBtnAddFoto.setOnClickListener(this);
        tvAddBtn.setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isTurnOn) {


        // Each case sets its flag, tints the section background when on or white when off, and
        // shows or hides the section's inputs.
        switch (compoundButton.getId()) {
            case R.id.switch_competition_megacom_o_sim_card:
                if (isTurnOn) {
                    isExistSim = true;
                    mainLLSimcardBackgraund.setBackgroundColor(getResources().getColor(R.color.colorLightGreyF9));
                    llSimcard.setVisibility(View.VISIBLE);
                } else {
                    isExistSim = false;
                    mainLLSimcardBackgraund.setBackgroundColor(getResources().getColor(android.R.color.white));
                    llSimcard.setVisibility(View.GONE);
                }
                break;
            case R.id.switch_competition_megacom_o_device:
                if (isTurnOn) {
                    isExistDevice = true;
                    mainLLDeviceBackgraund.setBackgroundColor(getResources().getColor(R.color.colorLightGreyF9));
                    llDevice.setVisibility(View.VISIBLE);
                } else {
                    isExistDevice = false;
                    mainLLDeviceBackgraund.setBackgroundColor(getResources().getColor(android.R.color.white));
                    llDevice.setVisibility(View.GONE);
                }
                break;
            case R.id.switch_competition_megacom_o_baners:
                if (isTurnOn) {
                    isExistBanner = true;
                    mainLLBannerBackgraund.setBackgroundColor(getResources().getColor(R.color.colorLightGreyF9));
                    llBanner.setVisibility(View.VISIBLE);
                } else {
                    isExistBanner = false;
                    mainLLBannerBackgraund.setBackgroundColor(getResources().getColor(android.R.color.white));
                    llBanner.setVisibility(View.GONE);
                }
                break;
            case R.id.switch_competition_megacom_o_bonus:
                if (isTurnOn) {
                    isExistBonus = true;
                    mainLLBonuses.setBackgroundColor(getResources().getColor(R.color.colorLightGreyF9));
                    rvBonuses.setVisibility(View.VISIBLE);
                    // A new adapter is built from bonusModelList on every turn-on, so selections
                    // held by the previous adapter are dropped; only the stored record's bonuses
                    // are preselected again.
                    adapterBonusDialog = new AdapterBonusDialog(this, bonusModelList);
                    rvBonuses.setLayoutManager(new LinearLayoutManager(this));
                    rvBonuses.setHasFixedSize(true);
                    if (competitorDetail != null && competitorDetail.getBonuses() != null) {
                        adapterBonusDialog.setListSeletId(competitorDetail.getBonuses());
                    }
                    rvBonuses.setAdapter(adapterBonusDialog);
                } else {
                    // Hiding the list keeps bonusModelList intact, but fillCompetitorDetail then
                    // sends no bonuses because the flag is false.
                    isExistBonus = false;
                    mainLLBonuses.setBackgroundColor(getResources().getColor(android.R.color.white));
                    rvBonuses.setVisibility(View.GONE);
                }
                break;

        }
    }

    // Результаты выборки фотки галлереей
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter's cached base64 images are cleared on every result, including cancelled
        // ones, before any new photo is added.
        if (adapterPhoto != null) {
            adapterPhoto.clearImageUBase64();
        }
        // Gallery results carry the chosen images as a parcelable list under "images".
        if (requestCode == 2000 &&
                resultCode == RESULT_OK && data != null) {

            //Если взяли фото с галлереи.
            images = data.getParcelableArrayListExtra("images");

            // The subscription runs synchronously over the list, so every image is already in
            // photoEntities when the adapter is created or notified below.
            Observable.fromIterable(images).subscribe(image -> {
                photoEntities.add(new PhotoEntity(image));
            });
            // The adapter is created on the first photo and notified afterwards, since it shares
            // photoEntities.
            if (adapterPhoto == null) {
                adapterPhoto = new AdapterPhoto(this, photoEntities, 3);
                rvAddingPhotoToMegacomO.setAdapter(adapterPhoto);
            } else {
                adapterPhoto.notifyDataSetChanged();
            }

        } else if (requestCode == 23 && data != null) {
            if (resultCode == RESULT_OK) {
                //Если фото с камеры. Сохраняем фотку во временые файлы.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                // persistImage names the file with a random UUID, so the bitmap.toString()
                // argument does not affect the file name.
                File fileImg = persistImage(bitmap, bitmap.toString());
                // Null means the write failed; persistImage has already shown a toast, so nothing
                // is added.
                if (fileImg == null) {
                    return;
                }
                photoEntities.add(new PhotoEntity(fileImg));
                if (adapterPhoto == null) {
                    adapterPhoto = new AdapterPhoto(this, photoEntities, 3);
                    rvAddingPhotoToMegacomO.setAdapter(adapterPhoto);
                } else {
                    adapterPhoto.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_competition_add_photo_to_megacom_o:
                competitionPresenter.showPhotoDownloadDialog();
                break;
            case R.id.tv_competition_megacom_o_add_btn:
                // New records go to createCompetitor; stored ones are sent with the stored
                // record's id to editCompetitorDetail.
                if (create)
                    competitionPresenter.createCompetitor(fillCompetitorDetail());
                else competitionPresenter.editCompetitorDetail(competitorDetail.getId(), fillCompetitorDetail());
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is acted on, but true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorResponse(String message) {
        // Presenter errors are shown only as a short toast; the form stays open for another try.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resultCreate(CompetitorDetail competitorDetail) {

        // An empty RESULT_OK intent tells the calling screen a record was created or saved before
        // this one closes.
        setResult(RESULT_OK, new Intent());
        finish();

    }

    @Override
    public void bonusesResult(List<SimpleModel> listBonuses) {

    }

    @Override
    public void getBonusTypes(List<SimpleModel> bonusTypes) {
        // Each bonus type becomes a BonusModel; when a saved bonus has the same type id its id,
        // detail id, type id and amount are copied in. Example: types 1, 2, 3 and a saved bonus of
        // type 2 with amount 50 give three entries, the second carrying 50 and the saved id.
        for (SimpleModel simpleModel : bonusTypes) {

            BonusModel bonusModel = new BonusModel();

            bonusModel.setBonusType(simpleModel);
            List<BonusModel> bonusModels = competitorDetail.getBonuses();
            if(bonusModels != null) {
                for (BonusModel item: bonusModels) {
                    if(simpleModel.getId()==item.getBonusTypeId()){
                        bonusModel.setCompetitorDetailId(item.getCompetitorDetailId());
                        bonusModel.setAmountBonus(item.getAmountBonus());
                        bonusModel.setBonusTypeId(item.getBonusTypeId());
                        bonusModel.setId(item.getId());
                    }
                }
            }
            // Entries are appended to the shared list, so the adapters built from it see them.
            bonusModelList.add(bonusModel);
        }



        // With saved bonuses the switch is turned on; if it was off, setChecked fires
        // onCheckedChanged, which builds an adapter, and this block then builds and attaches
        // another with the saved bonuses preselected.
        if(competitorDetail.getBonuses() != null && !competitorDetail.getBonuses().isEmpty()) {
            isExistBonus = true;
            switchBonus.setChecked(true);
            rvBonuses.setVisibility(View.VISIBLE);
            adapterBonusDialog = new AdapterBonusDialog(this, bonusModelList);
            rvBonuses.setLayoutManager(new LinearLayoutManager(this));
            rvBonuses.setHasFixedSize(true);
            adapterBonusDialog.setListSeletId(competitorDetail.getBonuses());
            rvBonuses.setAdapter(adapterBonusDialog);
        }
    }

    private void initView(CompetitorDetail competitorDetail) {
        // Stored files become photo entries so the strip shows them before any new photo is taken.
        if (competitorDetail.getFiles() != null && competitorDetail.getFiles().size() != 0) {
            for (FilesModel file : competitorDetail.getFiles()) {
                photoEntities.add(new PhotoEntity(file));
            }
            adapterPhoto = new AdapterPhoto(this, photoEntities, 3);
            rvAddingPhotoToMegacomO.setAdapter(adapterPhoto);
            // More than five stored files hide the add-photo button: six files hide it, five keep
            // it.
            if (competitorDetail.getFiles().size() > 5) {
                llBtnAddFoto.setVisibility(View.GONE);
            }
        }

        // Each section is prefilled and shown directly, because the switch listeners are not yet
        // registered when this runs.
        if (competitorDetail.isExistSim()) {
            isExistSim = true;
            switchSimCard.setChecked(true);
            simCardAmount.setText(String.valueOf(competitorDetail.getCountSim()));
            mainLLSimcardBackgraund.setBackgroundColor(getResources().getColor(R.color.colorLightGreyF9));
            llSimcard.setVisibility(View.VISIBLE);
        }

        if (competitorDetail.isExistDevice()) {
            isExistDevice = true;
            switchDevice.setChecked(true);
            deviceAmount.setText(String.valueOf(competitorDetail.getCountDevice()));
            mainLLDeviceBackgraund.setBackgroundColor(getResources().getColor(R.color.colorLightGreyF9));
            llDevice.setVisibility(View.VISIBLE);
        }

        if (competitorDetail.isExistBanner()) {
            isExistBanner = true;
            switchBanner.setChecked(true);
            String length = " - ";
            String width = "0";
            // Banner size is stored as length "x" width, e.g. "120x80" gives length "120" and
            // width "80". A value without "x", e.g. "120", makes index 1 throw, so length stays
            // "120" and width becomes "0". Null, empty or a bare "x" show " - " in both fields.
            if (competitorDetail.getBannerSize() != null && !competitorDetail.getBannerSize().equals("") && !competitorDetail.getBannerSize().equals("x")) {
                try {
                    length = competitorDetail.getBannerSize().split("x")[0];
                    width = competitorDetail.getBannerSize().split("x")[1];
                } catch (Exception e) {
                    width = "0";
                }
            } else {
                length = " - ";
                width = " - ";
            }

            // Length goes into the latitude field and width into the longitude field;
            // fillCompetitorDetail joins them in the same order, so a load-and-save keeps the size
            // unchanged.
            latitudeBanner.setText(length);
            longitudeBanner.setText(width);
            mainLLBannerBackgraund.setBackgroundColor(getResources().getColor(R.color.colorLightGreyF9));
            llBanner.setVisibility(View.VISIBLE);
        }

        // True maps to position 0 and false to position 1, matching the order of dominateList.
        spinnerIsDominate.setSelection(competitorDetail.isDominate() ? 0:1);
        // A missing note is shown as " - ", and that text is what gets saved if the user leaves
        // the field alone.
        noteCompetitor.setText(competitorDetail.getNote() != null ? competitorDetail.getNote(): " - ");

    }

    /**
     * The local variable shadows the field; this.competitorDetail is the stored record (or the
     * empty instance when creating) and supplies every value kept in edit mode.
     */
    CompetitorDetailCreate fillCompetitorDetail() {
        CompetitorDetailCreate competitorDetail = new CompetitorDetailCreate();
        // New records take the competitor from the intent; edits keep the stored competitor id,
        // cast down to int.
        competitorDetail.setCompetitorId((int) (create ? competitor.getId() : this.competitorDetail.getCompetitorId()));
        competitorDetail.setOperationDate(create ? new Date() : this.competitorDetail.getOperationDate());
        List<Long> filesId = new ArrayList<>();
        // File ids are the stored record's files followed by the ids the photo adapter reports, so
        // existing attachments are resent on every save.
        if (this.competitorDetail.getFiles() != null) {
            Observable.fromIterable(this.competitorDetail.getFiles()).subscribe(filesModel -> {
                filesId.add(filesModel.getId());
            });
        }
        if (adapterPhoto != null) {
            filesId.addAll(adapterPhoto.getFilesID());
        }
        competitorDetail.setFiles(filesId);
        if (adapterPhoto != null) {
            // Newly taken photos travel as base64 strings from the adapter; the cache is cleared
            // on each activity result, before new photos are added.
            competitorDetail.setImageBase64(adapterPhoto.getImageBase64());
        }
        competitorDetail.setSalePointId(create ? salePointId : this.competitorDetail.getSalePointId());
        // When creating, the user id comes from the saved login token and the visit id is 0;
        // editing keeps the stored values.
        competitorDetail.setUserId(create ? (int) TokenUser.getToken(context).getUser().getId() : this.competitorDetail.getUserId());
        competitorDetail.setVisitId(create ? 0L : this.competitorDetail.getVisitId());
        competitorDetail.setDominate(spinnerIsDominate.getSelectedItemPosition() == 0);
        competitorDetail.setNote(noteCompetitor.getText().toString());
        competitorDetail.setSalePoint(this.competitorDetail.getSalePoint());
        competitorDetail.setVisit(this.competitorDetail.getVisit());
        // In create mode the sale point from the intent is sent together with its primary key;
        // editing keeps the stored sale point and key.
        competitorDetail.setSalePoint(create ? salePointModel : this.competitorDetail.getSalePoint());
        competitorDetail.setSalePointPrimaryKey(create ? salePointModel.getPrimaryKey() : this.competitorDetail.getSalePointPrimaryKey());
        if (isExistBanner) {
            competitorDetail.setExistBanner(true);
            // Joins the two banner fields as length "x" width, e.g. "120" and "80" give "120x80";
            // empty fields give "x", which initView shows as dashes.
            competitorDetail.setBannerSize(latitudeBanner.getText().toString() + "x" + longitudeBanner.getText().toString());
        } else {
            competitorDetail.setExistBanner(false);
        }
        if (isExistSim) {
            competitorDetail.setExistSim(true);
            // An empty amount counts as 0; any other text goes through Integer.parseInt, which
            // throws NumberFormatException on non-numeric input.
            competitorDetail.setCountSim(simCardAmount.getText().toString().equals("") ? 0 : Integer.parseInt(simCardAmount.getText().toString()));
        } else {
            competitorDetail.setExistSim(false);
        }
        if (isExistDevice) {
            competitorDetail.setExistDevice(true);
            competitorDetail.setCountDevice(deviceAmount.getText().toString().equals("") ? 0 : Integer.parseInt(deviceAmount.getText().toString()));
        } else {
            competitorDetail.setExistDevice(false);
        }

        if (isExistBonus) {
            competitorDetail.setExistBonus(true);
            // isExistBonus becomes true only together with building adapterBonusDialog, in
            // onCheckedChanged or getBonusTypes, so the adapter exists when this is read.
            List<BonusModel> bonusModels = adapterBonusDialog.getSelectedPoints();

            competitorDetail.setBonuses(bonusModels);
            // Each selected bonus gets a fresh copy of its type holding only name, id and note,
            // and is tied to the stored record's id, which in create mode comes from the empty
            // instance.
            for (BonusModel item: competitorDetail.getBonuses()) {
                SimpleModel model = new SimpleModel();
                model.setName(item.getBonusType().getName());
                model.setId(item.getBonusType().getId());
                model.setNote(item.getBonusType().getNote());
                item.setCompetitorDetailId(this.competitorDetail.getId());
                item.setBonusType(model);
            }

        } else {
            competitorDetail.setExistBonus(false);
        }
        return competitorDetail;
    }


    /**
     * Обрабатываем результат запроса на разрешение.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 95 is handled here; the camera starts only if the first requested
        // permission was granted, and a denial does nothing.
        if (requestCode == 95) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                competitionPresenter.startCamera();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        competitionPresenter.onDestroy();
        super.onDestroy();
    }

    public File persistImage(Bitmap bitmap, String name) {
        // Camera images go into a "temp_img" folder under the app's private files directory; mkdir
        // creates only that single level.
        File filesDir = new File(getApplicationContext().getFilesDir()
                + File.separator + "temp_img");
        if (!filesDir.exists()) {
            try {
                filesDir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A random UUID in the name gives each capture its own file.
        File imageFile = new File(filesDir, "image" + UUID.randomUUID().toString() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(imageFile);
            // JPEG at quality 100; a false return is turned into an IOException so it shares the
            // failure path below.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                throw new IOException("Bitmap compress failed");
            }
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
            Toast.makeText(this, "Ошибка загрузки фото", Toast.LENGTH_SHORT).show();
            // On failure the stream is closed, the partial file deleted and null returned, so the
            // caller adds no photo.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
            imageFile.delete();
            return null;
        }
        return imageFile;
    }


}
