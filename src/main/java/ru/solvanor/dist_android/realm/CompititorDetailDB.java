/*
 * Persists competitor observations for a sale point in Realm and converts them back to the plain
 * CompetitorDetail model. Each convertToDB overload creates a new managed row under a fresh random
 * UUID key. It then copies the scalar fields and builds linked rows for bonuses, files, sale
 * point, visit and competitor through the sibling DB classes' converters. The overloads differ in
 * how the competitor link is found, which sync flags and keys come from parameters versus the
 * model, and whether null lists are tolerated. convertCompetitorDetailToModel walks the same links
 * in reverse, and none of these methods reads or writes the receiver's own fields, so any instance
 * can serve as the call target.
 */
package ru.solvanor.dist_android.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;

public class CompititorDetailDB extends RealmObject {

    /**
     * Holds the random UUID string assigned at creation by the convertToDB overloads; it is
     * separate from id, which is copied from the model.
     */
    @PrimaryKey
    @Required
    private String primaryKey;

    /**
     * Copied from the model's id, so converting the same model twice yields two rows sharing this
     * id but with different primaryKey values.
     */
    private int id ;
    private long salePointId;
    private String name;
    private String note;
    /**
     * Linked sale point row built by SimpleModelDB.convertToDB; the numeric salePointId and the
     * string salePointPrimaryKey are stored alongside it and are set independently of it.
     */
    private SimpleModelDB salePoint;
    /**
     * On a managed object these are live Realm lists, which is why the converters can add to them
     * right after createObject without assigning a list first.
     */
    private RealmList<FilesModelDB> files;
    private RealmList<BonusModelDB> bonuses;
    private boolean isDominate;
    private boolean isExistSim;
    private boolean isExistBanner;
    private boolean isExistBonus;
    private boolean isExistDevice;
    /**
     * Set either by looking up an existing CompetitorListDB by id or by converting the model's
     * competitor into a new row, depending on which overload is used.
     */
    private CompetitorListDB competitor;
    private String bannerSize;
    private int countSim;
    private int countDevice;
    private Date operationDate;
    private int userId;
    private SimpleModelDB visit;
    private long visitId;
    private long competitorId;
    /**
     * Passed in by callers of the first two overloads and stored unchanged; the third overload
     * leaves it null.
     */
    private String promCreatePrimeryKeyId;
    /**
     * Only the first two overloads set hasChanged and synchronize from their parameters; the third
     * leaves both false, and convertCompetitorDetailToModel does not carry either back to the
     * model.
     */
    private boolean hasChanged;
    private boolean synchronize;
    private boolean withoutException;
    private String salePointPrimaryKey;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setVisit(SimpleModelDB visit) {
        this.visit = visit;
    }

    public RealmList<FilesModelDB> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModelDB> files) {
        this.files = files;
    }

    public RealmList<BonusModelDB> getBonuses() {
        return bonuses;
    }

    public void setBonuses(RealmList<BonusModelDB> bonuses) {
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


    public long getCompetitorId() {
        return competitorId;
    }

    public void setCompetitorId(long competitorId) {
        this.competitorId = competitorId;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    public CompetitorListDB getCompetitor() {
        return competitor;
    }

    public void setCompetitor(CompetitorListDB competitor) {
        this.competitor = competitor;
    }

    public SimpleModelDB getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(SimpleModelDB salePoint) {
        this.salePoint = salePoint;
    }

    public SimpleModelDB getVisit() {
        return visit;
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

    public String getPromCreatePrimeryKeyId() {
        return promCreatePrimeryKeyId;
    }

    public void setPromCreatePrimeryKeyId(String promCreatePrimeryKeyId) {
        this.promCreatePrimeryKeyId = promCreatePrimeryKeyId;
    }

    public boolean isSynchronize() {
        return synchronize;
    }

    public void setSynchronize(boolean synchronize) {
        this.synchronize = synchronize;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public boolean isWithoutException() {
        return withoutException;
    }

    public void setWithoutException(boolean withoutException) {
        this.withoutException = withoutException;
    }

    public String getSalePointPrimaryKey() {
        return salePointPrimaryKey;
    }

    public void setSalePointPrimaryKey(String salePointPrimaryKey) {
        this.salePointPrimaryKey = salePointPrimaryKey;
    }

    /**
     * Creates a managed row from the model using caller-supplied sync flags, prom key and sale
     * point key, and links the competitor to an already stored CompetitorListDB. Must run inside a
     * Realm write transaction because it calls createObject. fileSynchr is written into every
     * incoming FilesModel before that file is converted, so the caller's model objects are changed
     * as a side effect.
     */
    public CompititorDetailDB convertToDB(CompetitorDetail competitorDetail, Realm realm, boolean hasChanged, boolean synchronize, boolean fileSynchr, String premCreatePrimeryKeyId, Context context, String salePointPK) {

        // A new random key on each call means converting the same model twice produces two
        // separate rows rather than updating one.
        String uuid = UUID.randomUUID().toString();

        CompititorDetailDB competitorDetailDB = realm.createObject(CompititorDetailDB.class, uuid);
        // findFirst returns null when no CompetitorListDB has this id, which leaves the link
        // empty; the model's competitor itself must be non-null because getId is called on it.
        competitorDetailDB.setCompetitor(realm.where(CompetitorListDB.class).equalTo("id", competitorDetail.getCompetitor().getId()).findFirst());
        competitorDetailDB.setCompetitorId(competitorDetail.getCompetitorId());
        competitorDetailDB.setBannerSize(competitorDetail.getBannerSize());


        // A null bonus or file list is skipped, leaving the corresponding managed list empty.
        if (competitorDetail.getBonuses() != null) {
            for (BonusModel bonusModel : competitorDetail.getBonuses()) {
                // Each bonus becomes its own new BonusModelDB row, appended to this row's list in
                // the model's order.
                competitorDetailDB.getBonuses().add(new BonusModelDB().convertBonusModelDBToDB(realm, bonusModel));
            }
        }
        competitorDetailDB.setCountDevice(competitorDetail.getCountDevice());
        competitorDetailDB.setCountSim(competitorDetail.getCountSim());
        competitorDetailDB.setDominate(competitorDetail.isDominate());
        competitorDetailDB.setExistBanner(competitorDetail.isExistBanner());
        competitorDetailDB.setExistDevice(competitorDetail.isExistDevice());
        competitorDetailDB.setExistBonus(competitorDetail.isExistBonus());
        competitorDetailDB.setExistSim(competitorDetail.isExistSim());
        // The cast narrows the model's id to int, so a value beyond int range is not stored
        // unchanged.
        competitorDetailDB.setId((int) competitorDetail.getId());
        competitorDetailDB.setUserId(competitorDetail.getUserId());
        competitorDetailDB.setSalePointId(competitorDetail.getSalePointId());
        competitorDetailDB.setName(competitorDetail.getName());
        competitorDetailDB.setNote(competitorDetail.getNote());
        competitorDetailDB.setSynchronize(synchronize);
        competitorDetailDB.setHasChanged(hasChanged);
        // The sale point key comes from the salePointPK parameter, not from the model, unlike in
        // the second overload.
        competitorDetailDB.setSalePointPrimaryKey(salePointPK);
        competitorDetailDB.setPromCreatePrimeryKeyId(premCreatePrimeryKeyId);
        // The sale point is converted without a null check, whereas the visit below is converted
        // only when present.
        competitorDetailDB.setSalePoint(new SimpleModelDB().convertToDB(realm, competitorDetail.getSalePoint()));
        competitorDetailDB.setVisitId(competitorDetail.getVisitId());




        if (competitorDetail.getVisit() != null) {
            competitorDetailDB.setVisit(new SimpleModelDB().convertToDB(realm, competitorDetail.getVisit()));
        }


        if (competitorDetail.getFiles() != null) {
            for (FilesModel fileModel : competitorDetail.getFiles()) {
                // Marks each file with the caller's fileSynchr flag before conversion, so the
                // resulting FilesModelDB is built from that value.
                fileModel.setSynchronize(fileSynchr);
                competitorDetailDB.getFiles().add(new FilesModelDB().convertFileModelToDB(fileModel, realm, context));
            }
        }



        competitorDetailDB.setOperationDate(competitorDetail.getOperationDate());


        return competitorDetailDB;


    }

    /**
     * Follows the same steps as the first overload but without a file sync flag. Files are
     * converted with whatever synchronize value they already carry, and the sale point key is
     * taken from the model. It also requires an open write transaction.
     */
    public CompititorDetailDB convertToDB(CompetitorDetail competitorDetail, Realm realm, boolean hasChanged, boolean synchronize, String premCreatePrimeryKeyId, Context context) {

        String uuid = UUID.randomUUID().toString();

        CompititorDetailDB competitorDetailDB = realm.createObject(CompititorDetailDB.class, uuid);
        competitorDetailDB.setCompetitor(realm.where(CompetitorListDB.class).equalTo("id", competitorDetail.getCompetitor().getId()).findFirst());
        competitorDetailDB.setCompetitorId(competitorDetail.getCompetitorId());
        competitorDetailDB.setBannerSize(competitorDetail.getBannerSize());


        if (competitorDetail.getBonuses() != null) {
            for (BonusModel bonusModel : competitorDetail.getBonuses()) {
                competitorDetailDB.getBonuses().add(new BonusModelDB().convertBonusModelDBToDB(realm, bonusModel));
            }
        }
        competitorDetailDB.setCountDevice(competitorDetail.getCountDevice());
        competitorDetailDB.setCountSim(competitorDetail.getCountSim());
        competitorDetailDB.setDominate(competitorDetail.isDominate());
        competitorDetailDB.setExistBanner(competitorDetail.isExistBanner());
        competitorDetailDB.setExistDevice(competitorDetail.isExistDevice());
        competitorDetailDB.setExistBonus(competitorDetail.isExistBonus());
        competitorDetailDB.setExistSim(competitorDetail.isExistSim());
        competitorDetailDB.setId((int) competitorDetail.getId());
        competitorDetailDB.setUserId(competitorDetail.getUserId());
        competitorDetailDB.setSalePointId(competitorDetail.getSalePointId());
        competitorDetailDB.setName(competitorDetail.getName());
        competitorDetailDB.setNote(competitorDetail.getNote());
        competitorDetailDB.setSynchronize(synchronize);


        // Taken from the model rather than from a parameter.
        competitorDetailDB.setSalePointPrimaryKey(competitorDetail.getSalePointPrimaryKey());



        competitorDetailDB.setPromCreatePrimeryKeyId(premCreatePrimeryKeyId);
        competitorDetailDB.setSalePoint(new SimpleModelDB().convertToDB(realm, competitorDetail.getSalePoint()));
        competitorDetailDB.setVisitId(competitorDetail.getVisitId());




        if (competitorDetail.getVisit() != null) {
            competitorDetailDB.setVisit(new SimpleModelDB().convertToDB(realm, competitorDetail.getVisit()));
        }


        if (competitorDetail.getFiles() != null) {
            for (FilesModel fileModel : competitorDetail.getFiles()) {
                competitorDetailDB.getFiles().add(new FilesModelDB().convertFileModelToDB(fileModel, realm, context));
            }
        }



        competitorDetailDB.setOperationDate(competitorDetail.getOperationDate());


        competitorDetailDB.setHasChanged(hasChanged);


        return competitorDetailDB;


    }

    /**
     * Builds a managed row with a freshly converted competitor and no sync flags, prom key or sale
     * point key, so hasChanged and synchronize stay false. Unlike the other overloads, it iterates
     * bonuses and files without null checks, so both lists must be non-null. It also converts the
     * visit even when the visit is absent.
     */
    public CompititorDetailDB convertToDB(CompetitorDetail competitorDetail, Realm realm, Context context) {

        String uuid = UUID.randomUUID().toString();

        CompititorDetailDB competitorDetailDB = realm.createObject(CompititorDetailDB.class, uuid);
        competitorDetailDB.setCompetitorId(competitorDetail.getCompetitorId());
        // Creates a CompetitorListDB through its converter instead of looking one up by id.
        competitorDetailDB.setCompetitor(new CompetitorListDB().convertCompetitorListDBToDB(realm, competitorDetail.getCompetitor()));
        competitorDetailDB.setBannerSize(competitorDetail.getBannerSize());


        for (BonusModel bonusModel : competitorDetail.getBonuses()) {
            competitorDetailDB.getBonuses().add(new BonusModelDB().convertBonusModelDBToDB(realm, bonusModel));
        }
        competitorDetailDB.setCountDevice(competitorDetail.getCountDevice());
        competitorDetailDB.setCountSim(competitorDetail.getCountSim());
        competitorDetailDB.setDominate(competitorDetail.isDominate());
        competitorDetailDB.setExistBanner(competitorDetail.isExistBanner());
        competitorDetailDB.setExistDevice(competitorDetail.isExistDevice());
        competitorDetailDB.setExistSim(competitorDetail.isExistSim());
        competitorDetailDB.setId((int) competitorDetail.getId());
        competitorDetailDB.setUserId(competitorDetail.getUserId());
        competitorDetailDB.setExistBonus(competitorDetail.isExistBonus());
        competitorDetailDB.setSalePointId(competitorDetail.getSalePointId());
        competitorDetailDB.setName(competitorDetail.getName());
        competitorDetailDB.setNote(competitorDetail.getNote());
        competitorDetailDB.setSalePoint(new SimpleModelDB().convertToDB(realm, competitorDetail.getSalePoint()));
        competitorDetailDB.setVisitId(competitorDetail.getVisitId());
        // The visit is passed to SimpleModelDB.convertToDB without a check, so what a null visit
        // produces depends on that method.
        competitorDetailDB.setVisit(new SimpleModelDB().convertToDB(realm, competitorDetail.getVisit()));





        for (FilesModel fileModel : competitorDetail.getFiles()) {
            competitorDetailDB.getFiles().add(new FilesModelDB().convertFileModelToDB(fileModel, realm, context));
        }



        competitorDetailDB.setOperationDate(competitorDetail.getOperationDate());


        return competitorDetailDB;


    }

    /**
     * Reads a stored row back into a new plain model, converting each linked file and bonus
     * through its DB class. salePointId, hasChanged, synchronize, the prom key and
     * withoutException are not copied. A model that goes through this method and back through a
     * convertToDB overload loses them unless the caller passes them again. primaryKey is copied,
     * which lets the model refer back to this row.
     */
    public CompetitorDetail convertCompetitorDetailToModel(CompititorDetailDB competitorDetailDB, Realm realm) {
        CompetitorDetail competitorDetail = new CompetitorDetail();
        competitorDetail.setCompetitorId(competitorDetailDB.getCompetitorId());
        competitorDetail.setCompetitor(new CompetitorListDB().convertCompetitorListDBToModel(competitorDetailDB.getCompetitor()));
        competitorDetail.setSalePoint(new SimpleModelDB().convertCategoryDBToModel(competitorDetailDB.getSalePoint()));
        competitorDetail.setDominate(competitorDetailDB.isDominate());
        competitorDetail.setExistSim(competitorDetailDB.isExistSim());
        competitorDetail.setExistDevice(competitorDetailDB.isExistDevice());
        competitorDetail.setExistBonus(competitorDetailDB.isExistBonus());
        competitorDetail.setCountSim(competitorDetailDB.getCountSim());
        competitorDetail.setCountDevice(competitorDetailDB.getCountDevice());
        competitorDetail.setOperationDate(competitorDetailDB.getOperationDate());
        competitorDetail.setPrimaryKey(competitorDetailDB.getPrimaryKey());
        competitorDetail.setSalePointPrimaryKey(competitorDetailDB.getSalePointPrimaryKey());
        competitorDetail.setUserId(competitorDetailDB.getUserId());
        // The visit stays unset on the model when the row has no visit link, which the first two
        // overloads allow.
        if (competitorDetailDB.getVisit() != null) {
            competitorDetail.setVisit(new SimpleModelDB().convertCategoryDBToModel(competitorDetailDB.getVisit()));
        }
        competitorDetail.setVisitId(competitorDetailDB.getVisitId());
        competitorDetail.setExistBanner(competitorDetailDB.isExistBanner());
        competitorDetail.setBannerSize(competitorDetailDB.getBannerSize());
        // Files and bonuses always become new ArrayLists, possibly empty, so the model never
        // receives a null list from this method.
        List<FilesModel> filesModels = new ArrayList<>();
        for (FilesModelDB f : competitorDetailDB.getFiles()) {
            filesModels.add(new FilesModelDB().convertFileToModel(f, realm));
        }
        competitorDetail.setFiles(filesModels);
        List<BonusModel> bonusModels = new ArrayList<>();
        if (competitorDetailDB.getBonuses() != null) {
            for (BonusModelDB b : competitorDetailDB.getBonuses()) {
                bonusModels.add(new BonusModelDB().convertBonusModelDBToModel(b, realm));
            }
        }
        competitorDetail.setBonuses(bonusModels);
        competitorDetail.setId(competitorDetailDB.getId());
        competitorDetail.setName(competitorDetailDB.getName());
        competitorDetail.setNote(competitorDetailDB.getNote());
        return competitorDetail;
    }
}
