/*
 * Stores a sale point in Realm and converts it to and from the app's SalePointModel and
 * SalePointEditModel. The three write converters each insert a new managed row under a random UUID
 * key. They copy the scalar fields and turn category, type, seller and directions into their own
 * Realm objects through SimpleModelDB and SallerDB. They save the last visit as a separate
 * LastVisitDB row and keep only its id here. Region is stored as a bare regionId, and
 * salePointDBToModel resolves both it and the last visit by querying the same Realm. The
 * converters never read the receiver's own fields, so any instance, even an unmanaged one, can
 * call them.
 */
package ru.solvanor.dist_android.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointEditModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class SalePointDB extends RealmObject {

    /**
     * Set by every converter here to a fresh random UUID, so converting the same server sale point
     * twice yields two rows with the same id but different keys.
     */
    @PrimaryKey @Required
    private String primaryKey;

    /**
     * Identifier copied from the model; unlike primaryKey it is not unique in Realm.
     */
    private long id;
    private String name;
    private String note;
    private String address;
    private String phone;
    private double latitude;
    private double longitude;
    /**
     * Boxed so that a missing brand can be stored as null; convertSalePointToEdit turns a null
     * brand into the text "null" through String.valueOf.
     */
    private Integer brand;
    private SimpleModelDB category;
    private SimpleModelDB type;
    /**
     * The converters in this class never fill this link; they write regionId instead and read the
     * region back by that id.
     */
    private RegionDB region;
    private SallerDB seller;
    private int agentId;
    /**
     * On a row made by realm.createObject this managed list is already present, which lets the
     * write converters add to it without creating one.
     */
    private RealmList<SimpleModelDB> directions;
    private int status;
    private boolean isSpecial;
    private String workSchedule;
    /**
     * Holds the id of a LastVisitDB row, narrowed to int; 0 when the model had no last visit.
     */
    private int lastVisit;
    /**
     * Both debt and debtLocal start from the model's single debt value on write; on read they go
     * to separate model fields.
     */
    private int debt;
    private int debtLocal;
    /**
     * Taken from the caller's flag in salePointToDB and forced to true in createSalePointToDB.
     */
    private boolean hasChanged;
    private boolean hasCreated;
    private boolean withoutException;
    /**
     * The only region reference the converters keep; salePointDBToModel looks RegionDB up by this
     * value on every read.
     */
    private long regionId;
    /**
     * Realm rejects null here. The converters store an empty string when the owner name is
     * missing.
     */
    @Required
    private String ownerName;
    private String ownerPhone;
    private boolean isDirect;

    public SalePointDB() {
    }

    /**
     * Fills only the identity, text and coordinate fields; every other field keeps its Java
     * default, such as 0, false or null.
     */
    public SalePointDB(long id, String name, String note, String address, String phone, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.note = note;
        this.address = address;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public Integer getBrand() {
        return brand;
    }

    public void setBrand(Integer brand) {
        this.brand = brand;
    }

    public SimpleModelDB getCategory() {
        return category;
    }

    public void setCategory(SimpleModelDB category) {
        this.category = category;
    }

    public SimpleModelDB getType() {
        return type;
    }

    public void setType(SimpleModelDB type) {
        this.type = type;
    }

    public RegionDB getRegion() {
        return region;
    }

    public void setRegion(RegionDB region) {
        this.region = region;
    }

    public SallerDB getSeller() {
        return seller;
    }

    public void setSeller(SallerDB seller) {
        this.seller = seller;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public RealmList<SimpleModelDB> getDirections() {
        return directions;
    }

    public void setDirections(RealmList<SimpleModelDB> directions) {
        this.directions = directions;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWorkSchedule() {
        return workSchedule;
    }

    public void setWorkSchedule(String workSchedule) {
        this.workSchedule = workSchedule;
    }

    public int getLastVisit() {
        return lastVisit;
    }

    public void setLastVisit(int lastVisit) {
        this.lastVisit = lastVisit;
    }

    public int getDebt() {
        return debt;
    }

    public void setDebt(int debt) {
        this.debt = debt;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public void setDirect(boolean direct) {
        isDirect = direct;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getDebtLocal() {
        return debtLocal;
    }

    public void setDebtLocal(int debtLocal) {
        this.debtLocal = debtLocal;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public boolean isHasCreated() {
        return hasCreated;
    }

    public void setHasCreated(boolean hasCreated) {
        this.hasCreated = hasCreated;
    }

    public boolean isWithoutException() {
        return withoutException;
    }

    public void setWithoutException(boolean withoutException) {
        this.withoutException = withoutException;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public UserDB getSalesAgent() {
        return salesAgent;
    }

    public void setSalesAgent(UserDB salesAgent) {
        this.salesAgent = salesAgent;
    }

    /**
     * Only the salePointToDB overload that takes a Context fills this link.
     */
    private UserDB salesAgent;

    /**
     * Builds a new managed row from a server or UI model. realm.createObject needs an open write
     * transaction on realm. The model's region must not be null, because its id is read without a
     * check. This overload leaves salesAgent unset.
     */
    public SalePointDB salePointToDB (SalePointModel salePointModel, Realm realm, boolean hasChanged ) {
        SalePointDB salePointDB = realm.createObject(SalePointDB.class, UUID.randomUUID().toString());
        salePointDB.setAddress(salePointModel.getAddress());
        salePointDB.setId(salePointModel.getId());
        salePointDB.setLatitude(salePointModel.getLatitude());
        salePointDB.setLongitude(salePointModel.getLongitude());
        salePointDB.setName(salePointModel.getName());
        salePointDB.setNote(salePointModel.getNote());
        salePointDB.setPhone(salePointModel.getPhone());
        salePointDB.setSpecial(salePointModel.isSpecial());
        salePointDB.setBrand(salePointModel.getBrand());
        salePointDB.setCategory(new SimpleModelDB().convertToDB(realm, salePointModel.getCategory()));
        salePointDB.setType(new SimpleModelDB().convertToDB(realm,salePointModel.getType()));
        // Only the id is kept, so a region deleted later still leaves a dangling id here, which
        // the read side replaces with a placeholder.
        salePointDB.setRegionId(salePointModel.getRegion().getId());
        salePointDB.setSeller(new SallerDB().convertToDB(realm,salePointModel.getSeller(),false));
        salePointDB.setAgentId(salePointModel.getAgentId());
        // A null directions list in the model is skipped, leaving the stored list empty.
        if (salePointModel.getDirections() != null){
            for (SimpleModel group:salePointModel.getDirections()
            ) {
                salePointDB.getDirections().add(new SimpleModelDB().convertToDB(realm,group));
            }
        }
        salePointDB.setStatus(salePointModel.getStatus());
        salePointDB.setWorkSchedule(salePointModel.getWorkSchedule());
        if (salePointModel.getLastVisit() != null) {
            // The cast keeps the low 32 bits of the long id, so for example 2147483648 is stored
            // as -2147483648 and would not match that LastVisitDB row on read.
            salePointDB.setLastVisit((int) salePointModel.getLastVisit().getId());
            // The returned object is not kept; the row it writes to Realm is found again through
            // the int id stored above.
            new LastVisitDB().converToDB(realm, salePointModel.getLastVisit());
        }
        salePointDB.setDebt(salePointModel.getDebt());
        // debtLocal starts out equal to the server debt so the two fields begin in agreement.
        salePointDB.setDebtLocal(salePointModel.getDebt());
        // Null is replaced by an empty string because ownerName is @Required.
        salePointDB.setOwnerName(salePointModel.getOwnerName() != null ? salePointModel.getOwnerName() : "");
        salePointDB.setOwnerPhone(salePointModel.getOwnerPhone());
        salePointDB.setDirect(salePointModel.isDirect());
        salePointDB.setHasChanged(hasChanged);
        return salePointDB;
    }

    /**
     * Does the same as the three-argument overload, then also converts and links the sales agent
     * when the model has one. The Context is used only for that conversion.
     */
    public SalePointDB salePointToDB (SalePointModel salePointModel, Realm realm, boolean hasChanged, Context context){
        SalePointDB salePointDB = realm.createObject(SalePointDB.class, UUID.randomUUID().toString());
        salePointDB.setAddress(salePointModel.getAddress());
        salePointDB.setId(salePointModel.getId());
        salePointDB.setLatitude(salePointModel.getLatitude());
        salePointDB.setLongitude(salePointModel.getLongitude());
        salePointDB.setName(salePointModel.getName());
        salePointDB.setNote(salePointModel.getNote());
        salePointDB.setPhone(salePointModel.getPhone());
        salePointDB.setSpecial(salePointModel.isSpecial());
        salePointDB.setBrand(salePointModel.getBrand());
        salePointDB.setCategory(new SimpleModelDB().convertToDB(realm, salePointModel.getCategory()));
        salePointDB.setType(new SimpleModelDB().convertToDB(realm,salePointModel.getType()));
        salePointDB.setRegionId(salePointModel.getRegion().getId());
        salePointDB.setSeller(new SallerDB().convertToDB(realm,salePointModel.getSeller(),false));
        salePointDB.setAgentId(salePointModel.getAgentId());
        if (salePointModel.getDirections() != null){
            for (SimpleModel group:salePointModel.getDirections()
            ) {
                salePointDB.getDirections().add(new SimpleModelDB().convertToDB(realm,group));
            }
        }
        salePointDB.setStatus(salePointModel.getStatus());
        salePointDB.setWorkSchedule(salePointModel.getWorkSchedule());
        if (salePointModel.getLastVisit() != null) {
            salePointDB.setLastVisit((int) salePointModel.getLastVisit().getId());
            new LastVisitDB().converToDB(realm, salePointModel.getLastVisit());
        }
        salePointDB.setDebt(salePointModel.getDebt());
        salePointDB.setDebtLocal(salePointModel.getDebt());
        salePointDB.setOwnerName(salePointModel.getOwnerName() != null ? salePointModel.getOwnerName() : "");
        salePointDB.setOwnerPhone(salePointModel.getOwnerPhone());
        salePointDB.setDirect(salePointModel.isDirect());
        salePointDB.setHasChanged(hasChanged);
        if (salePointModel.getSalesAgent() != null){
            // UserDB.convertMta receives the Context; when the model has no sales agent, the link
            // stays null.
            salePointDB.setSalesAgent(new UserDB().convertMta(realm, salePointModel.getSalesAgent(),context));
        }
        return salePointDB;

    }

    /**
     * Matches the three-argument salePointToDB except that hasChanged is always true and no sales
     * agent is copied. Like the others, it needs an open write transaction and a non-null region
     * in the model.
     */
    public SalePointDB createSalePointToDB (SalePointModel salePointModel, Realm realm) {
        SalePointDB salePointDB = realm.createObject(SalePointDB.class, UUID.randomUUID().toString());
        salePointDB.setAddress(salePointModel.getAddress());
        salePointDB.setId(salePointModel.getId());
        salePointDB.setLatitude(salePointModel.getLatitude());
        salePointDB.setLongitude(salePointModel.getLongitude());
        salePointDB.setName(salePointModel.getName());
        salePointDB.setNote(salePointModel.getNote());
        salePointDB.setPhone(salePointModel.getPhone());
        salePointDB.setSpecial(salePointModel.isSpecial());
        salePointDB.setBrand(salePointModel.getBrand());
        salePointDB.setCategory(new SimpleModelDB().convertToDB(realm, salePointModel.getCategory()));
        salePointDB.setType(new SimpleModelDB().convertToDB(realm,salePointModel.getType()));
        salePointDB.setRegionId(salePointModel.getRegion().getId());
        salePointDB.setSeller(new SallerDB().convertToDB(realm,salePointModel.getSeller(),false));
        salePointDB.setAgentId(salePointModel.getAgentId());
        if (salePointModel.getDirections() != null){
            for (SimpleModel group:salePointModel.getDirections()
                    ) {
                salePointDB.getDirections().add(new SimpleModelDB().convertToDB(realm,group));
            }
        }
        salePointDB.setStatus(salePointModel.getStatus());
        salePointDB.setWorkSchedule(salePointModel.getWorkSchedule());
        if (salePointModel.getLastVisit() != null) {
            salePointDB.setLastVisit((int) salePointModel.getLastVisit().getId());
            new LastVisitDB().converToDB(realm, salePointModel.getLastVisit());
        }
        salePointDB.setDebt(salePointModel.getDebt());
        salePointDB.setDebtLocal(salePointModel.getDebt());
        salePointDB.setOwnerName(salePointModel.getOwnerName() != null ? salePointModel.getOwnerName() : "");
        salePointDB.setOwnerPhone(salePointModel.getOwnerPhone());
        salePointDB.setDirect(salePointModel.isDirect());
        // Always marked as changed, whatever the caller wants, unlike salePointToDB which takes
        // the flag.
        salePointDB.setHasChanged(true);
        return salePointDB;
    }

    /**
     * Reads a stored row back into a SalePointModel, using realm to resolve region and last visit
     * by id. A null row gives a freshly constructed model with none of these setters called.
     */
    public SalePointModel salePointDBToModel(SalePointDB salePointDB, Realm realm) {
        SalePointModel salePointModel = new SalePointModel();
        if (salePointDB != null){
            salePointModel.setAddress(salePointDB.getAddress());
            salePointModel.setId(salePointDB.getId());
            salePointModel.setLatitude(salePointDB.getLatitude());
            salePointModel.setLongitude(salePointDB.getLongitude());
            salePointModel.setName(salePointDB.getName());
            salePointModel.setNote(salePointDB.getNote());
            salePointModel.setPhone(salePointDB.getPhone());
            salePointModel.setSpecial(salePointDB.isSpecial());
            salePointModel.setBrand(salePointDB.getBrand());
            salePointModel.setDebtLocal(salePointDB.getDebtLocal());
            salePointModel.setCategory(new SimpleModelDB().convertCategoryDBToModel(salePointDB.getCategory()));
            salePointModel.setType(new SimpleModelDB().convertCategoryDBToModel(salePointDB.getType()));
            // Region is resolved from its stored id each time rather than through the unused
            // region link.
            RegionDB regionDB = realm.where(RegionDB.class).equalTo("id",salePointDB.getRegionId()).findFirst();
            if (regionDB != null){
                salePointModel.setRegion(new RegionDB().convertRegionDBToModel(regionDB));
            }else{
                // the stored region no longer exists, so a placeholder asks the user to pick another one
                RegionModel regionModel = new RegionModel();
                regionModel.setId(0);
                regionModel.setCode("");
                regionModel.setName("Этот населенный пункт удален, выберите другой");
                salePointModel.setRegion(regionModel);
            }
            if (salePointDB.getSeller() != null){
                salePointModel.setSeller(new SallerDB().convertSellerDBToModel(salePointDB.getSeller()));
            }
            salePointModel.setAgentId(salePointDB.getAgentId());
            List<SimpleModel> simpleModels = new ArrayList<>();
            // setDirections is called only inside the loop, so an empty stored list leaves the
            // model's directions at whatever SalePointModel sets by default, not an empty list.
            if (salePointDB.getDirections() != null){
                for (SimpleModelDB group:salePointDB.getDirections()
                        ) {
                    simpleModels.add(new SimpleModelDB().convertCategoryDBToModel(group));
                    salePointModel.setDirections(simpleModels);
                }
            }
            salePointModel.setStatus(salePointDB.getStatus());
            salePointModel.setWorkSchedule(salePointDB.getWorkSchedule());
            // When no last visit was saved, lastVisit is 0, so this looks for a LastVisitDB row
            // with id 0, and the model gets a last visit only if such a row exists.
            LastVisitDB lastVisitDB = realm.where(LastVisitDB.class).equalTo("id",salePointDB.getLastVisit()).findFirst();
            if (lastVisitDB != null){
                salePointModel.setLastVisit(new LastVisitDB().convertDBToModel(lastVisitDB, realm));
            }
            salePointModel.setDebt(salePointDB.getDebt());
            salePointModel.setOwnerName(salePointDB.getOwnerName());
            salePointModel.setOwnerPhone(salePointDB.getOwnerPhone());
            salePointModel.setDirect(salePointDB.isDirect());
            salePointModel.setPrimaryKey(salePointDB.getPrimaryKey());
            // This runs even when no sales agent is linked, so a null UserDB is passed into
            // convertToUserModel.
            salePointModel.setSalesAgent(new UserDB().convertToUserModel(salePointDB.getSalesAgent(), realm));
        }
        return salePointModel;
    }

    /**
     * Flattens a stored row into the edit form's shape, with links reduced to ids. Category, type
     * and seller must all be non-null, since their ids are read without checks. No Realm is needed
     * because nothing is looked up.
     */
    public SalePointEditModel convertSalePointToEdit(SalePointDB salePointDB) {
        SalePointEditModel salePointEditModel = new SalePointEditModel();
        salePointEditModel.setName(salePointDB.getName());
        salePointEditModel.setNote(salePointDB.getNote());
        salePointEditModel.setAddress(salePointDB.getAddress());
        salePointEditModel.setPhone(salePointDB.getPhone());
        salePointEditModel.setLatitude(salePointDB.getLatitude());
        salePointEditModel.setLongitude(salePointDB.getLongitude());
        salePointEditModel.setSpecial(salePointDB.isSpecial());
        // A null brand becomes the string "null" here, not an empty string.
        salePointEditModel.setBrand(String.valueOf(salePointDB.getBrand()));
        salePointEditModel.setCategoryId(salePointDB.getCategory().getId());
        salePointEditModel.setTypeId(salePointDB.getType().getId());
        salePointEditModel.setRegionId(salePointDB.getRegionId());
        salePointEditModel.setSellerId(salePointDB.getSeller().getId());
        salePointEditModel.setAgentId(salePointDB.getAgentId());
        List<Long> longs = new ArrayList<>();
        if (salePointDB.getDirections() != null){
            for (SimpleModelDB group : salePointDB.getDirections()
                    ) {
                // Each direction is reduced to its id, widened to long for the edit model.
                longs.add((long) group.getId());
            }
        }
        salePointEditModel.setDirections(longs);
        salePointEditModel.setStatus(salePointDB.getStatus());
        salePointEditModel.setWorkSchedule(salePointDB.getWorkSchedule());
        salePointEditModel.setOwnerName(salePointDB.getOwnerName());
        salePointEditModel.setOwnerPhone(salePointDB.getOwnerPhone());
        salePointEditModel.setDirect(salePointDB.isDirect());
        return salePointEditModel;
    }

}
