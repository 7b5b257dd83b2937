/*
 * Record of one competitor observation at a sale point, extending SimpleModel. It holds flags for
 * dominance, SIM cards, devices, bonuses and a banner, matching counts, the operation date, the
 * user and visit ids, attached files and bonuses, nested SimpleModel views of sale point,
 * competitor and visit, and string keys. The accessors neither validate nor derive anything. Each
 * BonusModel in bonuses carries its own competitorDetailId pointing at such a record.
 */
package ru.solvanor.dist_android.entity.competitor;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.api.File;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;

public class CompetitorDetail extends SimpleModel {
    /**
     * Numeric ids are long here and default to 0 until set, which cannot be told apart from an
     * explicit 0.
     */
    private long competitorId;
    private long salePointId;
    private SimpleModel salePoint;
    /**
     * The is-prefixed boolean fields have accessor pairs like isDominate/setDominate, so JavaBeans
     * introspection names the property dominate while field-based mapping sees isDominate.
     */
    private boolean isDominate;
    private boolean isExistSim;
    private boolean isExistDevice;
    /**
     * Counts are independent of the matching existence flags: nothing here keeps countSim at 0
     * when isExistSim is false, or rejects negative values.
     */
    private int countSim;
    private int countDevice;
    private Date operationDate;
    private int userId;
    private long visitId;
    private boolean isExistBonus;
    private boolean isExistBanner;
    private String bannerSize;
    /**
     * Getters return the stored list itself, so a caller adding to getFiles() or getBonuses()
     * changes this object.
     */
    private List<FilesModel> files;
    private List<BonusModel> bonuses;
    private List<File> bodies;
    private SimpleModel competitor;
    private SimpleModel visit;
    /**
     * Both keys are plain strings kept apart from the numeric ids; salePointPrimaryKey sits beside
     * salePointId, and nothing here keeps the two consistent.
     */
    private String primaryKey;
    private String salePointPrimaryKey;


    public List<BonusModel> getBonuses() {
        return bonuses;
    }

    public void setBonuses(List<BonusModel> bonuses) {
        this.bonuses = bonuses;
    }


    public boolean isDominate() {
        return isDominate;
    }

    public void setDominate(boolean dominate) {
        isDominate = dominate;
    }

    public boolean isExistBanner() {
        return isExistBanner;
    }

    public void setExistBanner(boolean existBanner) {
        isExistBanner = existBanner;
    }

    public String getBannerSize() {
        return bannerSize;
    }

    public void setBannerSize(String bannerSize) {
        this.bannerSize = bannerSize;
    }

    public List<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(List<FilesModel> files) {
        this.files = files;
    }

    public long getCompetitorId() {
        return competitorId;
    }

    public void setCompetitorId(long competitorId) {
        this.competitorId = competitorId;
    }

    public SimpleModel getCompetitor() {
        return competitor;
    }

    public void setCompetitor(SimpleModel competitor) {
        this.competitor = competitor;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    public SimpleModel getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(SimpleModel salePoint) {
        this.salePoint = salePoint;
    }

    public boolean isExistSim() {
        return isExistSim;
    }

    public void setExistSim(boolean existSim) {
        isExistSim = existSim;
    }

    public boolean isExistDevice() {
        return isExistDevice;
    }

    public void setExistDevice(boolean existDevice) {
        isExistDevice = existDevice;
    }

    public int getCountSim() {
        return countSim;
    }

    public void setCountSim(int countSim) {
        this.countSim = countSim;
    }

    public int getCountDevice() {
        return countDevice;
    }

    public void setCountDevice(int countDevice) {
        this.countDevice = countDevice;
    }

    /**
     * Returns the stored Date itself; since Date is mutable, changing it through this reference
     * changes the record.
     */
    public Date getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(Date operationDate) {
        this.operationDate = operationDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SimpleModel getVisit() {
        return visit;
    }

    public void setVisit(SimpleModel visit) {
        this.visit = visit;
    }

    public long getVisitId() {
        return visitId;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public boolean isExistBonus() {
        return isExistBonus;
    }

    public void setExistBonus(boolean existBonus) {
        isExistBonus = existBonus;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getSalePointPrimaryKey() {
        return salePointPrimaryKey;
    }

    public void setSalePointPrimaryKey(String salePointPrimaryKey) {
        this.salePointPrimaryKey = salePointPrimaryKey;
    }
}
