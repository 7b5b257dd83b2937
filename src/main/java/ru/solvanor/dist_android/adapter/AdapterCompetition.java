/*
 * Shows one card per CompetitorDetail with the results of a competitor survey: whether SIM cards,
 * devices and a banner are present, daily sales counts, banner size, a note, the dominance status,
 * photos and bonuses. Empty values get placeholder text such as "-" or "Пусто". Photos go into a
 * nested horizontal list with its own AdapterPhoto. Except for the "RegionalDirector" role, an
 * edit button opens the Competition screen for the record's primary key and returns the result to
 * the hosting activity.
 */
package ru.solvanor.dist_android.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.CompetitionHolder;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.PhotoEntity;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.competition.Competition;

public class AdapterCompetition extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CompetitorDetail> list;
    private Context context;
    private int positionChoose;
    /**
     * Role of the current user. It is compared with equals, so it must not be null.
     */
    private String roles;

    public AdapterCompetition(List<CompetitorDetail> list, Context context, String roles) {
        this.list = list;
        this.context = context;
        this.roles = roles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_list_competition, parent, false);
        CompetitionHolder holder = new CompetitionHolder(v);

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompetitionHolder competitionHolder = (CompetitionHolder) holder;

        final CompetitorDetail competitorDetail = list.get(position);

        // The competitor and its name must be present; the name is upper-cased inside guillemets.
        competitionHolder.headerText.setText("КОНКУРЕНТ «" + competitorDetail.getCompetitor().getName().toUpperCase() + "»");

        // Always shows the filled-in card and hides the add-blank block; this adapter only shows
        // existing records.
        competitionHolder.llBlankFullInfo.setVisibility(View.VISIBLE);
        competitionHolder.llAddBlank.setVisibility(View.GONE);

        competitionHolder.blankSimCard.setText(competitorDetail.isExistSim() ? "Есть" : "Нету");
        competitionHolder.blankDevices.setText(competitorDetail.isExistDevice() ? "Есть" : "Нету");
        // A count of 0 is shown as "-"; for example 5 becomes "5 шт.".
        competitionHolder.saleSimCardEveryday.setText(competitorDetail.getCountSim() != 0 ? (String.valueOf(competitorDetail.getCountSim()) + " шт.") : "-");
        competitionHolder.saleDevicesEveryday.setText(competitorDetail.getCountDevice() != 0 ? (String.valueOf(competitorDetail.getCountDevice()) + " шт.") : "-");
        // A null or empty note shows "Пусто", centred. The alignment is set in both branches
        // because holders are reused between rows.
        if (competitorDetail.getNote() != null && !competitorDetail.getNote().equals("")) {
            competitionHolder.blankComment.setText(competitorDetail.getNote());
            competitionHolder.blankComment.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
        } else {
            competitionHolder.blankComment.setText("Пусто");
            competitionHolder.blankComment.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        competitionHolder.blankBanner.setText(!competitorDetail.isExistBanner() ? "Нету" : "Есть");
        if (competitorDetail.getBannerSize() != null && !competitorDetail.getBannerSize().equals("")) {
            competitionHolder.blanksizeBanner.setText(competitorDetail.getBannerSize());
        } else {
            competitionHolder.blanksizeBanner.setText(" - ");
        }

        // The two status texts come from the holder.
        competitionHolder.blankStatus.setText(competitorDetail.isDominate() ? competitionHolder.dominate : competitionHolder.notDominate);

        // With no files the photo strip is hidden. Otherwise each FilesModel is wrapped in a
        // PhotoEntity, and a new layout manager and adapter are set on each bind.
        if (competitorDetail.getFiles() == null || competitorDetail.getFiles().isEmpty()) {
            competitionHolder.recyclerPhoto.setVisibility(View.GONE);
        } else {
            List<PhotoEntity> temp = new ArrayList<>();
            if (competitorDetail.getFiles() != null) {
                for (FilesModel f : competitorDetail.getFiles()) {
                    temp.add(new PhotoEntity(f));
                }
            }
            competitionHolder.recyclerPhoto.setVisibility(View.VISIBLE);
            competitionHolder.recyclerPhoto.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            competitionHolder.recyclerPhoto.setAdapter(new AdapterPhoto<>(getContext(), temp, 3));
        }

        if (competitorDetail.getBonuses() == null || competitorDetail.getBonuses().isEmpty()) {
            competitionHolder.blankBonus.setText(" - ");
        } else {
            StringBuilder builderBone = new StringBuilder();
            // With two or more bonuses each one becomes a line "name - amount note" ending in a
            // newline; a single bonus is written the same way without the newline.
            if (competitorDetail.getBonuses().size() > 1) {
                for (BonusModel b : competitorDetail.getBonuses()) {
                    builderBone.append(b.getBonusType().getName()).append(" - ").append(b.getAmountBonus()).append(" ").append(b.getBonusType().getNote()).append("\n");
                }
            } else {
                builderBone.append(competitorDetail.getBonuses().get(0).getBonusType().getName()).append(" - ").append(competitorDetail.getBonuses().get(0).getAmountBonus())
                        .append(" ").append(competitorDetail.getBonuses().get(0).getBonusType().getNote());
            }
            competitionHolder.blankBonus.setText(builderBone.toString());
        }


        // INVISIBLE keeps the button's space in the layout. Because the role is fixed for the
        // whole adapter, every row gets the same branch.
        if (roles.equals("RegionalDirector")) {
            competitionHolder.changeCompetitor.setVisibility(View.INVISIBLE);
        } else {
            competitionHolder.changeCompetitor.setOnClickListener(v -> {
                // The context must be an Activity for the cast below. The result comes back to it
                // with request code 100.
                Intent intent = new Intent(context, Competition.class);
                intent.putExtra("competitorDetailId", competitorDetail.getPrimaryKey());
                ((Activity) context).startActivityForResult(intent, 100);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<CompetitorDetail> getList() {
        return list;
    }

    /**
     * Swaps the list without notifying; the caller has to refresh the adapter.
     */
    public void setList(List<CompetitorDetail> list) {
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getPositionChoose() {
        return positionChoose;
    }

    public void setPositionChoose(int positionChoose) {
        this.positionChoose = positionChoose;
    }
}
