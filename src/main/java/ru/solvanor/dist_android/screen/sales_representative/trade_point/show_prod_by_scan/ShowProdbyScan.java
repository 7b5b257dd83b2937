/*
 * Shows details of one goods item looked up by a scanned barcode. onCreate reads the "barCode"
 * extra and passes it to ShowProdbyScanPresenter. The presenter calls back initView with the first
 * matching GoodsModel. initView fills the four bound TextViews with the bind date, sale point id,
 * motivation number and sale point name.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_prod_by_scan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class ShowProdbyScan extends AppCompatActivity implements ShowProdbyView {

    @BindView(R.id.show_prod_bind_date)
    TextView txt_date_product;
    @BindView(R.id.show_prod_sale_point_name)
    TextView txt_sale_point_name;
    @BindView(R.id.show_prod_sale_point_id)
    TextView txt_sale_point_id;
    @BindView(R.id.show_prod_sale_point_motivation)
    TextView txt_sale_point_name_motivation;

    private String code;
    private String motivate;
    private String codes;


    private ShowProdbyScanPresenter showProdbyScanPresenter;
    private GoodsModel goodsModel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_prod_scan);
        // ButterKnife.bind must run after setContentView so the four @BindView fields point at
        // inflated views before initView uses them.
        ButterKnife.bind(this);
        showProdbyScanPresenter = new ShowProdbyScanPresenter(this);
        codes = getIntent().getStringExtra("barCode");
        showProdbyScanPresenter.initApi(codes);
    }

    @Override
    public void initView(GoodsModel goodsModel) {

        // The bind date is reformatted by DateParser into the dd.MM.yyyy pattern.
        txt_date_product.setText(DateParser.dateFormatWithFlexiblePattern(goodsModel.getBindDate(),"dd.MM.yyyy"));
        txt_sale_point_id.setText(String.valueOf(goodsModel.getSalePoint().getId()));
        // An empty motivation number shows a fixed placeholder text instead of leaving the field
        // blank.
        if(goodsModel.getMotivationNumber().isEmpty()) {
            txt_sale_point_name_motivation.setText("Не выбран");
        }
        else
        {
            txt_sale_point_name_motivation.setText(goodsModel.getMotivationNumber());
        }
        // The name is read through getSalePointId(), while the id above is read through
        // getSalePoint(); these are two separate getters on GoodsModel.
        txt_sale_point_name.setText(goodsModel.getSalePointId().getName());
    }
}
