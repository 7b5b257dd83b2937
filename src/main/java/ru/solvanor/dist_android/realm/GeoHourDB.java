/*
 * Realm-stored GeoHour record holding a list of shift records, with converters to and from
 * GeoHourModel. createInRealm builds a new row with a ShiftDB for each model shift;
 * addShiftToGeoHour appends a shift to an existing row found by primary key; convertToModel turns
 * a row back into a model. The writing calls need an open Realm write transaction.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.entity.GeoHourModel;

public class GeoHourDB extends RealmObject {

	/**
	 * Filled by createInRealm with a random UUID, so every call adds a distinct row even for the
	 * same model.
	 */
	@PrimaryKey
	private String primaryKey;

	private String status;
	private Date date;
	private RealmList<ShiftDB> shiftDBRealmList;
	private boolean hasChanged;
	private boolean hasUploaded;


	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public RealmList<ShiftDB> getShiftDBRealmList() {
		return shiftDBRealmList;
	}

	public void setShiftDBRealmList(RealmList<ShiftDB> shiftDBRealmList) {
		this.shiftDBRealmList = shiftDBRealmList;
	}

	public boolean isHasChanged() {
		return hasChanged;
	}

	public void setHasChanged(boolean hasChanged) {
		this.hasChanged = hasChanged;
	}

	public boolean isHasUploaded() {
		return hasUploaded;
	}

	public void setHasUploaded(boolean hasUploaded) {
		this.hasUploaded = hasUploaded;
	}

	public GeoHourDB createInRealm(Realm realm, GeoHourModel model) {
		GeoHourDB geoHourDB = realm.createObject(GeoHourDB.class, UUID.randomUUID().toString());
		geoHourDB.setStatus(model.getStatus());
		geoHourDB.setDate(model.getDate());
		ShiftDB shiftDB;
		// Each model shift becomes its own new ShiftDB, appended to the managed list in model
		// order.
		for (GeoHourModel.Shifts shift : model.getShifts()) {
			shiftDB = new ShiftDB().createInRealm(realm, shift);
			geoHourDB.getShiftDBRealmList().add(shiftDB);
		}
		return geoHourDB;
	}

	public boolean addShiftToGeoHour(Realm realm, String primaryKey, ShiftDB shiftDB) {
		// Returns false, changing nothing, when no row has this primary key.
		GeoHourDB geoHourDB = realm.where(GeoHourDB.class).equalTo("primaryKey", primaryKey).findFirst();
		if (geoHourDB != null) {

			geoHourDB.getShiftDBRealmList().add(shiftDB);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only status, date and shifts go into the model; primaryKey, hasChanged and hasUploaded stay
	 * behind.
	 */
	public GeoHourModel convertToModel(GeoHourDB geoHourDB, Realm realm) {
		GeoHourModel model = new GeoHourModel();

		model.setStatus(geoHourDB.getStatus());
		model.setDate(geoHourDB.getDate());
		List<GeoHourModel.Shifts> shifts = new ArrayList<>();
		GeoHourModel.Shifts shift;
		for (ShiftDB shiftDB : geoHourDB.getShiftDBRealmList()) {
			shift = new ShiftDB().convertToModel(shiftDB, realm);
			shifts.add(shift);
		}
		model.setShifts(shifts);

		return model;
	}
}
