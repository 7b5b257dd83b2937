/*
 * Collects goods for a shipment from a sale point, by scanning or from a list, and sends them as
 * one move document. onCreate binds the views and asks ShippingPresenter for the user's goods,
 * which land in the static goodsList. Results from the scan and select screens are merged into
 * listResult, deduplicated by goods code and copied into list, which backs the adapter. The
 * adapter reports row removals through removeList, and checkListToEmpty switches panels after each
 * change. The cut-off button sends list through shippingMove, and shipped returns the sale point
 * to the caller.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.operation_model.DetailsModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;
import ru.solvanor.dist_android.screen.sales_representative.visit.scan.Scan;
import ru.solvanor.dist_android.screen.sales_representative.visit.select_objects_from_list.SelectGoodsFromList;

public class Shipping extends AppCompatActivity implements View.OnClickListener, ShippingView{
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_shipping_objects_qr_bar_code)
    TextView qrCode;
    @BindView(R.id.btn_shipping_objects_select_from_list)
    TextView listSelect;
    @BindView(R.id.tv_shipping_objects_amount)
    TextView amountObj;
    @BindView(R.id.tv_shipping_objects_sum)
    TextView summ;
    @BindView(R.id.tv_shipping_objects_cut_off)
    TextView btnCutOff;
    @BindView(R.id.ll_shipping_objects)
    LinearLayout llShippingObjRecycler;
    @BindView(R.id.ll_shipping_objects_description)
    LinearLayout llShippingObjDescript;
    @BindView(R.id.rv_shipping_objects_list)
    RecyclerView recyclerView;
    @BindView(R.id.consignation_switch)
    Switch consignationSwitch;

    /**
     * Given to the adapter at creation and only cleared and refilled in place, never reassigned,
     * so notifyDataSetChanged follows each change.
     */
    private List<GoodsOperationModel> list=new ArrayList<>();
    /**
     * Every item returned from scan or list selection so far, duplicates included; list is rebuilt
     * from it after each return.
     */
    private List<GoodsOperationModel> listResult=new ArrayList<>();
    private RecyclerAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * onActivityResult also compares resultCode against these values, so the returning screens
     * must answer with the same number as the request.
     */
    private static final int REQUEST_CODE_FROM_LIST_GOODS=100;
    private static final int GET_REQUEST_CODE_SCAN_DATES=200;
    /**
     * Static, so the goods from the last load are shared by all instances and reachable through
     * getGoodsList.
     */
    private static List<GoodsOperationModel> goodsList=new ArrayList<>();
    private ShippingPresenter presenter;
    private SalePointModel salePointOb;
    private boolean consig=false;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shipping);

        ButterKnife.bind(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolbar.setText(getString(R.string.title_shipping_Title_text));

         // salePointOb is set only when the extra is present; the cut-off action later reads its
         // id.
         if (getIntent().getExtras().get("salePointObj")!=null){
             salePointOb = (SalePointModel) getIntent().getExtras().get("salePointObj");
         }

        layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter =new RecyclerAdapter(list,this,R.layout.item_shipping_list);
        adapter.setShippingView(this);
        recyclerView.setAdapter(adapter);
        // list is still empty here, so the screen opens on the description panel with no cut-off
        // button.
        checkListToEmpty(list);
        recyclerView.setNestedScrollingEnabled(false);


        customProgressFragmentDialog=new CustomProgressFragmentDialog(this);

        presenter = new ShippingPresenter(this,this);
        presenter.getListGoods(TokenUser.getToken(this).getUser().getId());

        qrCode.setOnClickListener(this);
        listSelect.setOnClickListener(this);
        btnCutOff.setOnClickListener(this);

    }
    /**
     * A non-empty list shows the count, the price total, the cut-off button and the item panel; an
     * empty one hides the button and the item panel and shows the description panel.
     */
    public void checkListToEmpty(List<GoodsOperationModel> list){
        if (list.size()>0){
            amountObj.setText(String.valueOf(this.list.size()));
            summ.setText(getSumObject());
            btnCutOff.setVisibility(View.VISIBLE);
            llShippingObjRecycler.setVisibility(View.VISIBLE);
            llShippingObjDescript.setVisibility(View.GONE);
        }  else {
            btnCutOff.setVisibility(View.GONE);
            llShippingObjDescript.setVisibility(View.VISIBLE);
            llShippingObjRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Adds each line's good price and returns the running total as text, so prices 10.5 and 4.5
     * give "15.0"; an empty list returns "".
     */
    private String getSumObject(){
        String sum="";
        double sumObj=0;

        for (int i=0; i<list.size(); i++){
            sumObj=sumObj + list.get(i).getGood().getPrice();
            sum=String.valueOf(sumObj);
        }

        return sum;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_shipping_objects_qr_bar_code:
                Intent intentScan=new Intent(Shipping.this, Scan.class);
                startActivityForResult(intentScan, GET_REQUEST_CODE_SCAN_DATES);
                break;

            case R.id.btn_shipping_objects_select_from_list:
                Intent intent=new Intent(this, SelectGoodsFromList.class);
                startActivityForResult(intent,REQUEST_CODE_FROM_LIST_GOODS);
                break;

            case R.id.tv_shipping_objects_cut_off:
                // The signed-in user's id is sent both as the document owner and as the source
                // owner.
                long ownerByAgreement= TokenUser.getToken(this).getUser().getId();


                // Each line's good becomes a DetailsModel, and distinct drops repeats by
                // DetailsModel's own equality.
                List<DetailsModel> detailsModelList=Observable.fromIterable(list)
                        .map(goodsOperationModel -> new DetailsModel().convertToSimple(goodsOperationModel.getGood()))
                        .distinct(detailsModel -> detailsModel)
                        .toList().blockingGet();

                // consig takes the switch state at the moment of the tap.
                if(consignationSwitch.isChecked()){

                    consig=true;
                }
                else{
                    consig=false;
                }
                presenter.shippingMove(ownerByAgreement, salePointOb.getId(),
                        ownerByAgreement, detailsModelList, consig);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Both branches rebuild list the same way: new items are appended to listResult, then
         // distinct on goods code keeps the first item for each code. For example, if listResult
         // holds codes 1 and 2 and a scan adds codes 2 and 3, list becomes codes 1, 2 and 3, with
         // the earlier item for code 2.
         if (requestCode==GET_REQUEST_CODE_SCAN_DATES){

            if (resultCode == GET_REQUEST_CODE_SCAN_DATES){
                list.clear();
                Bundle b=data.getExtras();
                listResult.addAll((List<GoodsOperationModel>) b.get("resultScanList"));
                List<GoodsOperationModel> finalList;
                if (listResult!=null){
                    // keep one entry per goods code
                    finalList=Observable.fromIterable(listResult)
                            .distinct(goodsOperationModel -> goodsOperationModel.getGood().getCode())
                            .toList()
                            .blockingGet();
                    list.addAll(finalList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CODE_FROM_LIST_GOODS) {
             if (resultCode == REQUEST_CODE_FROM_LIST_GOODS){
                list.clear();
                List<GoodsOperationModel> finalList=new ArrayList<>();
                Bundle b=data.getExtras();
                 listResult.addAll((List<GoodsOperationModel>) b.get("list_goods"));
                if (listResult!=null){

                    finalList=Observable.fromIterable(listResult)
                            .distinct(goodsOperationModel -> goodsOperationModel.getGood().getCode())
                            .toList()
                            .blockingGet();
                    list.addAll(finalList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Runs after every result, including cancelled ones, so the panels and totals follow list.
        checkListToEmpty(list);
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide()  ;
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this,error, Toast.LENGTH_LONG).show();
    }

    /**
     * Refills the shared list in place, so a list reference obtained from getGoodsList sees the
     * new items.
     */
    @Override
    public void getListGoods(List<GoodsOperationModel> goods) {
        goodsList.clear();
        goodsList.addAll(goods);
    }

    @Override
    public void removeList(int position) {
        // listResult is reset to the remaining lines, so the next rebuild leaves removed
        // entries out.
        list.remove(position);
        listResult.clear();
        listResult.addAll(list);
        adapter.notifyDataSetChanged();
        if (list.size()==0){
            listResult.clear();
        }
        checkListToEmpty(list);
    }


    @Override
    public void shipped() {
        Toast.makeText(this,"Товар успешно отгружено!",Toast.LENGTH_SHORT).show();
        Intent intent=new Intent(this, ViewingTradePoint.class);
        intent.putExtra("sale_point_from_scan_charge",salePointOb);
        setResult(RESULT_OK,intent);
        finish();
    }

    public static List<GoodsOperationModel> getGoodsList() {
        return goodsList;
    }

    /**
     * Replaces the shared reference itself; later getListGoods calls clear and fill whichever list
     * was set here.
     */
    public static void setGoodsList(List<GoodsOperationModel> goodsList) {
        Shipping.goodsList = goodsList;
    }
}
