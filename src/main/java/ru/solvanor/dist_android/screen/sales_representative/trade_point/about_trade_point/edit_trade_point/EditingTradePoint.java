/*
 * Runs one form that either edits an existing sale point or creates a new one; onCreate picks the
 * mode by whether the "salePoint" extra is present. Picker clicks pass the current selection ID to
 * EditingTradePointPresenter. The presenter answers through the EditingTradePointView callbacks,
 * each of which stores an ID field and updates the matching label. Save runs every validation
 * check, packs the fields into a SalePointEditModel with fillCreateModel and asks the presenter to
 * create or edit; the result callbacks then finish the activity. Device location comes from a
 * GoogleMarkLocation chain, which is restarted after a permission grant or a settings result.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.edit_trade_point;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pinball83.maskededittext.MaskedEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.BrandEnum;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointEditModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;

/**
 * Acts as the presenter's view, as the click listener for the add-phone icon, and as the listener
 * that receives located coordinates.
 */
public class EditingTradePoint extends AppCompatActivity implements EditingTradePointView, View.OnClickListener, GoogleMarkLocation.GoogleMarkLocationListener {

    /**
     * Form widgets bound by ButterKnife in onCreate; the text views double as pickers whose clicks
     * open presenter dialogs.
     */
    @BindView(R.id.et_edit_trade_point_name) EditText tradePointName;
    @BindView(R.id.tv_edit_trade_point_category) TextView tradePointCategory;
    @BindView(R.id.tv_edit_trade_point_type) TextView tradePointType;
    @BindView(R.id.tv_edit_trade_point_GPS) TextView showLocation;
    @BindView(R.id.tv_edit_trade_point_location) TextView tradePointRegion;
    @BindView(R.id.et_edit_trade_point_address) EditText tradePointAddressr;
    @BindView(R.id.et_edit_trade_point_phone_number) EditText tradePointPhoneNumber;
    @BindView(R.id.tv_edit_trade_decoration_type) TextView decorationType;
    @BindView(R.id.tv_edit_trade_point_status) TextView tradePointStatus;
    @BindView(R.id.tv_edit_trade_point_direction) TextView tradePointDirection;
    @BindView(R.id.et_edit_route) TextView tradePointRoutes;
    @BindView(R.id.tv_edit_trade_point_brands_name) TextView brands;
    @BindView(R.id.tv_edit_trade_point_spec) TextView specEdit;
    @BindView(R.id.et_edit_trade_point_note) TextView tradePointNote;
    @BindView(R.id.et_edit_trade_point_owner_name) TextView ownerName;
    @BindView(R.id.et_edit_trade_point_owner_phone) TextView ownerPhone;
    @BindView(R.id.tv_edit_trade_point_direct_type) TextView directType;
    @BindView(R.id.toolbar_subtitle) Toolbar toolbar;
    @BindView(R.id.title_toolbar_subtitle) TextView titleToolbar;
    @BindView(R.id.tv_edit_trade_point_route) TextView tradePointRoute;

    /**
     * Container for the phone rows; extra number/owner rows are appended to it at runtime by
     * fillForm and onClick.
     */
    @BindView(R.id.phone_general_layout) LinearLayout phoneGeneralLayout;
    @BindView(R.id.et_phone_owner) EditText etPhoneOwner;
    @BindView(R.id.iv_add_more) ImageView addMorePhone;

    @BindView(R.id.save_editing_trade_point) TextView btnAdd;
    @BindView(R.id.linear_route) LinearLayout route_line;
    @BindView(R.id.subtitle_toolbar_subtitle) TextView secondTitle;
    @BindView(R.id.tv_version_code) TextView versionCode;

    /**
     * Labels are switched to colorBlack once a value has been picked, and colorWhite is the
     * background of the added phone rows.
     */
    @BindColor(R.color.white) int colorWhite;
    @BindColor(android.R.color.black) int colorBlack;
    @BindString(R.string.none_active) String none_active;
    @BindString(R.string.tasks_active) String tasks_active;
    @BindString(R.string.direct) String direct;
    @BindString(R.string.none_direct) String none_direct;
    @BindString(R.string.monobrand) String monoBrand;
    @BindString(R.string.multi_brand) String multi_brand;
    @BindString(R.string.spec) String spec_trade_point;
    @BindString(R.string.none_spec) String none_spec;
    /**
     * Icon of the remove button at the end of each added phone row.
     */
    @BindDrawable(R.drawable.ic_clear_black_24dp)
    Drawable minus;

    /**
     * Null means create mode; it is also read by fillForm and by fillCreateModel for the work
     * schedule.
     */
    SalePointModel salePoint;
    private double latitude;
    private double longitude;
    private EditingTradePointPresenter editingTradePointPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private User user;
    /**
     * IDs of the current selections, handed to the dialogs as the preselected item; they stay 0 in
     * create mode until the user picks something.
     */
    private long categoryId, typeId, regionId, sellerId, directTypeId, decorationId, specId, routeId;
    /**
     * Must fall in 0..3 for save to pass validation.
     */
    private int status;
    /**
     * Nullable brand value; it stays null in create mode until the brand picker is opened or
     * answered.
     */
    private Integer brandEnum;
    private boolean isCreateOperation;
    /**
     * Lookup table used by fillForm to turn a stored brand value into its display name.
     */
    private List<BrandEnum> brandEnums = Arrays.asList(BrandEnum.All, BrandEnum.Beeline, BrandEnum.BeelineAndMegacom, BrandEnum.BeelineAndO, BrandEnum.MegaCom, BrandEnum.MegacomAndO, BrandEnum.O, BrandEnum.Undefined);
    /**
     * Selected direction and route IDs; the same list objects are passed to the checkbox dialogs
     * and to the save model.
     */
    private List<Long> directions = new ArrayList<>();
    private List<Long> routes = new ArrayList<>();
    private List<Long> routelist = new ArrayList<>();
    private int agentId;
    /**
     * sellerPhone comes from the "generalNumber" extra; sellerPK is read only in create mode and
     * stays null when editing.
     */
    private String sellerPhone, sellerPK;
    /**
     * Kept in step with specId: specId 1 means true and any other value means false.
     */
    private boolean spec = false;
    /**
     * Full direction models, sent to the presenter next to the bare ID list on save.
     */
    private List<SimpleModel> directionsModels = new ArrayList<>();
    private List<SimpleModel> routeModels = new ArrayList<>();
    /**
     * Null until chosen in create mode; save refuses to proceed while either one is null.
     */
    private SimpleModel category, type;
    private Integer click_btn = 0;
    CheckingInternet checkingInternet = new CheckingInternet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing_trade_point);
        ButterKnife.bind(this);
        // Shows the installed version name in the footer; a lookup failure is only logged and the
        // label keeps its layout text.
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode.setText(String.format("v%s", pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        salePoint = (SalePointModel) getIntent().getSerializableExtra("salePoint");

        sellerPhone = getIntent().getStringExtra("generalNumber");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        secondTitle.setText(R.string.title_edit_trade_point);
        // The presenter must exist before fillForm runs, because fillForm calls its checkForNull
        // and makeTextFromList.
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        editingTradePointPresenter = new EditingTradePointPresenter(this,this);
        if (salePoint != null) {
            isCreateOperation = false;
            titleToolbar.setText(R.string.title_edit);
            fillForm(salePoint);
            // Rebuilt after fillForm so the list holds exactly the IDs of the loaded directions,
            // whatever makeTextFromList did with it.
            directions.clear();
            if (salePoint.getDirections() != null ) {
                for (SimpleModel directionModel : salePoint.getDirections()) {
                    directions.add(directionModel.getId());
                }
            }
            // These calls require the loaded point to carry a category, type, region and seller; a
            // null one throws here.
            categoryId = salePoint.getCategory().getId();
            category = salePoint.getCategory();
            typeId = salePoint.getType().getId();
            type = salePoint.getType();
            regionId = salePoint.getRegion().getId();
            sellerId = salePoint.getSeller().getId();
            status = salePoint.getStatus();
            latitude = salePoint.getLatitude();
            longitude = salePoint.getLongitude();
            brandEnum = salePoint.getBrand();
            // Maps the brand value to a decoration choice, for example brand 0 gives 0, brand 5
            // gives 2, brand 2 gives 1, and a null brand gives 0.
            if (brandEnum != null) { // Выбор значений для выпадающего списка бренды
                if (brandEnum == 0) {
                    decorationId = 0;
                } else if (brandEnum > 3) {
                    decorationId = 2;
                } else {
                    decorationId = 1;
                }
            } else {
                decorationId = 0;
            }

            spec = salePoint.isSpecial();
            if (salePoint.getDirections() != null) {
                directionsModels.addAll(salePoint.getDirections());
            }
            agentId = salePoint.getAgentId();

            // specId 1 stands for special and 2 for not special, matching the values that
            // resultSpec reads back.
            if (spec == true) {
                specId = 1;
            } else {
                specId = 2;
            }
        } else {
            // In create mode the agent is the logged-in user, its long ID narrowed to int.
            isCreateOperation = true;
            titleToolbar.setText("Создание");
            sellerPK = getIntent().getStringExtra("sellerPK");
            agentId = (int) TokenUser.getToken(EditingTradePoint.this).getUser().getId();
            if(!sellerPhone.equals("ignor") && !sellerPhone.equals("")){ // Проверка на существованние установленного номера в профиле

                ownerPhone.setText(sellerPhone);
                tradePointPhoneNumber.setText(sellerPhone);
            }
        }

        // The route row is shown only when the network is available and the user has no roles or
        // has "Agent" as the first role; otherwise it keeps its layout visibility.
        user = TokenUser.getToken(this).getUser();
        if(checkingInternet.isNetworkAvailable(this)){
            if(user.getRoles().size() == 0 || user.getRoles().get(0).equals("Agent")){
                route_line.setVisibility(View.VISIBLE);
            }
        }
        addMorePhone.setOnClickListener(this); // для создания поля с номером телефона и имя владельца
        // Default result code returned when the screen is left without saving; the success
        // callbacks replace it with RESULT_OK.
        setResult(1024);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like back; the method reports every item as handled.
        if(item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return true;
    }

    @OnClick({R.id.tv_edit_trade_point_GPS, R.id.save_editing_trade_point})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_trade_point_GPS:
                // Starts high-accuracy locating with a permission request; coordinates arrive in
                // onLocatingDone and failures arrive in canNotDeterminationLocation.
                new GoogleMarkLocation(this)
                        .settingApi()
                        .setHighAccuracyRequestEnabled()
                        .withPermissionRequest()
                        .startDeviceLocating(this);
                break;
            case R.id.save_editing_trade_point:
                click_btn += 1;
                // Every check runs even after one fails, so the user sees one toast per problem,
                // and only a fully valid form is sent.
                boolean validate = true;
                // Name and address must be 3 to 100 characters inclusive; for example "ab" fails
                // and "abc" passes.
                if(tradePointName.getText().toString().length()<3 || tradePointName.getText().toString().length()>100 ){
                    Toast.makeText(EditingTradePoint.this, getString(R.string.check_name_size), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                if(tradePointAddressr.getText().toString().length()<3 || tradePointAddressr.getText().toString().length() > 100){
                    Toast.makeText(EditingTradePoint.this, getString(R.string.check_address_size), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                // Only the upper bound is checked here; an empty number is caught separately
                // below.
                if(tradePointPhoneNumber.getText().toString().length()>20){
                    Toast.makeText(EditingTradePoint.this, getString(R.string.check_number_size_less), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                if(category == null){
                    Toast.makeText(EditingTradePoint.this, getString(R.string.select_category), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                if(type == null){
                    Toast.makeText(EditingTradePoint.this, getString(R.string.select_type), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                // regionId 0 means no region has been chosen; the text comparison also rejects a
                // region whose label shows that fixed text.
                if(regionId == 0 || regionId > Integer.MAX_VALUE || tradePointRegion.getText().toString().equals("Этот населенный пункт удален, выберите другой")){
                    Toast.makeText(EditingTradePoint.this, getString(R.string.select_location), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                if(status<0 || status>3){
                    Toast.makeText(EditingTradePoint.this, getString(R.string.select_status), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                // In create mode directTypeId starts at 0, so the user has to pick a delivery
                // type; in edit mode fillForm has already set it to 1 or 2.
                if(directTypeId != 1 && directTypeId != 2){
                    Toast.makeText(EditingTradePoint.this, getString(R.string.select_type_of_delivery), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                if(tradePointPhoneNumber.getText().toString().equals("")){
                    Toast.makeText(this, getString(R.string.enter_number), Toast.LENGTH_SHORT).show();
                    validate = false;
                }
                // Create sends the single routeId, while edit sends the loaded point's primary key
                // and no routeId.
                if(isCreateOperation == true && validate != false){
                    editingTradePointPresenter.createTradePoint(fillCreateModel(),category,type,directionsModels, routeId);
                }else if(isCreateOperation == false && validate != false){
                    editingTradePointPresenter.editTradePoint(salePoint.getPrimaryKey(),fillCreateModel(),category,type,directionsModels);
                }
                break;
        }
    }

    @OnClick({R.id.tv_edit_trade_point_category, R.id.tv_edit_trade_point_brands_name, R.id.tv_edit_trade_point_type, R.id.tv_edit_trade_point_status, R.id.tv_edit_trade_point_location, R.id.tv_edit_trade_point_direct_type, R.id.tv_edit_trade_decoration_type, R.id.tv_edit_trade_point_spec, R.id.et_edit_route})
    void openDialogLisner(View view) {
        // The selected ID for the clicked picker is passed so the dialog can preselect it; any
        // view not listed keeps 0.
        long countId = 0;
        switch (view.getId()) {
            case R.id.tv_edit_trade_point_category:
                countId = categoryId;
                break;
            case R.id.tv_edit_trade_point_type:
                countId = typeId;
                break;
            case R.id.tv_edit_trade_point_status:
                countId = status;
                break;
            case R.id.tv_edit_trade_point_location:
                countId = regionId;
                break;
            case R.id.tv_edit_trade_point_direct_type:
                countId = directTypeId;
                break;
            case R.id.tv_edit_trade_decoration_type:
                countId = decorationId;
                break;
            case R.id.tv_edit_trade_point_brands_name:
                // Opening the brand picker with no brand stores 1 in the field itself, so that
                // value is saved even if the dialog is dismissed.
                if (brandEnum == null) {
                    brandEnum = 1;
                }
                countId = brandEnum;
                break;
            case R.id.tv_edit_trade_point_spec:
                countId = specId;
                break;
            case R.id.et_edit_route:
                countId = routeId;
                break;
        }
        // decorationId is passed with every dialog call, not only with the brand picker.
        editingTradePointPresenter.dialogRadioShow(view.getId(), countId, (int) decorationId);
    }

    @OnClick({R.id.tv_edit_trade_point_direction, R.id.tv_edit_trade_point_route})
    void openDialogListnerCheckBox(View view) {
        switch (view.getId()){
            case R.id.tv_edit_trade_point_direction:
                // The live ID lists are passed, so the dialog receives the current selection.
                editingTradePointPresenter.dialogShowCheckBox(view.getId(),directions);
                break;
            case R.id.tv_edit_trade_point_route:
                editingTradePointPresenter.dialogShowCheckBox(view.getId(),routes);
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

    @Override
    public void errorResponse(String error) {
        // Closes the progress dialog before showing the error, so a failed request never leaves
        // the spinner up.
        hideLoading();
        Toast.makeText(EditingTradePoint.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void locationResult(double latitude, double longitude) {
        hideLoading();
        this.longitude = longitude;
        this.latitude = latitude;

        showLocation.setText(latitude + " : " + longitude);
    }

    @Override
    public void categoryResult(SimpleModel simpleModel) {
        // A null model leaves the previous choice and label as they were; the other single-choice
        // callbacks follow the same rule.
        if (simpleModel != null) {
            categoryId = simpleModel.getId();
            category = simpleModel;
            tradePointCategory.setText(simpleModel.getName());
            tradePointCategory.setTextColor(colorBlack);
        }
    }

    @Override
    public void typeResult(SimpleModel simpleModel) {
        if (simpleModel != null) {
            typeId = simpleModel.getId();
            type = simpleModel;
            tradePointType.setText(simpleModel.getName());
            tradePointType.setTextColor(colorBlack);
        }
    }

    @Override
    public void directionResult(List<SimpleModel> simpleModelList) {
        // Both the models and the IDs are replaced; the label is built while directions still
        // holds the previous IDs, and that list is rebuilt only afterwards.
        directionsModels.clear();
        directionsModels.addAll(simpleModelList);
        tradePointDirection.setText(simpleModelList.isEmpty() ? "-" : editingTradePointPresenter.makeTextFromList(simpleModelList, directions));
        tradePointDirection.setTextColor(colorBlack);
        this.directions.clear();
        for (SimpleModel simpleModel : simpleModelList) {
            directions.add(simpleModel.getId());
        }
    }

    @Override
    public void routesResult(List<SimpleModel> simpleModelList) {
        // Only the label changes here; the routes list itself is not modified by this method.
        tradePointRoute.setText(simpleModelList.isEmpty() ? "-" : editingTradePointPresenter.makeTextFromList(simpleModelList, routes));
        tradePointRoute.setTextColor(colorBlack);
    }

    @Override
    public void resultRoute(SimpleModel simpleModel) {
        if(simpleModel != null){
            // routeId is sent only by the create request.
            routeId = simpleModel.getId();
            tradePointRoutes.setText(simpleModel.getName());
            tradePointRoutes.setTextColor(colorBlack);
        }
    }

    @Override
    public void statusResult(SimpleModel simpleModel) {
        if (simpleModel != null) {
            // The model ID is narrowed to int; save then checks that it lies in 0..3.
            status = (int) simpleModel.getId();
            tradePointStatus.setText(simpleModel.getName());
            tradePointStatus.setTextColor(colorBlack);
        }
    }

    @Override
    public void regionResult(SimpleModel simpleModel) {
        if (simpleModel != null) {
            regionId = simpleModel.getId();
            tradePointRegion.setText(simpleModel.getName());
            tradePointRegion.setTextColor(colorBlack);
        }
    }

    @Override
    public void editResult(SalePointModel salePointModel) {
        // Hands the updated model back to the caller under "sale_point" with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("sale_point", salePointModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void resultDecoration(SimpleModel simpleModel) {
        if (simpleModel != null) {
            decorationId = simpleModel.getId();
            decorationType.setText(simpleModel.getName());
            decorationType.setTextColor(colorBlack);
        }
    }

    @Override
    public void resultBrands(SimpleModel simpleModel) {
        if (simpleModel != null) {
            brandEnum = (int) simpleModel.getId();
            brands.setText(simpleModel.getName());
            brands.setTextColor(colorBlack);
        }
    }

    @Override
    public void resultSpec(SimpleModel simpleModel) {
        if (simpleModel != null) {
            specId = simpleModel.getId();
            // Any ID other than 1 clears the special flag.
            if (specId == 1) {
                spec = true;
            } else {
                spec = false;
            }
            specEdit.setText(simpleModel.getName());
            specEdit.setTextColor(colorBlack);
        }
    }

    @Override
    public void resultDirect(SimpleModel simpleModel) {
        if (simpleModel != null) {
            directTypeId = simpleModel.getId();
            // The label is chosen from the ID (1 gives direct) rather than taken from the model's
            // name.
            directType.setText(directTypeId == 1 ? direct : none_direct);
            directType.setTextColor(colorBlack);
        }
    }

    @Override
    public void setResponseCreateSalePoint(SalePointModel salePointModel) {
        // Create success returns RESULT_OK with no data; the returned model is not passed on.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void successRoute() {
        // The dialog cannot be cancelled, so OK is the only way out, and it finishes without
        // setting a new result code.
        new AlertDialog.Builder(EditingTradePoint.this)
                .setTitle(getString(R.string.title_trade_point))
                .setMessage(getString(R.string.success_create_new_tt))
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(false)
                .setPositiveButton(
                        "OK",
                        (dialog, id) -> finish())
                .show();
    }

    /**
     * Copies the loaded point into the widgets and sets directTypeId. It needs the presenter, and
     * it also reads the salePoint field directly.
     */
    private void fillForm(SalePointModel salePointModel) {
        tradePointName.setText(editingTradePointPresenter.checkForNull(salePointModel.getName()));
        tradePointCategory.setText(editingTradePointPresenter.checkForNull(salePointModel.getCategory().getName()));
        tradePointType.setText(editingTradePointPresenter.checkForNull(salePointModel.getType().getName()));
        tradePointStatus.setText(editingTradePointPresenter.checkForNull(salePointModel.getStatus() == 1 ? tasks_active : none_active));

        if (salePointModel.getPhone()!= null && salePointModel.getPhone().startsWith("+"+"996")) { // Проверка на наличие +996 в начале номера
            // substring(4) removes the four characters "+996", for example "+996555123456" becomes
            // "555123456".
            salePointModel.setPhone(salePointModel.getPhone().substring(4));
        }
        if (salePointModel.getPhone()!= null && salePointModel.getPhone().startsWith("0")) {
            salePointModel.setPhone(salePointModel.getPhone().replaceFirst("0", ""));
        }
        // The phone text holds one "number - owner" entry per line; the first entry fills the main
        // fields and each later one becomes an added row.
        if(salePointModel.getPhone() != null && !salePointModel.getPhone().isEmpty()) {
            String[] phones = salePointModel.getPhone().split("\n");
            // Without " - " the split returns the whole line, so the line becomes the number and
            // no owner is set.
            if (!phones[0].contains(" - ")){
             String phone = phones[0].split(" - ")[0];
             tradePointPhoneNumber.setText(phone);

            }else{
                String phone;
                if(phones[0].split(" - ")[0].startsWith("0")){
                    phone = phones[0].split(" - ")[0].replaceFirst("0", "");
                }else{
                    phone = phones[0].split(" - ")[0];
                }
                String owner = phones[0].split(" - ")[1];

                tradePointPhoneNumber.setText(phone);
                etPhoneOwner.setText(owner);
                // Each later line must contain " - ", because index 1 of its split is read as the
                // owner.
                for(int i= 1; i<phones.length; i++){
                    String newPhoneLi;
                    if(phones[i].split(" - ")[0].startsWith("0")){
                        newPhoneLi = phones[i].split(" - ")[0].replaceFirst("0", "");
                    }else{
                       newPhoneLi = phones[i].split(" - ")[0];
                    }
                    String owner2 = phones[i].split(" - ")[1];
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    LinearLayout lineSetPhone = new LinearLayout(EditingTradePoint.this);
                    lineSetPhone.setOrientation(LinearLayout.HORIZONTAL);
                    lineSetPhone.setLayoutParams(layoutParams);

                    // The mask is a fixed 0 followed by nine free positions, which matches
                    // removing the leading 0 from each number before it is set.
                    MaskedEditText etPhone = new MaskedEditText.Builder(this).mask("0*********").notMaskedSymbol("*").build();
                    etPhone.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                    etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                    etPhone.setTextSize(16);
                    etPhone.setMaskedText(newPhoneLi);
                    etPhone.setBackgroundColor(this.colorWhite);
                    etPhone.setTextColor(this.colorBlack);

                    etPhone.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
                    lineSetPhone.addView(etPhone);

                    EditText owner_phoners = new EditText(this);
                    owner_phoners.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    owner_phoners.setBackgroundColor(this.colorWhite);
                    owner_phoners.setText(owner2);
                    owner_phoners.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                    owner_phoners.setTextSize(16);
                    lineSetPhone.addView(owner_phoners);

                    ImageView minusImg = new ImageView(this);
                    minusImg.setImageDrawable(minus);
                    LinearLayout.LayoutParams paramsImageMinus = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Converts 16 dp into pixels for the current screen density, used as the start
                    // and end margins of the remove icon.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,getResources().getDisplayMetrics());
                    paramsImageMinus.setMarginStart(size);
                    paramsImageMinus.setMarginEnd(size);
                    minusImg.setLayoutParams(paramsImageMinus);
                    lineSetPhone.addView(minusImg);

                    // Removing the row also discards the number and owner shown in it.
                    minusImg.setOnClickListener(v -> {
                        lineSetPhone.removeView(etPhone);
                        lineSetPhone.removeView(owner_phoners);
                        lineSetPhone.removeView(minusImg);
                        phoneGeneralLayout.removeView(lineSetPhone);
                    });
                    phoneGeneralLayout.addView(lineSetPhone);
                }
            }
        } else {
            // Reached when the phone is null or empty, and the field is set to that value.
            tradePointPhoneNumber.setText(salePointModel.getPhone());
        }
        showLocation.setText(editingTradePointPresenter.checkForNull(String.format("%s - %s",String.valueOf(salePointModel.getLatitude()), salePointModel.getLongitude())));
        tradePointRegion.setText(editingTradePointPresenter.checkForNull(salePointModel.getRegion().getName()));
        tradePointAddressr.setText(editingTradePointPresenter.checkForNull(salePointModel.getAddress()));
        // Delivery type is encoded as 1 for direct and 2 for not direct, which are the only two
        // values save accepts.
        if(salePointModel.isDirect()==true){
            directTypeId = 1;
        }else{
            directTypeId = 2;
        }

        if(salePointModel.getRoutes() == null || salePointModel.getRoutes().isEmpty() ) {
            tradePointRoute.setText(" - ");
        }else{
            tradePointRoute.setText(editingTradePointPresenter.makeTextFromList(salePointModel.getRoutes(),routes));
            tradePointRoute.setTextColor(colorBlack);
        }

        if (salePointModel.getDirections() == null || salePointModel.getDirections().isEmpty()) {
            tradePointDirection.setText(" - ");
        } else {
            tradePointDirection.setText(editingTradePointPresenter.makeTextFromList(salePointModel.getDirections(), directions));
            tradePointDirection.setTextColor(colorBlack);
        }

        if (salePointModel.getBrand() != null) {
            // Undefined, Beeline, MegaCom and O count as single-brand and get the mono label,
            // while any other value is shown as multi-brand; if no enum value matches, the brand
            // label keeps its layout text.
            if (salePointModel.getBrand() == BrandEnum.Undefined.getValue() || salePointModel.getBrand() == BrandEnum.Beeline.getValue() || salePointModel.getBrand() == BrandEnum.MegaCom.getValue()  || salePointModel.getBrand() == BrandEnum.O.getValue()) {
                for(int k=0; k < brandEnums.size(); k++){
                    if(salePointModel.getBrand() == brandEnums.get(k).getValue()){
                        brands.setText(brandEnums.get(k).getName());
                        break;
                    }
                }
                decorationType.setText(monoBrand);
            } else {
                decorationType.setText(multi_brand);
                for(int p= 0; p < brandEnums.size(); p++){
                    if(salePointModel.getBrand() == brandEnums.get(p).getValue()){
                        brands.setText(brandEnums.get(p).getName());
                        break;
                    }
                }
            }
        } else {
            brands.setText("-");
            decorationType.setText("-");
        }
        specEdit.setText(salePoint.isSpecial() ? spec_trade_point : none_spec);
        ownerName.setText(salePoint.getOwnerName());
        tradePointNote.setText(salePoint.getNote());
        if (salePointModel.getOwnerPhone()!= null && salePointModel.getOwnerPhone().startsWith("+"+"996")) { // Проверка на наличие +996 в начале номера
            salePointModel.setOwnerPhone(salePointModel.getOwnerPhone().substring(4));
        }
        // The same leading-0 removal as for the main phone, applied after the "+996" prefix is
        // stripped.
        if (salePointModel.getOwnerPhone()!= null && salePointModel.getOwnerPhone().startsWith("0")) {
            salePointModel.setOwnerPhone(salePointModel.getOwnerPhone().replaceFirst("0", ""));
        }
        ownerPhone.setText(salePoint.getOwnerPhone());
        directType.setText(salePoint.isDirect() ? direct : none_direct);
    }

    private SalePointEditModel fillCreateModel(){
        // Builds the request from the widgets and fields. The work schedule is carried over only
        // in edit mode, and direct is true only for directTypeId 1.
        SalePointEditModel model = new SalePointEditModel();
        model.setName(tradePointName.getText().toString());
        model.setAddress(tradePointAddressr.getText().toString());
        model.setPhone(tradePointPhoneNumber.getText().toString());
        model.setLatitude(this.latitude);
        model.setLongitude(this.longitude);
        model.setCategoryId(this.categoryId);
        model.setTypeId(this.typeId);
        model.setRegionId(this.regionId);
        model.setSellerId(this.sellerId);
        model.setDirections(this.directions);
        model.setRoutes(this.routes);
        model.setStatus(this.status);
        model.setWorkSchedule(salePoint != null ? salePoint.getWorkSchedule() : null);
        model.setBrand(String.valueOf(this.brandEnum));
        model.setSpecial(this.spec);
        model.setAgentId(this.agentId);
        model.setOwnerName(this.ownerName.getText().toString());
        model.setOwnerPhone(this.ownerPhone.getText().toString());
        model.setDirect(directTypeId == 1 ? true: false);
        model.setSellerPrimaryKey(this.sellerPK);
        model.setNote(tradePointNote.getText().toString());
        return model;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant for code 1134 restarts the same locating chain as the GPS field.
        if (requestCode == 1134 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new GoogleMarkLocation(this)
                    .settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the presenter's static buttonPressed flag is set, every resume asks the presenter
        // for the location again.
        if(EditingTradePointPresenter.buttonPressed == true)
            editingTradePointPresenter.getLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources when the activity goes away.
        editingTradePointPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Adds an empty number/owner row with the same mask and remove icon as the rows that
        // fillForm builds.
        if(v.getId() == R.id.iv_add_more) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            LinearLayout lineSetPhone = new LinearLayout(EditingTradePoint.this);
            lineSetPhone.setOrientation(LinearLayout.HORIZONTAL);
            lineSetPhone.setLayoutParams(layoutParams);

            MaskedEditText etPhone = new MaskedEditText.Builder(this).mask("0*********").notMaskedSymbol("*").build();
            etPhone.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            etPhone.setTextSize(16);
            etPhone.setBackgroundColor(this.colorWhite);
            etPhone.setTextColor(this.colorBlack);

            etPhone.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
            lineSetPhone.addView(etPhone);

            EditText owner_phoner = new EditText(this);
            owner_phoner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            owner_phoner.setHint(getString(R.string.name_of_customer));
            owner_phoner.setBackgroundColor(this.colorWhite);
            owner_phoner.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            owner_phoner.setTextSize(16);
            lineSetPhone.addView(owner_phoner);

            ImageView minusImg = new ImageView(this);
            minusImg.setImageDrawable(minus);
            LinearLayout.LayoutParams paramsImageMinus = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,getResources().getDisplayMetrics());
            paramsImageMinus.setMarginStart(size);
            paramsImageMinus.setMarginEnd(size);
            minusImg.setLayoutParams(paramsImageMinus);
            lineSetPhone.addView(minusImg);

            minusImg.setOnClickListener(v1 -> {
                lineSetPhone.removeView(etPhone);
                lineSetPhone.removeView(owner_phoner);
                lineSetPhone.removeView(minusImg);
                phoneGeneralLayout.removeView(lineSetPhone);
            });
            phoneGeneralLayout.addView(lineSetPhone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1124 with RESULT_OK restarts locating without asking for permission again; any
        // other result is ignored.
        if (requestCode == 1124) {
            if (resultCode == RESULT_OK)
                new GoogleMarkLocation(this)
                        .settingApi()
                        .setHighAccuracyRequestEnabled()
                        .startDeviceLocating(this);
        }
    }

    @Override
    public void onLocatingDone(Location location) {
        // Sends device fixes through locationResult, so they follow the same path as
        // presenter-supplied coordinates.
        locationResult(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void canNotDeterminationLocation(boolean permissionsDenied) {
        // A denied permission and any other locating failure show two different messages.
        if(permissionsDenied)
            Toast.makeText(this, getString(R.string.unsuccess_get_geoposition_169_code), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, getString(R.string.unsuccess_get_geoposition_102_code), Toast.LENGTH_SHORT).show();
    }
}
