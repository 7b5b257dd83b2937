/*
 * Holds an account as read from the server. It covers the login and name parts, roles, lock state,
 * region and supervisor link, and for mobile agents the passport data, document images and avatar.
 * Every accessor returns or stores its field unchanged and nothing is derived. age and birthDate
 * are two independent fields, so setting one does not change the other.
 */
package ru.solvanor.dist_android.entity.user_model;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.SimpleModel;

/**
 * An account: id, name and note come from SimpleModel. roles holds the role names ("Agent",
 * "Supervisor", "RegionalDirector", "MSA", "BTS", "Monobrand", "Dealer", ...); the first one
 * decides the main screen. The passport and avatar fields belong to mobile agents; the ids refer to
 * files on the server.
 */
public class User extends SimpleModel {

    private String login;
    private String surName;
    private String middleName;
    /**
     * getRoles returns this same list object, not a copy, so changing it changes the User. The
     * list is null if the answer has no roles, so a caller taking the first role must check that
     * the list is non-null and non-empty.
     */
    private List<String> roles;
    private String inn;
    private boolean isLockedOut;
    /**
     * supervisorId has a getter but no setter, so outside this class it is filled only by
     * deserialization, and it stays 0 when absent.
     */
    private long supervisorId;
    private String regionCode;
    /**
     * The avatar appears three ways: avatarId as a long, avatar as a FilesModel and avatarPath as
     * text. None of them is filled from another, so each must be set on its own.
     */
    private long avatarId;
    private FilesModel avatar;
    private String avatarPath;
    private String docFrontPath;
    private String docBackPath;
    /**
     * birthDate and passportDateOfIssue are Date objects, so their format on the wire is set by
     * the converter, not by this class.
     */
    private Date birthDate;
    /**
     * age and gender are int primitives, so an absent value reads as 0 rather than as unknown.
     */
    private int age;
    private String docNumber;
    private int gender;
    private String contactNumber;
    private String motivationNumber;
    private String actualAddress;
    private Date passportDateOfIssue;
    private String passportAuthority;
    private String passportNumber;
    /**
     * The passport image ids are int, unlike the long avatarId, and they read 0 when unset.
     */
    private int passportFrontId;
    private int passportBackId;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public boolean isLockedOut() {
        return isLockedOut;
    }

    public void setLockedOut(boolean lockedOut) {
        this.isLockedOut = lockedOut;
    }

    public long getSupervisorId() {
        return supervisorId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public long getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(long avatarId) {
        this.avatarId = avatarId;
    }

    public FilesModel getAvatar() {
        return avatar;
    }

    public void setAvatar(FilesModel avatar) {
        this.avatar = avatar;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getDocFrontPath() {
        return docFrontPath;
    }

    public void setDocFrontPath(String docFrontPath) {
        this.docFrontPath = docFrontPath;
    }

    public String getDocBackPath() {
        return docBackPath;
    }

    public void setDocBackPath(String docBackPath) {
        this.docBackPath = docBackPath;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getMotivationNumber() {
        return motivationNumber;
    }

    public void setMotivationNumber(String motivationNumber) {
        this.motivationNumber = motivationNumber;
    }

    public String getActualAddress() {
        return actualAddress;
    }

    public void setActualAddress(String actualAddress) {
        this.actualAddress = actualAddress;
    }

    public Date getPassportDateOfIssue() {
        return passportDateOfIssue;
    }

    public void setPassportDateOfIssue(Date passportDateOfIssue) {
        this.passportDateOfIssue = passportDateOfIssue;
    }

    public String getPassportAuthority() {
        return passportAuthority;
    }

    public void setPassportAuthority(String passportAuthority) {
        this.passportAuthority = passportAuthority;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public int getPassportFrontId() {
        return passportFrontId;
    }

    public void setPassportFrontId(int passportFrontId) {
        this.passportFrontId = passportFrontId;
    }

    public int getPassportBackId() {
        return passportBackId;
    }

    public void setPassportBackId(int passportBackId) {
        this.passportBackId = passportBackId;
    }
}
