/*
 * Stores a user as a Realm record and converts it to and from the User model. Three converters
 * (convertToUserDB, convertAgents, convertMta) create a managed UserDB inside the caller's Realm
 * under a fresh random UUID key, so they must run inside an open write transaction, and each
 * copies a different subset of fields. convertMta also decodes the incoming Base64 avatar through
 * saveImage into a JPEG under filesDir/temp_img and keeps only that file's path. On the way back,
 * convertToUserForMta reads that file again and re-encodes it as Base64. The converters ignore the
 * fields of the instance they are called on.
 */
package ru.solvanor.dist_android.realm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class UserDB extends RealmObject {

    /**
     * Filled only by createObject in the converters with a random UUID, never with the user's id,
     * so converting the same user twice creates two separate rows.
     */
    @PrimaryKey
    @Required
    private String primaryKey;

    /**
     * Copied from User.getId; unlike primaryKey it is not unique in the schema.
     */
    private long id;
    private long avatarId;

    private String name;
    private String surName;
    private String login;
    private String middleName;
    private String note;
    private long supervisorId;
    private String inn;
    private boolean isLockedOut;

    /**
     * On a managed object Realm supplies an empty list rather than null, which is why the
     * converters can add roles to getRoles() without creating a list first.
     */
    private RealmList<String> roles;
    private RealmList<Integer> salePoints;

    /**
     * Read by convertToUserModel(UserDB, Realm) to build the avatar model; none of the converters
     * in this class set it.
     */
    private FilesModelDB avatarDB;
    private String docFrontPath;
    private String docBackPath;
    /**
     * For objects built by convertMta this ends up as the absolute path of the JPEG written by
     * saveImage, which convertToUserForMta later decodes.
     */
    private String avatarPath;

    private Date birthDate; //Дата рождения
    private int age; //Возраст
    private String docNumber;
    private int gender; //Пол
    /**
     * None of the conversion methods copy this flag in either direction; only its accessor pair
     * touches it.
     */
    private boolean hasChanged;
    private String contactNumber;
    private String motivationNumber;
    private String actualAddress; //Фактический адрес
    private Date passportDateOfIssue; //Дата выдачи
    private String passportAuthority; //Кем выдан
    private String passportNumber; //№ паспорта
    private int passportFrontId;
    private int passportBackId;

    private boolean withoutEx;

    /**
     * Realm needs a public no-argument constructor to create and proxy instances.
     */
    public UserDB() {
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public boolean isWithoutEx() {
        return withoutEx;
    }

    public void setWithoutEx(boolean withoutEx) {
        this.withoutEx = withoutEx;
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

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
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

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public FilesModelDB getAvatarDB() {
        return avatarDB;
    }

    public void setAvatarDB(FilesModelDB avatarDB) {
        this.avatarDB = avatarDB;
    }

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

    public RealmList<String> getRoles() {
        return roles;
    }

    public void setRoles(RealmList<String> roles) {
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
        isLockedOut = lockedOut;
    }

    public RealmList<Integer> getSalePoints() {
        return salePoints;
    }

    public void setSalePoints(RealmList<Integer> salePoints) {
        this.salePoints = salePoints;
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

    public long getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(long supervisorId) {
        this.supervisorId = supervisorId;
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

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPassportAuthority() {
        return passportAuthority;
    }

    public void setPassportAuthority(String passportAuthority) {
        this.passportAuthority = passportAuthority;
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

    public long getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(long avatarId) {
        this.avatarId = avatarId;
    }

    /**
     * Copies identity, name, note, birth date, age, document number, gender and roles;
     * supervisorId, the contact and passport fields, and the avatar are left at their defaults.
     */
    public UserDB convertToUserDB (Realm realm, User user) {
        // createObject with a primary key only works inside an open write transaction and returns
        // a managed object, so every setter below writes straight to the database.
        UserDB userDB = realm.createObject(UserDB.class, UUID.randomUUID().toString());
        userDB.setId(user.getId());
        userDB.setInn(user.getInn());
        userDB.setLockedOut(user.isLockedOut());
        userDB.setLogin(user.getLogin());
        userDB.setMiddleName(user.getMiddleName());
        userDB.setSurName(user.getSurName());
        userDB.setName(user.getName());
        userDB.setNote(user.getNote());
        userDB.setBirthDate(user.getBirthDate());
        userDB.setAge(user.getAge());
        userDB.setDocNumber(user.getDocNumber());
        userDB.setGender(user.getGender());
        // A null or empty role list from the model leaves the record's list empty, with no
        // exception.
        if (user.getRoles() != null && user.getRoles().size() != 0) {
            for (String role: user.getRoles()) {
                userDB.getRoles().add(role);
            }
        }
        return userDB;
    }

    /**
     * Agent variant: adds supervisorId but leaves out birth date, age, document number and gender,
     * which stay null or zero.
     */
    public UserDB convertAgents (Realm realm, User user) {
        UserDB userDB = realm.createObject(UserDB.class, UUID.randomUUID().toString());
        userDB.setId(user.getId());
        userDB.setInn(user.getInn());
        userDB.setLockedOut(user.isLockedOut());
        userDB.setLogin(user.getLogin());
        userDB.setMiddleName(user.getMiddleName());
        userDB.setSurName(user.getSurName());
        userDB.setName(user.getName());
        userDB.setNote(user.getNote());
        userDB.setSupervisorId(user.getSupervisorId());
        if (user.getRoles() != null && user.getRoles().size() != 0) {
            for (String role: user.getRoles()) {
                userDB.getRoles().add(role);
            }
        }
        return userDB;
    }

    /**
     * The fullest converter, adding supervisor, avatar, contact and passport fields; the Context
     * is needed only so saveImage can reach the app's files directory.
     */
    public UserDB convertMta (Realm realm, User user, Context context) {
        UserDB userDB = realm.createObject(UserDB.class, UUID.randomUUID().toString());
        userDB.setId(user.getId());
        userDB.setInn(user.getInn());
        userDB.setLockedOut(user.isLockedOut());
        userDB.setLogin(user.getLogin());
        userDB.setMiddleName(user.getMiddleName());
        userDB.setSurName(user.getSurName());
        userDB.setName(user.getName());
        userDB.setNote(user.getNote());
        userDB.setSupervisorId(user.getSupervisorId());

        // Set from the model first so the record keeps this path if no avatar payload is given or
        // writing it fails; the block below overwrites it on success.
        userDB.setAvatarPath(user.getAvatarPath());
        userDB.setBirthDate(user.getBirthDate());
        userDB.setGender(user.getGender());
        userDB.setAvatarId(user.getAvatarId());

        userDB.setMotivationNumber(user.getMotivationNumber());
        userDB.setContactNumber(user.getContactNumber());
        userDB.setPassportDateOfIssue(user.getPassportDateOfIssue());
        userDB.setPassportAuthority(user.getPassportAuthority());
        userDB.setPassportNumber(user.getPassportNumber());
        userDB.setPassportBackId(user.getPassportBackId());
        userDB.setPassportFrontId(user.getPassportFrontId());
        userDB.setActualAddress(user.getActualAddress());
        // An IOException from saveImage is only printed and the conversion goes on with the
        // earlier path; an invalid Base64 string makes Base64.decode throw
        // IllegalArgumentException, which this catch does not handle.
        if (user.getAvatar() != null) {
            try {
                userDB.setAvatarPath(saveImage(context, user.getAvatar().getBase64()).getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (user.getRoles() != null && user.getRoles().size() != 0) {
            for (String role: user.getRoles()) {
                userDB.getRoles().add(role);
            }
        }
        return userDB;
    }

    /**
     * A null input gives an empty User with default fields instead of null. supervisorId, the
     * contact and passport text fields, and the avatar object are not copied back.
     */
    public User convertToUserModel(UserDB userDB){
        User user = new User();
        if (userDB != null) {
            user.setId(userDB.getId());
            user.setInn(userDB.getInn());
            user.setLockedOut(userDB.isLockedOut());
            user.setLogin(userDB.getLogin());
            user.setMiddleName(userDB.getMiddleName());
            user.setSurName(userDB.getSurName());
            user.setName(userDB.getName());
            user.setNote(userDB.getNote());
            // Roles are copied into a plain ArrayList so the returned model does not keep a live
            // RealmList tied to the Realm's thread and lifetime.
            List<String> roles = new ArrayList<>();
            roles.addAll(userDB.getRoles());
            user.setRoles(roles);
            user.setBirthDate(userDB.getBirthDate());
            user.setAge(userDB.getAge());
            user.setDocNumber(userDB.getDocNumber());
            user.setGender(userDB.getGender());
            user.setAvatarPath(userDB.getAvatarPath());
            user.setDocFrontPath(userDB.getDocFrontPath());
            user.setDocBackPath(userDB.getDocBackPath());
            user.setAvatarId(userDB.getAvatarId());
            user.setPassportFrontId(userDB.getPassportFrontId());
            user.setPassportBackId(userDB.getPassportBackId());
        }
        return user;
    }

    /**
     * Same as the one-argument version, plus contact, address and passport data, and an avatar
     * model built from avatarDB through FilesModelDB, which needs the Realm passed in.
     */
    public User convertToUserModel(UserDB userDB, Realm realm){
        User user = new User();
        if (userDB != null) {
            user.setId(userDB.getId());
            user.setInn(userDB.getInn());
            user.setLockedOut(userDB.isLockedOut());
            user.setLogin(userDB.getLogin());
            user.setMiddleName(userDB.getMiddleName());
            user.setSurName(userDB.getSurName());
            user.setName(userDB.getName());
            user.setNote(userDB.getNote());
            List<String> roles = new ArrayList<>();
            roles.addAll(userDB.getRoles());
            user.setRoles(roles);
            user.setBirthDate(userDB.getBirthDate());
            user.setAge(userDB.getAge());
            user.setDocNumber(userDB.getDocNumber());
            user.setGender(userDB.getGender());
            user.setAvatarPath(userDB.getAvatarPath());
            user.setDocFrontPath(userDB.getDocFrontPath());
            user.setDocBackPath(userDB.getDocBackPath());
            user.setAvatarId(userDB.getAvatarId());

            user.setMotivationNumber(userDB.getMotivationNumber());
            user.setContactNumber(userDB.getContactNumber());
            user.setActualAddress(userDB.getActualAddress());
            user.setPassportDateOfIssue(userDB.getPassportDateOfIssue());
            user.setPassportAuthority(userDB.getPassportAuthority());
            user.setPassportNumber(userDB.getPassportNumber());
            user.setPassportBackId(userDB.getPassportBackId());
            user.setPassportFrontId(userDB.getPassportFrontId());
            // With no linked avatarDB the avatar stays unset; avatarPath is still copied above.
            if (userDB.getAvatarDB() != null) {
                user.setAvatar(new FilesModelDB().convertFileToModel(userDB.getAvatarDB(), realm));
            }
        }
        return user;
    }

    /**
     * Unlike convertToUserModel, a null input returns null here. The avatar is rebuilt from the
     * local file rather than from avatarDB.
     */
    public User convertToUserForMta(UserDB userDB, Realm realm){
        if (userDB != null) {
            User user = new User();
            user.setId(userDB.getId());
            user.setInn(userDB.getInn());
            user.setLockedOut(userDB.isLockedOut());
            user.setLogin(userDB.getLogin());
            user.setMiddleName(userDB.getMiddleName());
            user.setSurName(userDB.getSurName());
            user.setName(userDB.getName());
            user.setNote(userDB.getNote());
            List<String> roles = new ArrayList<>();
            roles.addAll(userDB.getRoles());
            user.setRoles(roles);
            user.setBirthDate(userDB.getBirthDate());
            user.setAge(userDB.getAge());
            user.setDocNumber(userDB.getDocNumber());
            user.setGender(userDB.getGender());
            // A null or empty path skips the avatar entirely, so the model's avatar stays null.
            if (userDB.getAvatarPath() != null && !Objects.equals(userDB.getAvatarPath(), "")) {
                FilesModel avatar = new FilesModel();
                // The upload time is the moment of conversion, and the name is the full local path
                // rather than a bare file name.
                avatar.setUploaded(new Date());

                avatar.setName(userDB.getAvatarPath());
                // decodeFile returns null when the file is missing or not a readable image, and in
                // that case no avatar is attached even though the path was set.
                Bitmap bm = BitmapFactory.decodeFile(userDB.getAvatarPath());
                if (bm != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Re-compressed as JPEG at quality 100, so the Base64 is a fresh encoding of
                    // the decoded pixels, not the bytes saved earlier; Base64.DEFAULT also inserts
                    // line breaks into the output.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] imageByte = stream.toByteArray();
                    String encImage = Base64.encodeToString(imageByte, Base64.DEFAULT);
                    avatar.setBase64(encImage);
                    user.setAvatar(avatar);
                }
            }
            return user;
        }
        return null;
    }


    // Decodes a Base64 image and stores it as a JPEG file in the app's temp_img directory
    private static File saveImage(Context context, String encodedImage) throws IOException {
        // Base64.decode throws IllegalArgumentException on malformed input before anything is
        // written to disk.
        byte[] byteArray = Base64.decode(encodedImage, Base64.DEFAULT);
        // decodeStream returns null when the bytes are not a supported image; that null is only
        // hit at bmp.compress inside the try below, so it comes out as an IOException after the
        // cleanup.
        Bitmap bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
        File mySubDir = new File(context.getFilesDir() + File.separator + "temp_img");
        // The result of mkdir is not checked; if the directory still does not exist, opening the
        // FileOutputStream fails inside the try-with-resources and goes through the same catch.
        if (!mySubDir.exists())
        {
            try {
                mySubDir.mkdir();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // A random UUID in the name makes every call write a new file, for example
        // temp_img/image<uuid>.jpg; nothing in this class deletes older ones.
        File file = new File(mySubDir, "image" + UUID.randomUUID().toString() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // Toast.makeText needs a thread with a Looper, usually the main thread. A write
            // failure shows the message, removes the partial file and is reported to the caller
            // as an IOException.
            Toast.makeText(context, "Ошибка загрузки фото", Toast.LENGTH_SHORT).show();
            file.delete();
            throw new IOException(e);
        }
        // The returned File points to the same path as file; convertMta stores only its getPath()
        // string.
        return new File(file.getPath());
    }

}
