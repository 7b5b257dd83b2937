/*
 * Shows checked agents as rows of surname and name plus the first ten characters of their date
 * string; it has no click handling and shows the given list as is.
 */
package ru.solvanor.dist_android.adapter.check_list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.databinding.CheckedMtaRecyclerItemBinding;
import ru.solvanor.dist_android.model.check_list.MtaItems;

public class CheckedMtaRVAdapter extends RecyclerView.Adapter<CheckedMtaRVAdapter.CheckedMtaVH>{

    private List<MtaItems> list;

    public CheckedMtaRVAdapter(List<MtaItems> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public CheckedMtaVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedMtaRecyclerItemBinding itemBinding = DataBindingUtil
                .bind(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.checked_mta_recycler_item, parent, false));
        return new CheckedMtaVH(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckedMtaVH holder, int position) {
        MtaItems mtaItems = list.get(position);
        // Surname comes first, separated from the name by one space.
        holder.itemBinding.name.setText(mtaItems.getSurName() + " " + mtaItems.getName());
        // Keeps characters 0 to 9 only, so the date string needs at least ten characters or
        // substring throws.
        holder.itemBinding.date.setText(mtaItems.getDate().substring(0, 10));
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size; an empty list shows no rows.
        return list.size();
    }

    class CheckedMtaVH extends RecyclerView.ViewHolder{
        CheckedMtaRecyclerItemBinding itemBinding;
        public CheckedMtaVH(@NonNull CheckedMtaRecyclerItemBinding itemView) {
            super(itemView.getRoot());
            itemBinding = itemView;
        }
    }
}
