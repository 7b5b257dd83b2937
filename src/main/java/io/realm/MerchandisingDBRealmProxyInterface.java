/*
 * Declares a realmGet$/realmSet$ accessor pair for each stored field of a merchandising record.
 * The fields cover its identifiers, banner size and material text, boolean flags and attached
 * files. Two fields hold other records rather than plain values: a single AdventismentTypeDB
 * reference and a RealmList of FilesModelDB entries.
 */
package io.realm;

import ru.solvanor.dist_android.realm.AdventismentTypeDB;
import ru.solvanor.dist_android.realm.FilesModelDB;

public interface MerchandisingDBRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public AdventismentTypeDB realmGet$advertisementType();
    public void realmSet$advertisementType(AdventismentTypeDB value);
    public long realmGet$visit();
    public void realmSet$visit(long value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public boolean realmGet$synchronizer();
    public void realmSet$synchronizer(boolean value);
    public String realmGet$note();
    public void realmSet$note(String value);
    /**
     * Banner width and height are typed as String, not numbers, so any size arithmetic needs them
     * parsed first.
     */
    public String realmGet$bannerWidth();
    public void realmSet$bannerWidth(String value);
    public String realmGet$bannerHeight();
    public void realmSet$bannerHeight(String value);
    public String realmGet$bannerStuffType();
    public void realmSet$bannerStuffType(String value);
    public String realmGet$primaryKey();
    public void realmSet$primaryKey(String value);
    public int realmGet$label();
    public void realmSet$label(int value);
    public String realmGet$promCreatePrimeryKeyId();
    public void realmSet$promCreatePrimeryKeyId(String value);
    public RealmList<FilesModelDB> realmGet$files();
    public void realmSet$files(RealmList<FilesModelDB> value);
    public boolean realmGet$withoutException();
    public void realmSet$withoutException(boolean value);
    /**
     * The sale point has both a numeric id and a string key, the same split as id and primaryKey
     * above.
     */
    public long realmGet$salePointid();
    public void realmSet$salePointid(long value);
    public boolean realmGet$hasChanged();
    public void realmSet$hasChanged(boolean value);
    public String realmGet$salePointPrimaryKey();
    public void realmSet$salePointPrimaryKey(String value);
}
