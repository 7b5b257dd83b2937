/*
 * Lists the agents handed over as a JSON string in its arguments, or shows an empty-list message
 * when there are none.
 */
package ru.solvanor.dist_android.supervisor_main.check_list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.check_list.CheckListMobAgentAdapter;
import ru.solvanor.dist_android.databinding.MobileAgentAllFragBinding;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class MobileAgentAllFragment extends Fragment {

    private MobileAgentAllFragBinding binding;
    private String arg;
    private List<SalePointModel> listSalePointMta;
    private CheckListMobAgentAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mobile_agent_all_frag, container, false);
        listSalePointMta = new ArrayList<>();

        // Arguments must be set before the view is built; the activity puts the unchecked agents
        // here under mobileAgentAll.
        arg = getArguments().getString("mobileAgentAll");
        try {
            if (arg != null){
                // The TypeToken keeps the generic element type, so Gson builds SalePointModel
                // objects rather than generic maps.
                Type type = new TypeToken<ArrayList<SalePointModel>>(){}.getType();
                listSalePointMta = new Gson().fromJson(arg, type);
                adapter = new CheckListMobAgentAdapter(getActivity(), listSalePointMta);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                binding.recyclerView.setAdapter(adapter);
            }
        }catch (Exception e){
            // A parse failure is swallowed and the list stays the empty one created above, so the
            // empty message is shown.
            e.fillInStackTrace();
        }
        // Also reached when the argument is absent, because the list then keeps its empty initial
        // value.
        if(listSalePointMta.isEmpty()){
            binding.listEmptyMessage.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
