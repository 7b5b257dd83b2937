/*
 * Backs a dialog list of bonus types in which each row has a name, a unit note, an amount field
 * and a checkbox. Tapping a row with a non-empty amount ticks it and adds a new BonusModel with
 * that amount to selectedBonus, and tapping a ticked row removes the entry. Any edit to the amount
 * unticks the row and drops its entry, so a changed amount only counts after another tap. Bonuses
 * passed to setListSeletId are ticked when their row is bound, so that setter has to run before
 * the rows are bound for them to appear.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;

public class AdapterBonusDialog extends RecyclerView.Adapter<AdapterBonusDialog.ViewHolder> {

    /**
     * Bonuses to show as already chosen; they are matched to rows by bonus type id.
     */
    private List<BonusModel> listSeletId = new ArrayList<>();
    Context context;
    private List<BonusModel> bonusList = new ArrayList<>();
    /**
     * The current choices, read by the caller through getSelectedPoints; rows are matched to
     * entries by bonus type id, not by object.
     */
    private List<BonusModel> selectedBonus = new ArrayList<>();
    /**
     * Preselected models already applied, so that rebinding a recycled row does not tick and add
     * the same model again.
     */
    private final List<BonusModel> appliedSeletId = new ArrayList<>();

    public AdapterBonusDialog(Context context, List<BonusModel> bonusList) {
        this.context = context;
        this.bonusList = bonusList;

    }

    @NonNull
    @Override
    public AdapterBonusDialog.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.check_box_bonus_item_dialog, parent, false);
        AdapterBonusDialog.ViewHolder holder = new AdapterBonusDialog.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterBonusDialog.ViewHolder holder, int position) {

        holder.textView.setText(bonusList.get(position).getBonusType().getName());
        holder.unitName.setText(bonusList.get(position).getBonusType().getNote());
        holder.checkBox.setTag(String.valueOf(bonusList.get(position).getBonusType().getId()));

        // Detach the previous row's watcher first; otherwise the setText calls below would fire
        // it, untick the row and drop its selection.
        if (holder.amountWatcher != null) {
            holder.amountBonus.removeTextChangedListener(holder.amountWatcher);
        }
        // Looks for a stored choice with this row's type id; if several match, the last one is
        // used.
        BonusModel chosen = null;
        for (BonusModel model : selectedBonus) {
            if (bonusList.get(position).getBonusType().getId() == model.getBonusType().getId()) {
                chosen = model;
            }
        }
        // A recycled holder still shows the state of the last row it held, so the checkbox and the
        // amount are always reset from selectedBonus.
        if (chosen != null) {
            holder.checkBox.setChecked(true);
            holder.amountBonus.setText(chosen.getAmountBonus());
        } else {
            holder.checkBox.setChecked(false);
            holder.amountBonus.setText("");
        }

        // Toggles the row; unticking removes the first entry with this type id.
        holder.linearLayout.setOnClickListener(v -> {
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);


                for (BonusModel model : selectedBonus) {
                    if (bonusList.get(position).getBonusType().getId() == model.getBonusType().getId()) {
                        selectedBonus.remove(model);
                        break;
                    }
                }
            } else {

                // A row cannot be ticked with an empty amount; a short toast asks for a value
                // first.
                if (!holder.amountBonus.getText().toString().isEmpty()) {

                    holder.checkBox.setChecked(true);
                    // The amount is copied as text at the moment of the tap; later edits go
                    // through the watcher instead.
                    BonusModel bonusModel = new BonusModel();
                    bonusModel.setAmountBonus(holder.amountBonus.getText().toString());
                    bonusModel.setBonusTypeId(bonusList.get(position).getBonusType().getId());
                    bonusModel.setBonusType(bonusList.get(position).getBonusType());
                    selectedBonus.add(bonusModel);

                } else {
                    Toast.makeText(context, "Сначала введите значение", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Only onTextChanged acts: any change to the amount unticks the row and removes its entry
        // by type id.
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                holder.checkBox.setChecked(false);

                for (BonusModel model : selectedBonus) {
                    if (bonusList.get(position).getBonusType().getId() == model.getBonusType().getId()) {
                        selectedBonus.remove(model);
                        break;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Attached after the bind-time setText calls, so those calls do not clear the restored
        // selection.
        holder.amountBonus.addTextChangedListener(holder.amountWatcher);


        // Applies each preselected model once. The setText below fires the watcher, which unticks
        // the row and removes the entry, so the row must be ticked and the model added after it,
        // in this order.
        for (BonusModel model : listSeletId) {
            if (model.getBonusType().getId() == bonusList.get(position).getBonusType().getId()
                    && !appliedSeletId.contains(model)) {
                appliedSeletId.add(model);
                holder.amountBonus.setText(model.getAmountBonus());
                holder.checkBox.setChecked(true);
                selectedBonus.add(model);

            }
        }
    }


    @Override
    public int getItemCount() {
        return bonusList.size();
    }


    public void setListSeletId(List<BonusModel> listSeletId) {
        this.listSeletId = listSeletId;
    }


    /**
     * Returns the adapter's own list rather than a copy, so later taps change what the caller
     * holds.
     */
    public List<BonusModel> getSelectedPoints() {
        return selectedBonus;
    }


      /**
       * Holds the row's views and its current amount watcher, so the next bind can remove that
       * watcher.
       */
      public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        CheckBox checkBox;
        LinearLayout linearLayout;
        EditText amountBonus;
          TextView unitName;
        TextWatcher amountWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_name_check_box_bonus_list);
            checkBox = itemView.findViewById(R.id.checkbox_bonus_in_list_dialog);
            linearLayout = itemView.findViewById(R.id.liner_l_check_box_bonus_dialog_list);
            amountBonus = itemView.findViewById(R.id.et_amount_check_box_bonus_list);
            unitName = itemView.findViewById(R.id.tv_unit_name);
        }
    }
}
