/*
 * Loads the checks an agent has made since the start of the current month and shows each one with
 * the MTA name. onCreate builds a JSON filter from that date and the agentId argument, then
 * requests the checks. On a non-empty answer it starts a chain that looks up names one check index
 * at a time. getMtaName, response and next pass the index along and share the filter fields, the
 * check list and the result list. The last step of the chain fills the recycler view.
 */
package ru.solvanor.dist_android.supervisor_main.check_list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.check_list.CheckedMtaRVAdapter;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.api.CheclistApi;
import ru.solvanor.dist_android.conection.RetrofitClient;
import ru.solvanor.dist_android.databinding.MobileAgentCheckedFragBinding;
import ru.solvanor.dist_android.model.FilterModel;
import ru.solvanor.dist_android.model.check_list.CheckedMtaResponse;
import ru.solvanor.dist_android.model.check_list.Mta;
import ru.solvanor.dist_android.model.check_list.MtaByIdResponse;
import ru.solvanor.dist_android.model.check_list.MtaItems;

public class MobileAgentCheckedFragment extends Fragment {

    private MobileAgentCheckedFragBinding binding;
    private CheclistApi api;
    private Retrofit retrofit;
    private int userId;
    private String strDate;
    private String filter;
    private ArrayList<FilterModel> filterList;
    private ArrayList<MtaItems> idMtaList;
    private ArrayList<MtaItems> mtaList;
    private CheckedMtaRVAdapter adapter;
    /**
     * Set in onDestroy and read by next, so a lookup that answers after destruction neither starts
     * another request nor touches the views.
     */
    private boolean destroyed;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mobile_agent_checked_frag, container, false);
        return binding.getRoot();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long currentTimeStamp = System.currentTimeMillis();
        Date date = new Date(currentTimeStamp);
        userId = getArguments().getInt("agentId");
        // The pattern fixes the day to 01 and the hour, minute and second to zero, so every day of
        // a month gives the same start-of-month bound, written with the device's zone offset.
        strDate = new SimpleDateFormat("yyyy-MM-01'T'00:00:00.SSSZ").format(date);
        filterList = new ArrayList<>();
        filterList.add(new FilterModel("date", ">", strDate));
        filterList.add(new FilterModel("agentId", "=", String.valueOf(userId)));
        // The filter asks for a date greater than that bound and an agentId equal to userId, with
        // both values sent as strings.
        filter = new Gson().toJson(filterList);
        retrofit = RetrofitClient.getClient(getActivity());
        api = retrofit.create(CheclistApi.class);
        mtaList = new ArrayList<>();
        // Retrofit delivers these callbacks on the Android main thread, so they can update views
        // directly.
        api.getChecckedMta(filter, 0, 1000).enqueue(new Callback<CheckedMtaResponse>() {
            @Override
            public void onResponse(Call<CheckedMtaResponse> call, Response<CheckedMtaResponse> response) {
                if(response.body() != null && response.body().isSuccess()){
                    if(!response.body().getResponse().getItems().isEmpty()){
                        idMtaList = new ArrayList<>();
                        idMtaList = response.body().getResponse().getItems();
                        // Starts the chain at index 0; later indices are reached only through
                        // next.
                        getMtaName(idMtaList.get(0).getMtaId(), 0);
                        if (idMtaList.isEmpty()){
                            binding.listEmptyMessage.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // No checks this month, so progress is hidden and the empty message is
                        // shown instead of a list.
                        binding.progressMta.setVisibility(View.GONE);
                        binding.listEmptyMessage.setVisibility(View.VISIBLE);
                    }
                }else Toast.makeText(getActivity(), "Ошибка запроса", Toast.LENGTH_LONG).show();

            }
            @Override
            public void onFailure(Call<CheckedMtaResponse> call, Throwable t) {
                binding.progressMta.setVisibility(View.GONE);
                binding.listEmptyMessage.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "Ошибка запроса", Toast.LENGTH_LONG).show();
            }
        });
    }
    // Loads the name of each checked MTA one after another, starting at index x
    private void getMtaName(long idFromMobAgentChecked, int x){
        filterList = new ArrayList<>();
        filterList.add(new FilterModel("id", "=", String.valueOf(idFromMobAgentChecked)));
        filter = new Gson().toJson(filterList);
        // The shared filter fields are reused for every lookup. The next request is issued only
        // after the previous one answers or fails, so the lookups run strictly one after another.
        api.getMtaById(filter)
                .compose(new AsyncTransforme<>())
                .subscribe(resultResponseMta -> response(resultResponseMta, x + 1, idFromMobAgentChecked),
                        error -> { error(error); next(x + 1); });

    }

    /**
     * Handles one name lookup, where x is already the next index. Example: checks with agent ids
     * 5, 7 and 5. The lookup at index 0 names and adds checks 0 and 2, and index 1 adds check 1.
     * Index 2 repeats the id 5 lookup but adds nothing, so the shown order is 0, 2, 1.
     */
    private void response(MtaByIdResponse resultResponseMta, int x, long idFromMobAgentChecked) {
        // A failed or empty lookup adds nothing, so those checks stay out unless a later lookup of
        // the same id succeeds.
        if(resultResponseMta.isSuccess()){
            if(!resultResponseMta.getResponse().getItems().isEmpty()){
                Mta mta = resultResponseMta.getResponse().getItems().get(0);
                // Every check carrying this MTA id gets the name and is appended to mtaList once.
                for(MtaItems item : idMtaList){
                    if(idFromMobAgentChecked == item.getMtaId() && !mtaList.contains(item)){
                        item.setSurName(mta.getSurName());
                        item.setName(mta.getName());
                        mtaList.add(item);
                    }
                }
            }
        }
        next(x);
    }

    /**
     * Either requests the name for index x or, once x reaches the check count, shows the collected
     * list and hides progress. The error path also calls it with the next index, so one failed
     * lookup does not stop the rest.
     */
    private void next(int x) {
        if (destroyed) return;
        if(x < idMtaList.size()){
            getMtaName(idMtaList.get(x).getMtaId(), x);
        }else {
            adapter = new CheckedMtaRVAdapter(mtaList);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setAdapter(adapter);
            binding.progressMta.setVisibility(View.GONE);
        }
    }

    private void error(Throwable error) {

    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
