/*
 * Request body for creating or editing merchandising, filled through its setters and then sent.
 * Photos go in two lists: ids of files already stored (files) and new pictures (imageBase64). A
 * call can use either list, both, or neither. Unset object fields stay null, and unset numeric ids
 * stay 0.
 */
package ru.solvanor.dist_android.entity.merchandising_model;

import java.util.List;

import ru.solvanor.dist_android.entity.FilesModel;

/**
 * Body of Merchandising/Create and Edit: the advertisement type id, the visit, the label, the
 * banner size and material, the ids of photos already on the server (files) and new photos as
 * Base64 (imageBase64).
 */
public class MerchandisingCreateModel {

    /**
     * An int, while visitId is a long.
     */
    private int advertisementTypeId;
    private long visitId;
    private int label;
    private String note;
    private String width;
    private String height;
    private String stuffType;
    /**
     * Has a setter but no getter, so once set it can only be read from the serialized body.
     */
    private List<Long> files;
    /**
     * Despite its name, this holds FilesModel objects, not Base64 strings.
     */
    private List<FilesModel> imageBase64;
    private String salePointPrimaryKey;

    public int getAdvertisementTypeId() {
        return advertisementTypeId;
    }

    public void setAdvertisementTypeId(int advertisementTypeId) {
        this.advertisementTypeId = advertisementTypeId;
    }

    public long getVisitId() {
        return visitId;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    /**
     * Keeps the caller's list reference, so later changes to that list also change the body.
     */
    public void setFiles(List<Long> files) {
        this.files = files;
    }

    public List<FilesModel> getImageBase64() {
        return imageBase64;
    }

    /**
     * Keeps the given list reference, not a copy.
     */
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
