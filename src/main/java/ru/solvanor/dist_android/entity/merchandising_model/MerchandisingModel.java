package ru.solvanor.dist_android.entity.merchandising_model;

import java.util.List;

import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

/**
 * Merchandising recorded at a trade point: the kind of advertisement, its label (the chosen
 * position of the label list), the banner size and material, the photos, and the visit it was made
 * in. id, name and note from SimpleModel; primaryKey and salePointPrimaryKey are local keys.
 */
public class MerchandisingModel extends SimpleModel {

    private SimpleModel advertisementType;
    private int label;
    private List<FilesModel> files;
    private VisitMode visit;
    private String width;
    private String height;
    private String stuffType;
    private String salePointPrimaryKey;
    private String primaryKey;

    public SimpleModel getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(SimpleModel advertisementType) {
        this.advertisementType = advertisementType;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public List<FilesModel> getFiles() {
        return files;
    }

    public void setFiles(List<FilesModel> files) {
        this.files = files;
    }

    public VisitMode getVisit() {
        return visit;
    }

    public void setVisit(VisitMode visit) {
        this.visit = visit;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getStuffType() {
        return stuffType;
    }

    public void setStuffType(String stuffType) {
        this.stuffType = stuffType;
    }

    public String getSalePointPrimaryKey() {
        return salePointPrimaryKey;
    }

    public void setSalePointPrimaryKey(String salePointPrimaryKey) {
        this.salePointPrimaryKey = salePointPrimaryKey;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
