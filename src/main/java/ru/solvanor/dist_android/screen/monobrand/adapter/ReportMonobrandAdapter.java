/*
 * Lists monobrand report entries in a RecyclerView, using the same row layout as the goods list.
 * Each row shows a one-based, zero-padded index, the good as the title and its code as the
 * description. If an entry has an activation date, the fourth text view shows it in black,
 * formatted by DateParser. Rows have no click handling, and setList swaps the list and redraws all
 * rows.
 */
package ru.solvanor.dist_android.screen.monobrand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.ReportMonobrand;

public class ReportMonobrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ReportMonobrand> list;

    private Context context;

    public ReportMonobrandAdapter(List<ReportMonobrand> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonoBrandGoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_monobrand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MonoBrandGoodsHolder monoBrandGoodsHolder = (MonoBrandGoodsHolder) holder;
        final ReportMonobrand model = list.get(position);
        // Same index scheme as the goods list: position 4 shows "05" and position 12 shows "13".
        monoBrandGoodsHolder.indexTXT.setText(position + 1 < 10 ? "0" + String.valueOf(position + 1) : String.valueOf(position + 1));
        monoBrandGoodsHolder.nameGoodsTXT.setText(model.getGood());
        monoBrandGoodsHolder.discreptTXT.setText(model.getCode());
        // The else branch clears only the text. A recycled row that showed a date earlier keeps
        // its visibility and colour, but its text is empty.
        if (model.getDateActivation() != null) {
            monoBrandGoodsHolder.bonusTXT.setVisibility(View.VISIBLE);
            monoBrandGoodsHolder.bonusTXT.setTextColor(context.getResources().getColor(android.R.color.black));
            monoBrandGoodsHolder.bonusTXT.setText(DateParser.dateFormatToString(model.getDateActivation()));
        } else {
            monoBrandGoodsHolder.bonusTXT.setText("");
        }
    }

    class MonoBrandGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.index_txt)
        TextView indexTXT;
        @BindView(R.id.name_good_monobrand_txt)
        TextView nameGoodsTXT;
        @BindView(R.id.descrp_monobrand_txt)
        TextView discreptTXT;
        @BindView(R.id.bonus_monobrand_txt)
        TextView bonusTXT;

        MonoBrandGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in through the constructor or setList is null.
        return list.size();
    }


    public List<ReportMonobrand> getList() {
        return list;
    }

    public void setList(List<ReportMonobrand> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
