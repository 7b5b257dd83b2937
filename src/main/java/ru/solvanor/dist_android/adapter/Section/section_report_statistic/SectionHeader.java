/*
 * Groups report rows for the sectioned adapter: the child list becomes the section's rows, and a
 * separate ReportSimCardsModel returned by getSectionObject fills the header row. The header
 * object is not drawn as a child unless the caller also puts it in the list.
 */
package ru.solvanor.dist_android.adapter.Section.section_report_statistic;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

public class SectionHeader implements Section<ReportSimCardsModel> {

    private List<ReportSimCardsModel> reportSimCardsModels;
    private ReportSimCardsModel headerTotalObject;

    public SectionHeader(List<ReportSimCardsModel> reportSimCardsModels, ReportSimCardsModel headerTotalObject){
        this.reportSimCardsModels = reportSimCardsModels;
        this.headerTotalObject = headerTotalObject;
    }

    @Override
    public List<ReportSimCardsModel> getChildItems() {
        return reportSimCardsModels;
    }

    public ReportSimCardsModel getSectionObject() {
        return headerTotalObject;
    }
}
