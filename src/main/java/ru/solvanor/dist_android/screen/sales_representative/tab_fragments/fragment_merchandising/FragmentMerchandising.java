/*
 * Tab that lets the user create a merchandising record and then displays it. A click on the add
 * button opens the Merchandising activity for a result. When the result comes back with the
 * matching codes, the fragment hides the create block, shows the view block and fills in the type,
 * label, note and a horizontal strip of photos. The type name and the label text are looked up in
 * lists held by GlobalVar.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_merchandising;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.darsh.multipleimageselect.models.Image;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterPhoto;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.merchandising.Merchandising;

public class FragmentMerchandising extends Fragment {

    /**
     * Serves as both the request code and the expected result code.
     */
    private static final int REQUEST_RESULT = 10;

    List<Uri> listPhoto;

    @BindView(R.id.rv_fragment_merchandising_adding_photo)
    RecyclerView rvAddingPhoto;
    @BindView(R.id.tv_fragment_merchandising_type_of_outdoor_advertising)
    TextView tvMerchandisingType;
    @BindView(R.id.tv_fragment_merchandising_label)
    TextView tvMerchandisingLabel;
    @BindView(R.id.et_fragment_merchandising_comment)
    TextView merchandisingComment;
    @BindView(R.id.ll_create_merchandising)
    LinearLayout createMerchandising;
    @BindView(R.id.ll_merchandising_view)
    LinearLayout merchandisingView;

    AdapterPhoto<Image> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_merchandising, container, false);
        ButterKnife.bind(this, view);


        listPhoto = new ArrayList<>();

        // Horizontal layout so the photos line up in a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvAddingPhoto.setLayoutManager(linearLayoutManager);

        return view;
    }


    @OnClick(R.id.add_merchandising)
    public void onClick() {
        Intent intent = new Intent(getContext(), Merchandising.class);
        // The request goes through the host activity, so the result first arrives at the
        // activity's onActivityResult.
        getActivity().startActivityForResult(intent, REQUEST_RESULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 10; any other pair is ignored.
        if (resultCode == REQUEST_RESULT && requestCode == REQUEST_RESULT) {
            // The extras under "merchandising_create" and "image_list" are cast directly to their
            // types.
            MerchandisingModel merchandisingModel = (MerchandisingModel) data.getExtras().get("merchandising_create");
            List<Image> images = (List<Image>) data.getExtras().get("image_list");

            createMerchandising.setVisibility(LinearLayout.GONE);
            merchandisingView.setVisibility(LinearLayout.VISIBLE);


            // Scans the type list for entries with the same id and writes their names; with no
            // match the text stays as it was, and with several matches the last one wins.
            Observable.fromIterable(GlobalVar.typeMerchandising)
                    .filter(simpleModel -> simpleModel.getId() == merchandisingModel.getId())
                    .subscribe(simpleModel -> tvMerchandisingType.setText(simpleModel.getName()));

            // Labels are numbered from 1 while the list is indexed from 0, so label 1 reads
            // element 0 and label 3 reads element 2.
            tvMerchandisingLabel.setText(GlobalVar.listLabel.get(merchandisingModel.getLabel()-1));

            merchandisingComment.setText(merchandisingModel.getNote());

            // A new adapter replaces any earlier one, so a second result shows only its own
            // images.
            adapter = new AdapterPhoto<Image>(getContext(), images, 2);

            rvAddingPhoto.setAdapter(adapter);
            // Lets the photo strip scroll together with its parent instead of on its own.
            rvAddingPhoto.setNestedScrollingEnabled(false);

        }
    }
}
