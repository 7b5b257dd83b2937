/*
 * Shows a ranked list of rating responses in a RecyclerView using data binding. Each row is
 * inflated from the rating item layout and its binding is kept by the holder, so onBindViewHolder
 * sets rank, coefficient and full name without view lookups. The rank comes from the row position,
 * not from the data.
 */
package ru.solvanor.dist_android.adapter.mta_rating;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.databinding.MtaRatingRecyclerItemBinding;
import ru.solvanor.dist_android.model.mta_rating.ResponseMtaRating;

public class MtaRatingRVAdapter extends RecyclerView.Adapter<MtaRatingRVAdapter.MtaRatingViewHolder> {

    private List<ResponseMtaRating> list;

    /**
     * The list is stored by reference, so it must not be null, and later changes to it need a
     * notify call to appear.
     */
    public MtaRatingRVAdapter(List<ResponseMtaRating> list){
        this.list = list;
    }

    class MtaRatingViewHolder extends RecyclerView.ViewHolder{

        MtaRatingRecyclerItemBinding itemBinding;

        public MtaRatingViewHolder(@NonNull MtaRatingRecyclerItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding=itemBinding;
        }
    }

    @NonNull
    @Override
    public MtaRatingRVAdapter.MtaRatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MtaRatingRecyclerItemBinding binding = DataBindingUtil.bind(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.mta_rating_recycler_item,parent,false));
        return new MtaRatingRVAdapter.MtaRatingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MtaRatingRVAdapter.MtaRatingViewHolder holder, int position) {
        ResponseMtaRating response = list.get(position);
        // Rank is position plus one: the first row, position 0, shows 1.
        holder.itemBinding.mtaPosition.setText(String.valueOf(position+1));
        holder.itemBinding.ratingCount.setText(String.valueOf(response.getCoeficient()));
        // Name and surname are joined by one space; getMta must be non-null for every item.
        holder.itemBinding.name.setText(response.getMta().getName()+" "+response.getMta().getSurName());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
