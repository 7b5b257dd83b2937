/*
 * Payload describing a new competitor observation, the write-side counterpart of CompetitorDetail.
 * It can be built empty and filled by setters, or built through the fourteen-argument constructor.
 * That constructor sets the core facts but leaves bonuses, the sale point object, the bonus flag,
 * imageBase64, visit and salePointPrimaryKey at their defaults. Unlike CompetitorDetail, files
 * holds Long values while FilesModel entries go in imageBase64, and there is a note field.
 */
package ru.solvanor.dist_android.entity.competitor;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;

public class CompetitorDetailCreate {
    private List<BonusModel> bonuses;
    /**
     * competitorId is an int here, narrower than the long in CompetitorDetail, so the constructor
     * and setter accept only values in int range.
     */
    private int competitorId;
    private long salePointId;
    /**
     * The field is spelled SalePoint, so field-based mapping uses that name, while the
     * getSalePoint/setSalePoint pair gives bean introspection the property salePoint.
     */
    private SimpleModel SalePoint;
    private boolean isDominate;
    private boolean isExistSim;
    private boolean isExistDevice;
    private int countSim;
    /**
     * Counts are stored independently of isExistSim and isExistDevice; negative values, or a
     * nonzero count with a false flag, pass through unchanged.
     */
    private int countDevice;
    private String note;
    private Date operationDate;
    private int userId;
    private long visitId;
    /**
     * The constructor does not set this, and nothing derives it from the bonuses list, so it stays
     * false unless setExistBonus is called.
     */
    private boolean isExistBonus;
    private boolean isExistBanner;
    private String bannerSize;
    /**
     * Long values rather than FilesModel objects, unlike the files list of CompetitorDetail.
     */
    private List<Long> files;
    private List<FilesModel> imageBase64;
    private SimpleModel visit;
    private String salePointPrimaryKey;


    /**
     * Leaves every field at its default (null references, false flags and zero numbers) for
     * callers that fill it through setters.
     */
    public CompetitorDetailCreate() {
    }

    /**
     * Each argument is stored as given with no checks. For example, new CompetitorDetailCreate(3,
     * 10L, ...) yields competitorId 3 and salePointId 10, while bonuses stays null and
     * isExistBonus false until setBonuses and setExistBonus are called.
     */
    public CompetitorDetailCreate(int competitionID,
                                  long salePointID,
                                  boolean isDominate,
                                  boolean isExistSim,
                                  boolean isExistDevice,
                                  int countSim,
                                  int countDevice,
                                  String note,
                                  Date operationDate,
                                  int userID,
                                  long visitID,
                                  boolean isExistBanner,
                                  String bannerSize,
                                  List<Long> files) {
        this.competitorId = competitionID;
        this.salePointId = salePointID;
        this.isDominate = isDominate;
        this.isExistSim = isExistSim;
        this.isExistDevice = isExistDevice;
        this.countSim = countSim;
        this.countDevice = countDevice;
        this.note = note;
        this.operationDate = operationDate;
        this.userId = userID;
        this.visitId = visitID;
        this.isExistBanner = isExistBanner;
        this.bannerSize = bannerSize;
        // The list reference is kept, not copied, so later changes by the caller show up in this
        // payload.
        this.files = files;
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

    public List<Long> getFiles() {
        return files;
    }

    public void setFiles(List<Long> files) {
        this.files = files;
    }

    public int getCompetitorId() {
        return competitorId;
    }

    public void setCompetitorId(int competitorId) {
        this.competitorId = competitorId;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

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

    public List<BonusModel> getBonuses() {
        return bonuses;
    }

    public void setBonuses(List<BonusModel> bonuses) {
        this.bonuses = bonuses;
    }

    public SimpleModel getSalePoint() {
        return SalePoint;
    }

    public void setSalePoint(SimpleModel salePoint) {
        SalePoint = salePoint;
    }

    public SimpleModel getVisit() {
        return visit;
    }

    public void setVisit(SimpleModel visit) {
        this.visit = visit;
    }

    /**
     * Returns the stored list itself, so adding to it changes this payload.
     */
    public List<FilesModel> getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(List<FilesModel> imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getSalePointPrimaryKey() {
        return salePointPrimaryKey;
    }

    public void setSalePointPrimaryKey(String salePointPrimaryKey) {
        this.salePointPrimaryKey = salePointPrimaryKey;
    }
}
