/*
 * Holds one competition row: header and info text, an add section, a details section with many
 * text fields, a nested photo list, plus two strings read from resources. The constructor binds
 * everything through ButterKnife, so all views and strings are set before the holder is used.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class CompetitionHolder extends RecyclerView.ViewHolder {

    /**
     * Views for the add section and the header; the details views follow after them.
     */
    @BindView(R.id.tv_fragment_competition_add_blank)
    public TextView tvFragmentCompetitionAddBlank;
    @BindView(R.id.tv_fragment_competition_info)
    public TextView tvFragmentCompetitionInfo;
    @BindView(R.id.ll_add_blank)
    public LinearLayout llAddBlank;
    @BindView(R.id.header_text_competition)
    public TextView headerText;

    /**
     * Container for the detail fields below, kept so the whole details block can be shown or
     * hidden at once.
     */
    @BindView(R.id.ll_blank_full_info)
    public LinearLayout llBlankFullInfo;
    /**
     * A RecyclerView nested inside the row; it shows nothing until it has a LayoutManager and an
     * adapter.
     */
    @BindView(R.id.rv_adding_photo_to_megacom)
    public RecyclerView recyclerPhoto;

    /**
     * Typed TextView although several ids start with et or ed; an EditText still binds here
     * because it extends TextView.
     */
    @BindView(R.id.ed_blank_mo_availability_sim_card)
    public TextView blankSimCard;
    @BindView(R.id.et_blank_mo_availability_devices)
    public TextView blankDevices;
    @BindView(R.id.et_blank_mo_availability_banner)
    public TextView blankBanner;
    @BindView(R.id.et_blank_mo_size_banner)
    public TextView blanksizeBanner;
    @BindView(R.id.et_blank_mo_status)
    public TextView blankStatus;
    @BindView(R.id.et_blank_mo_comment)
    public TextView blankComment;
    @BindView(R.id.ed_blank_mo_sale_sim_card_everyday)
    public TextView saleSimCardEveryday;
    @BindView(R.id.ed_blank_mo_sale_devices_everyday)
    public TextView saleDevicesEveryday;
    @BindView(R.id.et_blank_mo_bonus)
    public TextView blankBonus;
    @BindView(R.id.change_competitor)
    public TextView changeCompetitor;

    /**
     * Strings, not views: they are read from the row's resources once, at bind time, in the
     * current locale.
     */
    @BindString(R.string.dominate)
    public String dominate;
    @BindString(R.string.notDominate)
    public String notDominate;

    public CompetitionHolder(@NonNull View itemView) {
        super(itemView);
        // Throws IllegalStateException if any of the sixteen view ids is missing, or
        // Resources.NotFoundException if a string id is.
        ButterKnife.bind(this, itemView);

    }
}
