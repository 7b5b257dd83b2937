/*
 * Shows a read-only summary of one sale point passed in through the intent. onCreate inflates the
 * layout, binds the views, sets up the toolbar with a back arrow and a custom title, then hands
 * the model to initView, which writes each field into its TextView and shows a dash for missing
 * values.
 */
package ru.solvanor.dist_android.screen.supervisor.about_trade_point;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class SupervisorAboutTradePoint extends AppCompatActivity {

    private  SupervisorAboutTradePointPresenter supervisorAboutTradePointPresenter;
    /**
     * Read once from the "sale_point" intent extra in onCreate. The cast throws ClassCastException
     * if that extra holds another type.
     */
    private SalePointModel salePointModel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tv_supervisor_trade_point_name_TradePoint)
    TextView nameTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_category_of_TradePoint)
    TextView categoryOfTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_type_of_TradePoint)
    TextView typeOfTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_direction_of_TradePoint)
    TextView directionOfTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_status_of_TradePoint)
    TextView statusOfTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_GPS_TradePoint)
    TextView GPSTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_route_TradePoint)
    TextView routeTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_locality_TradePoint)
    TextView localityTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_address_TradePoint)
    TextView addressTradePoint;
    @BindView(R.id.tv_supervisor_trade_point_phone_number_of_TradePoint)
    TextView phoneNumberTradePoint;
    /**
     * Filled by the binding from resources and used as the toolbar title's text and color.
     */
    @BindString(R.string.about_trade_point)
    String textAboutTradePoint;
    @BindColor(android.R.color.black)
    int colorBlack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the one-argument bind looks the views up
        // in the window's decor view.
        setContentView(R.layout.activity_supervisor_about_trade_point);
        ButterKnife.bind(this);
        salePointModel = (SalePointModel) getIntent().getExtras().get("sale_point");
        // The toolbar's own title is blanked so only the custom title TextView shows text.
        // setSupportActionBar must come before getSupportActionBar, which returns null until a bar
        // is set.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        supervisorAboutTradePointPresenter = new SupervisorAboutTradePointPresenter();
        titleToolbar.setText(textAboutTradePoint);
        titleToolbar.setTextColor(colorBlack);
        initView(salePointModel);
    }

    /**
     * Name, category name, type name, address and phone fall back to "-" when null. Locality
     * checks the region object itself. Category and type are dereferenced without a check, so the
     * model must carry both.
     */
    private void initView(SalePointModel salePointModel){
        nameTradePoint.setText(salePointModel.getName()==null ? "-" : salePointModel.getName());
        categoryOfTradePoint.setText(salePointModel.getCategory().getName()==null ? "-" : salePointModel.getCategory().getName());
        typeOfTradePoint.setText(salePointModel.getType().getName()==null ? "-" : salePointModel.getType().getName());
        // Status 1 counts as active. Every other value shows as inactive.
        statusOfTradePoint.setText(salePointModel.getStatus()==1 ? "Активный" : "Не активный");
        // Latitude and longitude are joined with a hyphen, with no fallback. For example, 55.7 and
        // 37.6 show as 55.7-37.6.
        GPSTradePoint.setText(salePointModel.getLatitude() +"-"+ salePointModel.getLongitude());
        localityTradePoint.setText(salePointModel.getRegion()==null ? "-" : salePointModel.getRegion().getName());
        addressTradePoint.setText(salePointModel.getAddress()==null ? "-" : salePointModel.getAddress());
        phoneNumberTradePoint.setText(salePointModel.getPhone()!=null ? salePointModel.getPhone() : "-");
    }
}
