/*
 * Shipping tab that loads the user's goods into a shared static list and shows the goods the user
 * adds by scanning or by picking from a list. onCreateView binds the views, builds the adapter
 * over `list` and asks FragmentShippingPresenter for goods. Those goods arrive in getListGoods and
 * refill goodsList in place. Both pickers are launched through the host activity, and their
 * results reach onActivityResult. That method appends the result to listResult and rebuilds `list`
 * with one entry per goods code, then notifies the adapter. The adapter holds the same `list`
 * instance, so `list` must be changed in place and never reassigned.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_shipping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects.Shipping;
import ru.solvanor.dist_android.screen.sales_representative.visit.scan.Scan;
import ru.solvanor.dist_android.screen.sales_representative.visit.select_objects_from_list.SelectGoodsFromList;

public class FragmentShipping extends Fragment implements View.OnClickListener, FragmentShippingView {
    /**
     * Request code for SelectGoodsFromList. onActivityResult also expects the picker to return
     * this value as its result code, so a plain RESULT_OK from that screen is ignored.
     */
    final int REQUEST_CODE_FROM_LIST_GOODS = 100;

    @BindView(R.id.btn_shipping_objects_qr_bar_code)
     TextView btnReadQRorBarCode;
    @BindView(R.id.btn_shipping_objects_select_from_list)
     TextView btnOpenList;
    @BindView(R.id.rv_shipping_objects_list)
     RecyclerView rvShippingList;
    @BindView(R.id.tv_shipping_description)
     TextView tvShippingDescription;
    @BindView(R.id.ll_shipping_objects)
     LinearLayout llShippingObjects;
    @BindView(R.id.v_shipping)
     View vShippingList;

     /**
      * Built over `list` in onCreateView, so it shows whatever that list holds once
      * notifyDataSetChanged is called.
      */
     RecyclerAdapter adapter;
     RecyclerView.LayoutManager layoutManager;

    /**
     * Request code for Scan, which is likewise compared against the result code.
     */
    static final int GET_REQUEST_CODE_SCAN_DATES = 200;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private FragmentShippingPresenter fragmentShippingPresenter;

    /**
     * Shipping's own list, which the pickers this tab opens (Scan, SelectGoodsFromList) read
     * through Shipping.getGoodsList().
     */
    private static List<GoodsOperationModel> goodsList = Shipping.getGoodsList();
    /**
     * Goods currently shown. Updates clear and refill this same instance and then notify the
     * adapter.
     */
    private List<GoodsOperationModel> list = new ArrayList<>();
    /**
     * Every item returned by either picker since the view was created, duplicates included. The
     * shown list is derived from it again on each result.
     */
    private List<GoodsOperationModel> listResult = new ArrayList<>();

    public FragmentShipping() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shipping, container, false);
        ButterKnife.bind(this, rootView);

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvShippingList.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter(list, getContext(), R.layout.item_shipping_list);
        rvShippingList.setAdapter(adapter);

        customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());
        // The presenter casts this context to Activity to bind its string, so this relies on the
        // fragment's context being its host activity.
        fragmentShippingPresenter = new FragmentShippingPresenter(getContext(), this);
        // The user id from the stored token is passed as the presenter's operation id. The goods
        // come back asynchronously through getListGoods.
        fragmentShippingPresenter.getListGoods(TokenUser.getToken(getContext()).getUser().getId());

        btnReadQRorBarCode.setOnClickListener(this);
        btnOpenList.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Started from the activity, which hands every result on to its tabs with the request
        // code unchanged.
        switch (view.getId()) {
            case R.id.btn_shipping_objects_qr_bar_code:
                getActivity().startActivityForResult(new Intent(getContext(), Scan.class), GET_REQUEST_CODE_SCAN_DATES);
                break;
            case R.id.btn_shipping_objects_select_from_list:
                getActivity().startActivityForResult(new Intent(getContext(), SelectGoodsFromList.class), REQUEST_CODE_FROM_LIST_GOODS);
                break;
        }
    }

    /**
     * Returns the live list the adapter shows, not a copy, so a caller's changes appear in the tab
     * only after the adapter is notified.
     */
    public List<GoodsOperationModel> getList() {
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every result, including unrelated request codes; only the two picker
        // results below rebuild the visible list from listResult.

        if (requestCode == GET_REQUEST_CODE_SCAN_DATES) {
            // Scan must finish with a result code equal to its request code (200). Any other code,
            // including a cancel, leaves the list untouched.
            if (resultCode == GET_REQUEST_CODE_SCAN_DATES) {

                llShippingObjects.setVisibility(View.VISIBLE);
                vShippingList.setVisibility(View.GONE);
                tvShippingDescription.setVisibility(View.GONE);

                // data must be non-null here, and the extra is cast to a goods list without any
                // check.
                List<GoodsOperationModel> listScan = (List<GoodsOperationModel>) data.getExtras().get("resultScanList");
                listResult.addAll(listScan);

                // keep one entry per goods code
                Observable<GoodsOperationModel> listObservable = Observable.fromIterable(listResult);
                // distinct keeps the first item seen for each goods code and preserves order.
                // Example: listResult holds A (code 5) from an earlier scan, and this result adds
                // A2 (code 5) and B (code 7); the list becomes A, B and A2 is dropped. blockingGet
                // returns immediately because fromIterable emits synchronously.
                List<GoodsOperationModel> listMain = listObservable.distinct(model -> model.getGood().getCode()).toList().blockingGet();

                // Cleared and refilled rather than replaced, so the adapter keeps showing the same
                // instance.
                list.clear();
                list.addAll(listMain);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_FROM_LIST_GOODS && resultCode == REQUEST_CODE_FROM_LIST_GOODS) {
            llShippingObjects.setVisibility(View.VISIBLE);
            vShippingList.setVisibility(View.GONE);
            tvShippingDescription.setVisibility(View.GONE);

            List<GoodsOperationModel> listScan = (List<GoodsOperationModel>) data.getExtras().get("list_goods");
            listResult.addAll(listScan);

            Observable<GoodsOperationModel> listObservable = Observable.fromIterable(listResult);
            List<GoodsOperationModel> listMain = listObservable.distinct(model -> model.getGood().getCode()).toList().blockingGet();

            list.clear();
            list.addAll(listMain);
            adapter.notifyDataSetChanged();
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
     * Shown as a long toast. The presenter uses it for both server error messages and failed
     * requests.
     */
    @Override
    public void errorResponse(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void getListGoods(List<GoodsOperationModel> goods) {
        // Refills the shared static list in place, so code holding the same reference sees the new
        // goods. The presenter calls this only with a non-empty response, so an empty or failed
        // load keeps the previous contents.
        goodsList.clear();
        goodsList.addAll(goods);
    }

    public static List<GoodsOperationModel> getGoodsList() {
        return goodsList;
    }

    /**
     * Replaces the static reference, so later getListGoods and getGoodsList calls work on the list
     * passed in.
     */
    public static void setGoodsList(List<GoodsOperationModel> goodsList) {
        FragmentShipping.goodsList = goodsList;
    }
}
