/*
 * Sale point record layered on SimpleModel: contact details and coordinates, classification
 * objects for category, type, region and seller, route and direction lists, status and schedule,
 * two debt figures, brand, owner details, flags, the assigned agent both as a User and as numeric
 * ids, the last visit, merchandising and competitor snapshots, and a checked flag. Every member is
 * a plain field with a getter and setter; no method derives one field from another, so related
 * fields agree only if callers set them together.
 */
package ru.solvanor.dist_android.entity.sale_point;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class SalePointModel extends SimpleModel {

    private String address;

    private String phone;

    private double latitude;

    private double longitude;

    /**
     * Category and type are typed as SimpleModel, so callers reach only SimpleModel members on
     * them.
     */
    private SimpleModel category;

    private SimpleModel type;

    private RegionModel region;

    private SellerModel seller;

    /**
     * routes holds route objects while routesNames holds plain strings; nothing here builds one
     * from the other, so replacing routes leaves routesNames as it was.
     */
    private List<SimpleModel> routes;

    private List<SimpleModel> directions;

    private int status;

    private String workSchedule;

    private LastVisit lastVisit;

    /**
     * debt and debtLocal are separate ints with no link in this class; changing one never changes
     * the other.
     */
    private int debt;

    private int debtLocal;

    /**
     * brand is a boxed Integer so it can stay null when unset, unlike the int fields which default
     * to 0.
     */
    private Integer brand;

    private String ownerName;

    private String ownerPhone;

    /**
     * The setters for isDirect, isSpecial and isChecked are named setDirect, setSpecial and
     * setChecked, so a bean-style property name is direct, special or checked while the fields
     * keep the is prefix.
     */
    private boolean isDirect;

    private boolean isSpecial;

    /**
     * The agent appears three ways, the salesAgent User, the long salesAgentId and the int
     * agentId; none is filled from another, and the two ids have different widths.
     */
    private User salesAgent;

    private long salesAgentId;

    private int agentId;

    private String primaryKey;

    private MerchandisingModel lastMerchandising;

    private List<CompetitorDetail> lastCompetitorDetails;

    /**
     * Only routesNames starts as an empty list; routes, directions and lastCompetitorDetails stay
     * null until set.
     */
    private List<String> routesNames = new ArrayList<>();

    private boolean isChecked;

    public User getSalesAgent() {
        return salesAgent;
    }

    public void setSalesAgent(User salesAgent) {
        this.salesAgent = salesAgent;
    }

    public long getSalesAgentId() {
        return salesAgentId;
    }

    public void setSalesAgentId(long salesAgentId) {
        this.salesAgentId = salesAgentId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    /**
     * Returns the boxed value, so unboxing the result into an int throws NullPointerException when
     * brand was never set.
     */
    public Integer getBrand() {
        return brand;
    }

    /**
     * There are two brand setters: this int one always stores a non-null value by autoboxing,
     * while the Integer overload further down can store null, and a call setBrand(null) resolves
     * to that Integer overload.
     */
    public void setBrand(int brand) {
        this.brand = brand;
    }

    public LastVisit getLastVisit() {
        return lastVisit;
    }

    public void setLastVisit(LastVisit lastVisit) {
        this.lastVisit = lastVisit;
    }

    /**
     * Returns the stored list itself, which is null until setRoutes is called.
     */
    public List<SimpleModel> getRoutes() {
        return routes;
    }

    public void setRoutes(List<SimpleModel> routes) {
        this.routes = routes;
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

    public SimpleModel getCategory() {
        return category;
    }

    public void setCategory(SimpleModel category) {
        this.category = category;
    }

    public SimpleModel getType() {
        return type;
    }

    public void setType(SimpleModel type) {
        this.type = type;
    }

    public RegionModel getRegion() {
        return region;
    }

    public void setRegion(RegionModel region) {
        this.region = region;
    }

    public SellerModel getSeller() {
        return seller;
    }

    public void setSeller(SellerModel seller) {
        this.seller = seller;
    }

    public List<SimpleModel> getDirections() {
        return directions;
    }

    public void setDirections(List<SimpleModel> directions) {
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

    public int getDebt() {
        return debt;
    }

    public void setDebt(int debt) {
        this.debt = debt;
    }

    /**
     * Integer overload of setBrand, the only method in this class that can put brand back to null.
     */
    public void setBrand(Integer brand) {
        this.brand = brand;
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

    public MerchandisingModel getLastMerchandising() {
        return lastMerchandising;
    }

    public int getDebtLocal() {
        return debtLocal;
    }

    public void setDebtLocal(int debtLocal) {
        this.debtLocal = debtLocal;
    }

    public void setLastMerchandising(MerchandisingModel lastMerchandising) {
        this.lastMerchandising = lastMerchandising;
    }

    public List<CompetitorDetail> getLastCompetitorDetails() {
        return lastCompetitorDetails;
    }

    public void setLastCompetitorDetails(List<CompetitorDetail> lastCompetitorDetails) {
        this.lastCompetitorDetails = lastCompetitorDetails;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Returns the live list, so adding to it changes this model; setRoutesNames with null replaces
     * the empty default.
     */
    public List<String> getRoutesNames() {
        return routesNames;
    }

    public void setRoutesNames(List<String> routesNames) {
        this.routesNames = routesNames;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}
