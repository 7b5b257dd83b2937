package ru.solvanor.dist_android.screen.monobrand.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.screen.monobrand.adapter.GoodsAdapterMonobrand;
import ru.solvanor.dist_android.screen.monobrand.main.MainActivityMonoBrand;

/**
 * A tab of the monobrand goods screen: the goods of one type of the chosen sale point that are not
 * sold yet, each of which can be sold. SimCardMonoBrand and DeviceMonoBrand are its two tabs.
 */
public abstract class GoodsMonobrandFragment extends Fragment implements GoodsMonobrandView {

    @BindView(R.id.goods_monobrand_rv)
    RecyclerView goodsRv;

    /**
     * Goods type on the server.
     */
    private final String goodsType;
    private final GoodsAdapterMonobrand.MonobrandTypeGoods typeGoods;
    private final String soldMessage;

    private GoodsMonobrandPresenter goodsMonobrandPresenter;
    private GoodsAdapterMonobrand goodsAdapterMonobrand;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    protected GoodsMonobrandFragment(String goodsType, GoodsAdapterMonobrand.MonobrandTypeGoods typeGoods,
                                     String soldMessage) {
        this.goodsType = goodsType;
        this.typeGoods = typeGoods;
        this.soldMessage = soldMessage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_monobrand, container, false);
        ButterKnife.bind(this, view);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());
        goodsMonobrandPresenter = new GoodsMonobrandPresenter(this);

        goodsAdapterMonobrand = new GoodsAdapterMonobrand(new ArrayList<>(), getContext(), typeGoods);
        // A tap asks whether to sell the good; the answer comes back through isSellGoods.
        goodsAdapterMonobrand.monobrandGoodsAction = (goodsModel, position) ->
                goodsMonobrandPresenter.showDialogSell(getActivity(), goodsModel);
        goodsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsRv.setAdapter(goodsAdapterMonobrand);

        // The goods of the sale point chosen on the monobrand main screen.
        goodsMonobrandPresenter.getGoods(MainActivityMonoBrand.getChoosenSalePointID(getContext()), goodsType);
        return view;
    }

    @Override
    public void getGoodsList(List<GoodsModel> list) {
        goodsAdapterMonobrand.setList(new ArrayList<>(list));
    }

    /**
     * A sold good is activated, so it leaves the list of goods for sale.
     */
    @Override
    public void isSellGoods(GoodsModel goodsModel) {
        List<GoodsModel> list = new ArrayList<>(goodsAdapterMonobrand.getList());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == goodsModel.getId()) {
                list.remove(i);
                break;
            }
        }
        goodsAdapterMonobrand.setList(list);
        Toast.makeText(getContext(), soldMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.dismiss();
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
    }
}
