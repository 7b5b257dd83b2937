/*
 * Shows the details of one sale point for a user whose id arrives in the launching intent.
 * onCreate binds the layout's text views and strings, builds the progress dialog and the
 * presenter, then asks the presenter to load. The presenter answers through the TradeAboutView
 * callbacks: it turns the dialog on and off and finally calls initView with the first sale point
 * returned. initView copies each model field into its text view, showing a dash where a value is
 * absent and resource strings for flag fields.
 */
package ru.solvanor.dist_android.screen.dealer.trade_about;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.BrandEnum;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class TradeAboutActivity extends AppCompatActivity implements TradeAboutView{

    @BindString(R.string.fill_all_fields)
    String fill_all_fields;

    @BindView(R.id.tv_trade_point_name_TradePoint)
    TextView nameTradePoint;

    @BindView(R.id.tv_trade_point_name_brands)
    TextView nameBrands;

    @BindView(R.id.tv_trade_point_category_of_TradePoint)
    TextView categoryOfTradePoint;

    @BindView(R.id.tv_trade_point_deliverType)
    TextView deliverType;

    @BindString(R.string.tasks_active)
    String tasks_active;

    @BindString(R.string.about_trade_point)
    String textAboutTradePoint;

    @BindView(R.id.tv_trade_point_spec)
    TextView spec;

    @BindString(R.string.none_active)
    String none_active;

    @BindView(R.id.tv_trade_point_direction_of_TradePoint)
    TextView directionOfTradePoint;

    @BindView(R.id.tv_trade_point_type_of_TradePoint)
    TextView typeOfTradePoint;

    @BindView(R.id.tv_trade_point_status_of_TradePoint)
    TextView statusOfTradePoint;

    @BindView(R.id.tv_trade_point_phone_number_of_TradePoint)
    TextView phoneNumberTradePoint;

    @BindString(R.string.spec)
    String spec_trade_point;

    @BindString(R.string.none_spec)
    String none_spec;

    @BindString(R.string.direct)
    String direct;

    @BindString(R.string.none_direct)
    String none_direct;

    @BindView(R.id.tv_trade_point_decorated_type)
    TextView decorationType;

    @BindString(R.string.monobrand)
    String monoBrand;

    @BindString(R.string.multi_brand)
    String multi_brand;

    /**
     * Brand constants searched in order when turning the model's numeric brand value into a
     * display name; the first constant whose value matches wins.
     */
    private List<BrandEnum> brandEnums = Arrays.asList(BrandEnum.All, BrandEnum.Beeline,
            BrandEnum.BeelineAndMegacom,
            BrandEnum.BeelineAndO, BrandEnum.MegaCom,
            BrandEnum.MegacomAndO, BrandEnum.O,
            BrandEnum.Undefined);

    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Defaults to -1 when the intent carries no userID extra; the value is passed to the presenter
     * either way.
     */
    public long userID;
    private TradeAboutView tradeAboutContract;
    private TradeAboutPresenter tradeAboutPresenter;
    /**
     * Last model received by initView; it is set only when a non-null model arrives.
     */
    private SalePointModel salePointModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_trade);
        // Binding must follow setContentView so that the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        tradeAboutPresenter = new TradeAboutPresenter(this);

        userID = getIntent().getLongExtra("userID", -1);
        // Starts the request; showLoading, initView and errorResponse arrive later on this
        // activity, acting as the presenter's view.
        tradeAboutPresenter.initApi(userID);
    }

    @Override
    public void initView(SalePointModel salePointModel) {
        // A null model leaves every view untouched.
        if(salePointModel != null) {
            this.salePointModel = salePointModel;
            nameTradePoint.setText(salePointModel.getName());

            deliverType.setText(salePointModel.isDirect() ? direct : none_direct);

            spec.setText(salePointModel.isSpecial() ? spec_trade_point : none_spec);

            if (salePointModel.getDirections() != null){
                // An empty or null directions list shows a dash; a non-empty one is joined by the
                // presenter, and a single entry keeps its name as is.
                directionOfTradePoint.setText(salePointModel.getDirections().size() != 0
                        ? tradeAboutPresenter.makeTextFromList(salePointModel.getDirections()) : "-");
            }else{
                directionOfTradePoint.setText("-");
            }

            typeOfTradePoint.setText(salePointModel.getType().getName() == null
                    ? "-" : salePointModel.getType().getName());
            // Only status 1 counts as active; any other number shows the inactive text.
            statusOfTradePoint.setText(salePointModel.getStatus() == 1 ? tasks_active : none_active);
            phoneNumberTradePoint.setText(salePointModel.getPhone() == null ? "-" : salePointModel.getPhone());

            categoryOfTradePoint.setText(salePointModel.getCategory().getName() == null
                    ? "-" : salePointModel.getCategory().getName());

            // Brand handling runs last because the matching loops return from the method as soon
            // as a name is set; when no constant in brandEnums matches, the brand name view is
            // left unchanged.
            if (salePointModel.getBrand() != null){
                // Single-brand values are shown as mono brand, combined values as multi brand
                if (salePointModel.getBrand() == BrandEnum.Undefined.getValue() ||
                        salePointModel.getBrand() == BrandEnum.Beeline.getValue() ||
                        salePointModel.getBrand() == BrandEnum.MegaCom.getValue() ||
                        salePointModel.getBrand() == BrandEnum.O.getValue()) {
                    decorationType.setText(monoBrand);
                    for (int i = 0; i < brandEnums.size(); i++) {
                        if (salePointModel.getBrand() == brandEnums.get(i).getValue()) {
                            nameBrands.setText(brandEnums.get(i).getName());
                            return;
                        }
                    }
                } else {
                    decorationType.setText(multi_brand);
                    for (int i = 0; i < brandEnums.size(); i++) {
                        if (salePointModel.getBrand() == brandEnums.get(i).getValue()) {
                            nameBrands.setText(brandEnums.get(i).getName());
                            return;
                        }
                    }
                }
            }else {
                nameBrands.setText("-");
                decorationType.setText("-");
            }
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
    public void errorResponse(String errorMessage) {
        // The message is ignored and only the progress dialog is closed; this also covers the
        // failure path, where the presenter's completion hook never runs to hide it.
        hideLoading();
    }
}
