/*
 * Declares a realmGet$/realmSet$ accessor pair for each stored field of a last-visit record: id,
 * point, name, coordinates, start and finish dates, user and note.
 */
package io.realm;

import java.util.Date;

public interface LastVisitDBRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$point();
    public void realmSet$point(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Longitude and latitude are primitive doubles, so unlike the Date and String fields they can
     * never hold null.
     */
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public Date realmGet$dateStart();
    public void realmSet$dateStart(Date value);
    public Date realmGet$dateFinish();
    public void realmSet$dateFinish(Date value);
    public int realmGet$user();
    public void realmSet$user(int value);
    public String realmGet$note();
    public void realmSet$note(String value);
}
