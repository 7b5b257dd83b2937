/*
 * Extends SimpleModel with one reference to a CompetitorDetail, kept through a plain getter and
 * setter pair.
 */
package ru.solvanor.dist_android.entity.competitor;

import ru.solvanor.dist_android.entity.SimpleModel;

public class CompetitionModel extends SimpleModel {
    private CompetitorDetail competitorDetail;

    public CompetitorDetail getCompetitorDetail() {
        return competitorDetail;
    }

    public void setCompetitorDetail(CompetitorDetail competitorDetail) {
        this.competitorDetail = competitorDetail;
    }
}
