/*
 * Binds the ShippingLogDB model to one row of a Realm table. Each realmGet$/realmSet$ pair reads
 * or writes one column of the row held in proxyState, using column indexes that
 * ShippingLogDBColumnInfo resolves once from the schema. The static methods move data into the
 * table: two JSON readers, copyOrUpdate (which picks between copy for a new row and update for a
 * row found by primaryKey), and insert/insertOrUpdate, which write columns through native table
 * calls without building proxies. createDetachedCopy goes the other way and fills a plain
 * ShippingLogDB from a managed one. A proxy is usable only after realm$injectObjectContext has
 * taken its realm, row and column info from the thread-local BaseRealm.objectContext, so each
 * place here that builds one sets that context first and clears it in a finally block.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.solvanor.dist_android.realm.ShippingLogDB;

/**
 * Managed counterpart of ShippingLogDB. It overrides the model's accessors so that values live in
 * a table row rather than in the object, and it implements RealmObjectProxy so the static helpers
 * can reach its ProxyState and tell managed objects from plain ones.
 */
@SuppressWarnings("all")
public class ShippingLogDBRealmProxy extends ShippingLogDB
    implements RealmObjectProxy, ShippingLogDBRealmProxyInterface {

    /**
     * Holds the position of each of the 11 ShippingLogDB columns, so the accessors index the row
     * directly instead of looking a column up by name on every call.
     */
    static final class ShippingLogDBColumnInfo extends ColumnInfo {
        /**
         * Each field is the column index for the property of the same name. Fields are filled by
         * addColumnDetails in the schema constructor and copied one by one in copy, so a new
         * column needs a field here, a line in both places and a higher count in super.
         */
        long primaryKeyIndex;
        long shippingDateIndex;
        long simCountIndex;
        long deviceCountIndex;
        long goodsCountIndex;
        long salePointIdIndex;
        long tradePointNameIndex;
        long tradePointPKIndex;
        long visitStartDateIndex;
        long visitIdIndex;
        long visitPkIndex;

        /**
         * Resolves every column by its persisted name against the ShippingLogDB object schema.
         * These names must match the ones declared in createExpectedObjectSchemaInfo and listed in
         * FIELD_NAMES.
         */
        ShippingLogDBColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the 11 columns registered below; the number must stay equal to the count
            // of addColumnDetails calls.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShippingLogDB");
            this.primaryKeyIndex = addColumnDetails("primaryKey", objectSchemaInfo);
            this.shippingDateIndex = addColumnDetails("shippingDate", objectSchemaInfo);
            this.simCountIndex = addColumnDetails("simCount", objectSchemaInfo);
            this.deviceCountIndex = addColumnDetails("deviceCount", objectSchemaInfo);
            this.goodsCountIndex = addColumnDetails("goodsCount", objectSchemaInfo);
            this.salePointIdIndex = addColumnDetails("salePointId", objectSchemaInfo);
            this.tradePointNameIndex = addColumnDetails("tradePointName", objectSchemaInfo);
            this.tradePointPKIndex = addColumnDetails("tradePointPK", objectSchemaInfo);
            this.visitStartDateIndex = addColumnDetails("visitStartDate", objectSchemaInfo);
            this.visitIdIndex = addColumnDetails("visitId", objectSchemaInfo);
            this.visitPkIndex = addColumnDetails("visitPk", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean). The base constructor handles the mutable
         * flag, and copy(src, this) then carries over the subclass's own index fields, which the
         * base class cannot know about.
         */
        ShippingLogDBColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a duplicate with the requested mutability by delegating to the copy constructor
         * above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ShippingLogDBColumnInfo(this, mutable);
        }

        /**
         * Transfers all 11 index fields from one ColumnInfo to another. Both arguments must really
         * be ShippingLogDBColumnInfo instances, or the casts below throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShippingLogDBColumnInfo src = (ShippingLogDBColumnInfo) rawSrc;
            final ShippingLogDBColumnInfo dst = (ShippingLogDBColumnInfo) rawDst;
            dst.primaryKeyIndex = src.primaryKeyIndex;
            dst.shippingDateIndex = src.shippingDateIndex;
            dst.simCountIndex = src.simCountIndex;
            dst.deviceCountIndex = src.deviceCountIndex;
            dst.goodsCountIndex = src.goodsCountIndex;
            dst.salePointIdIndex = src.salePointIdIndex;
            dst.tradePointNameIndex = src.tradePointNameIndex;
            dst.tradePointPKIndex = src.tradePointPKIndex;
            dst.visitStartDateIndex = src.visitStartDateIndex;
            dst.visitIdIndex = src.visitIdIndex;
            dst.visitPkIndex = src.visitPkIndex;
        }
    }

    /**
     * Persisted property names in column order, handed out by getFieldNames. The list is wrapped
     * as unmodifiable so no caller can change this shared static.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Capacity 11 equals the number of names added, so the list never has to grow.
        List<String> fieldNames = new ArrayList<>(11);
        fieldNames.add("primaryKey");
        fieldNames.add("shippingDate");
        fieldNames.add("simCount");
        fieldNames.add("deviceCount");
        fieldNames.add("goodsCount");
        fieldNames.add("salePointId");
        fieldNames.add("tradePointName");
        fieldNames.add("tradePointPK");
        fieldNames.add("visitStartDate");
        fieldNames.add("visitId");
        fieldNames.add("visitPk");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Index table for this object's columns, taken from the object context in
     * realm$injectObjectContext. Every accessor dereferences it, so it must be set before any
     * getter or setter runs.
     */
    private ShippingLogDBColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. It stays null until realm$injectObjectContext runs.
     * Its under-construction flag switches every setter between default-value handling and normal
     * checked writes.
     */
    private ProxyState<ShippingLogDB> proxyState;

    /**
     * proxyState must already be non-null when this body runs, so the object context has to have
     * been injected by then, or this line throws NullPointerException. setConstructionFinished
     * ends the phase in which setters treat incoming values as defaults.
     */
    ShippingLogDBRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields out of the
     * thread-local context that the caller filled with objectContext.set. A second call changes
     * nothing, because proxyState is already non-null.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen once; later calls keep the first row binding.
        if (this.proxyState != null) {
            return;
        }
        
        // The context is per thread, so it must be set on this same thread just before the proxy
        // is built, as createOrUpdateUsingJsonObject and copyOrUpdate do.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ShippingLogDBColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ShippingLogDB>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every getter here, it first calls checkIfValid on the owning Realm, so a Realm that can
     * no longer be used fails immediately instead of a stale row being read.
     */
    @SuppressWarnings("cast")
    public String realmGet$primaryKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.primaryKeyIndex);
    }

    /**
     * The row already holds its key from createObjectInternal or createRowWithPrimaryKey, so a
     * call during construction has nothing to write. Any call after construction reaches the throw
     * whatever the value, even one equal to the stored key. For this reason copy and update skip
     * this field.
     */
    public void realmSet$primaryKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'primaryKey' cannot be changed after object was created.");
    }

    /**
     * The date column is nullable, so isNull is checked first and null is returned rather than
     * asking getDate for an absent value.
     */
    @SuppressWarnings("cast")
    public Date realmGet$shippingDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.shippingDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.shippingDateIndex);
    }

    /**
     * During construction, a value is written only when the context accepts default values, and
     * the Table-level calls pass a trailing true to mark the write as a default. After
     * construction, the Row setters write normally once checkIfValid passes. A null value becomes
     * setNull on this nullable column.
     */
    public void realmSet$shippingDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            // Proxies built over an existing row are given acceptDefaultValue false, so values set
            // while such an object is still being constructed are dropped and the stored data is
            // not overwritten.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shippingDateIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setDate(columnInfo.shippingDateIndex, row.getIndex(), (java.util.Date) value, true);
                return;
            }
        }

        // Normal path: validity is checked before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shippingDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.shippingDateIndex, (java.util.Date) value);
    }

    /**
     * Integer columns hold 64-bit longs, and the cast keeps only the low 32 bits. Values written
     * through the int setter always fit, but a larger stored value would be cut: 4294967297 would
     * read back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$simCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.simCountIndex);
    }

    /**
     * Same two-phase logic as realmSet$shippingDate, with no null branch because the column is
     * required. The int widens to long without loss.
     */
    public void realmSet$simCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.simCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.simCountIndex, (long) value);
    }

    /**
     * Same narrowing from the stored long as realmGet$simCount.
     */
    @SuppressWarnings("cast")
    public int realmGet$deviceCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.deviceCountIndex);
    }

    /**
     * Same pattern as realmSet$simCount, for the deviceCount column.
     */
    public void realmSet$deviceCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.deviceCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.deviceCountIndex, (long) value);
    }

    /**
     * Same narrowing from the stored long as realmGet$simCount.
     */
    @SuppressWarnings("cast")
    public int realmGet$goodsCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.goodsCountIndex);
    }

    /**
     * Same pattern as realmSet$simCount, for the goodsCount column.
     */
    public void realmSet$goodsCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.goodsCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.goodsCountIndex, (long) value);
    }

    /**
     * Reads the full 64-bit value, so the cast leaves it unchanged.
     */
    @SuppressWarnings("cast")
    public long realmGet$salePointId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.salePointIdIndex);
    }

    /**
     * Required long column: it has a default-value branch during construction and a checked write
     * afterwards, and no null case.
     */
    public void realmSet$salePointId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.salePointIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.salePointIdIndex, (long) value);
    }

    /**
     * Nullable string column. Unlike the date getters, there is no isNull check before reading.
     */
    @SuppressWarnings("cast")
    public String realmGet$tradePointName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tradePointNameIndex);
    }

    /**
     * Null clears the column, both as a default during construction and as a normal write
     * afterwards.
     */
    public void realmSet$tradePointName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tradePointNameIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.tradePointNameIndex, row.getIndex(), (String) value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tradePointNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tradePointNameIndex, (String) value);
    }

    /**
     * Nullable string read, the same as realmGet$tradePointName.
     */
    @SuppressWarnings("cast")
    public String realmGet$tradePointPK() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tradePointPKIndex);
    }

    /**
     * Same null and default handling as realmSet$tradePointName.
     */
    public void realmSet$tradePointPK(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tradePointPKIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.tradePointPKIndex, row.getIndex(), (String) value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tradePointPKIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tradePointPKIndex, (String) value);
    }

    /**
     * Nullable date, checked with isNull before getDate, like shippingDate.
     */
    @SuppressWarnings("cast")
    public Date realmGet$visitStartDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.visitStartDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.visitStartDateIndex);
    }

    /**
     * Same two-phase, null-aware write as realmSet$shippingDate.
     */
    public void realmSet$visitStartDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.visitStartDateIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setDate(columnInfo.visitStartDateIndex, row.getIndex(), (java.util.Date) value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.visitStartDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.visitStartDateIndex, (java.util.Date) value);
    }

    /**
     * Full 64-bit read, like salePointId.
     */
    @SuppressWarnings("cast")
    public long realmGet$visitId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.visitIdIndex);
    }

    /**
     * Same pattern as realmSet$salePointId, for the visitId column.
     */
    public void realmSet$visitId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.visitIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.visitIdIndex, (long) value);
    }

    /**
     * Nullable string read, like the other string getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$visitPk() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.visitPkIndex);
    }

    /**
     * Same null and default handling as the other string setters.
     */
    public void realmSet$visitPk(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.visitPkIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.visitPkIndex, row.getIndex(), (String) value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.visitPkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.visitPkIndex, (String) value);
    }

    /**
     * Declares the table layout expected for ShippingLogDB: 11 persisted properties and no
     * computed ones. The three flags after each type mean primary key, indexed and required.
     * primaryKey is the indexed primary key yet still nullable. The INTEGER columns are required,
     * and the DATE and STRING columns accept null. That is why only those setters have null
     * branches, and why a JSON null for an integer field throws.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShippingLogDB", 11, 0);
        builder.addPersistedProperty("primaryKey", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("shippingDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("simCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("deviceCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("goodsCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("salePointId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("tradePointName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tradePointPK", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("visitStartDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("visitId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("visitPk", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Built once when the class loads and shared, so getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against a live schema. The result is what proxies later receive
     * through the object context.
     */
    public static ShippingLogDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShippingLogDBColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared unmodifiable list, so callers get the same column order each time.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed ShippingLogDB from a JSONObject. With update true, it first
     * looks for a row whose key equals the JSON primaryKey and wraps it in a proxy. Otherwise, or
     * when no row matches, it creates a row keyed by the JSON value, and throws if the key is
     * absent. After that, only fields present in the JSON are written, so absent fields keep their
     * stored or default values.
     */
    public static ShippingLogDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded from default-value handling when a new row is created.
        final List<String> excludeFields = Collections.emptyList();
        ShippingLogDB obj = null;
        if (update) {
            Table table = realm.getTable(ShippingLogDB.class);
            ShippingLogDBColumnInfo columnInfo = (ShippingLogDBColumnInfo) realm.getSchema().getColumnInfo(ShippingLogDB.class);
            long pkColumnIndex = columnInfo.primaryKeyIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key. So, in
            // update mode, a JSON object without primaryKey looks up the row whose key is null,
            // and if one exists it is updated rather than rejected.
            if (json.isNull("primaryKey")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("primaryKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor takes its row from this thread-local context, so the
                // context is set just before construction. It is cleared in finally even if
                // construction throws, so no stale row is left for the next proxy built on this
                // thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag turns default values off, so setter calls made while the
                    // proxy is constructed leave the existing row untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ShippingLogDB.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ShippingLogDBRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row carries the requested key.
        if (obj == null) {
            if (json.has("primaryKey")) {
                if (json.isNull("primaryKey")) {
                    // The true argument accepts default values for the new row, unlike the proxy
                    // built over an existing row above.
                    obj = (io.realm.ShippingLogDBRealmProxy) realm.createObjectInternal(ShippingLogDB.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ShippingLogDBRealmProxy) realm.createObjectInternal(ShippingLogDB.class, json.getString("primaryKey"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'primaryKey'.");
            }
        }

        // From here on, every write goes through the proxy setters, which are ordinary checked
        // writes because construction has finished.
        final ShippingLogDBRealmProxyInterface objProxy = (ShippingLogDBRealmProxyInterface) obj;
        // Dates accept either a string, converted by JsonUtils.stringToDate, or a number taken as
        // milliseconds since the epoch; a value of 0 gives the epoch instant itself.
        if (json.has("shippingDate")) {
            if (json.isNull("shippingDate")) {
                objProxy.realmSet$shippingDate(null);
            } else {
                Object timestamp = json.get("shippingDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$shippingDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$shippingDate(new Date(json.getLong("shippingDate")));
                }
            }
        }
        // Required integer columns reject a JSON null with IllegalArgumentException, and a missing
        // key leaves the column as it was. A non-numeric value makes getInt throw JSONException.
        if (json.has("simCount")) {
            if (json.isNull("simCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'simCount' to null.");
            } else {
                objProxy.realmSet$simCount((int) json.getInt("simCount"));
            }
        }
        // Same required-integer rule as simCount.
        if (json.has("deviceCount")) {
            if (json.isNull("deviceCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceCount' to null.");
            } else {
                objProxy.realmSet$deviceCount((int) json.getInt("deviceCount"));
            }
        }
        // Same required-integer rule as simCount.
        if (json.has("goodsCount")) {
            if (json.isNull("goodsCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'goodsCount' to null.");
            } else {
                objProxy.realmSet$goodsCount((int) json.getInt("goodsCount"));
            }
        }
        // Read with getLong, so the full 64-bit range is kept.
        if (json.has("salePointId")) {
            if (json.isNull("salePointId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'salePointId' to null.");
            } else {
                objProxy.realmSet$salePointId((long) json.getLong("salePointId"));
            }
        }
        // Nullable strings: a JSON null clears the column, and any other value is read as text.
        if (json.has("tradePointName")) {
            if (json.isNull("tradePointName")) {
                objProxy.realmSet$tradePointName(null);
            } else {
                objProxy.realmSet$tradePointName((String) json.getString("tradePointName"));
            }
        }
        // Same nullable-string handling as tradePointName.
        if (json.has("tradePointPK")) {
            if (json.isNull("tradePointPK")) {
                objProxy.realmSet$tradePointPK(null);
            } else {
                objProxy.realmSet$tradePointPK((String) json.getString("tradePointPK"));
            }
        }
        // Same string-or-millisecond date handling as shippingDate.
        if (json.has("visitStartDate")) {
            if (json.isNull("visitStartDate")) {
                objProxy.realmSet$visitStartDate(null);
            } else {
                Object timestamp = json.get("visitStartDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$visitStartDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$visitStartDate(new Date(json.getLong("visitStartDate")));
                }
            }
        }
        // Required long column: a null is rejected and any other number is read in full.
        if (json.has("visitId")) {
            if (json.isNull("visitId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visitId' to null.");
            } else {
                objProxy.realmSet$visitId((long) json.getLong("visitId"));
            }
        }
        // Same nullable-string handling as tradePointName.
        if (json.has("visitPk")) {
            if (json.isNull("visitPk")) {
                objProxy.realmSet$visitPk(null);
            } else {
                objProxy.realmSet$visitPk((String) json.getString("visitPk"));
            }
        }
        // obj is either the proxy found by key or the one just created; in both cases it is
        // managed by realm.
        return obj;
    }

    /**
     * Streams one JSON object into a plain ShippingLogDB and copies it into the Realm only at the
     * end, so an exception partway through writes nothing. Unknown names are skipped. A primaryKey
     * entry is required, even with a null value.
     */
    @SuppressWarnings("cast")
    public static ShippingLogDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy. The realmSet$ calls below go to ShippingLogDB's own
        // methods rather than the row-backed ones in this class, so setting primaryKey does not
        // reach the throw in this class.
        ShippingLogDB obj = new ShippingLogDB();
        final ShippingLogDBRealmProxyInterface objProxy = (ShippingLogDBRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("primaryKey")) {
                // A null still has to be consumed with skipValue so the reader moves on to the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    String val = (String) reader.nextString();
                    objProxy.realmSet$primaryKey((String) val);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$primaryKey(null);
                }
                // Presence is recorded even for a null key, since the schema lets the primary key
                // be null.
                jsonHasPrimaryKey = true;
            } else if (name.equals("shippingDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shippingDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$shippingDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$shippingDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("simCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the throw, so the reader is not left mid-value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'simCount' to null.");
                } else {
                    // nextInt fails when the number cannot be represented exactly as an int, for
                    // example 3000000000.
                    objProxy.realmSet$simCount((int) reader.nextInt());
                }
            } else if (name.equals("deviceCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deviceCount' to null.");
                } else {
                    // Same required-integer handling as simCount.
                    objProxy.realmSet$deviceCount((int) reader.nextInt());
                }
            } else if (name.equals("goodsCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'goodsCount' to null.");
                } else {
                    // Same required-integer handling as simCount.
                    objProxy.realmSet$goodsCount((int) reader.nextInt());
                }
            } else if (name.equals("salePointId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'salePointId' to null.");
                } else {
                    // Read as a long, so values beyond the int range are kept.
                    objProxy.realmSet$salePointId((long) reader.nextLong());
                }
            } else if (name.equals("tradePointName")) {
                // Nullable string: the value is read if present, otherwise the null is consumed
                // and stored.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tradePointName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tradePointName(null);
                }
            } else if (name.equals("tradePointPK")) {
                // Same nullable-string handling as tradePointName.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tradePointPK((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tradePointPK(null);
                }
            } else if (name.equals("visitStartDate")) {
                // Same null, numeric and string date handling as shippingDate, including ignoring
                // negative numbers.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$visitStartDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$visitStartDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$visitStartDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("visitId")) {
                // Required long: a null is consumed and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visitId' to null.");
                } else {
                    objProxy.realmSet$visitId((long) reader.nextLong());
                }
            } else if (name.equals("visitPk")) {
                // Same nullable-string handling as tradePointName.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$visitPk((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$visitPk(null);
                }
            } else {
                // Extra JSON properties are skipped so they do not fail the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so the position of primaryKey in the
        // JSON does not matter.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'primaryKey'.");
        }
        // The managed row is created only here, from the fully parsed object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed version of object. An object already managed by a Realm at the same path
     * comes back unchanged, and an object already handled in this pass comes from cache.
     * Otherwise, in update mode, the row is looked up by primaryKey and overwritten, and the
     * method falls back to copy, which makes a new row, when no row has that key or update is
     * false.
     */
    public static ShippingLogDB copyOrUpdate(Realm realm, ShippingLogDB object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm is treated like a plain object and copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Managed objects from another thread are rejected before the paths are compared.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file: the object already lives in this Realm, so no copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to its managed counterpart, so an object reached twice in
        // one operation ends up with the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShippingLogDB) cachedRealmObject;
        }

        ShippingLogDB realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ShippingLogDB.class);
            ShippingLogDBColumnInfo columnInfo = (ShippingLogDBColumnInfo) realm.getSchema().getColumnInfo(ShippingLogDB.class);
            long pkColumnIndex = columnInfo.primaryKeyIndex;
            String value = ((ShippingLogDBRealmProxyInterface) object).realmGet$primaryKey();
            long rowIndex = Table.NO_MATCH;
            // A null key is searched with findFirstNull, since a string search cannot match a
            // null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No row holds that key, so the method falls back to creating one through copy, with
            // update passed along.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Default values are disabled so the existing row keeps its values until
                    // update overwrites them. The proxy is cached before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ShippingLogDB.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ShippingLogDBRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the proxy found above, and copy builds a new row keyed by the source's
        // primaryKey.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's primaryKey and copies the other ten fields through
     * the proxy setters. These are normal writes, because the new object's construction has
     * already finished.
     */
    public static ShippingLogDB copy(Realm realm, ShippingLogDB newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShippingLogDB) cachedRealmObject;
        }
        // acceptDefaultValue is false, so the row is filled only by the values copied below.
        ShippingLogDB realmObject = realm.createObjectInternal(ShippingLogDB.class, ((ShippingLogDBRealmProxyInterface) newObject).realmGet$primaryKey(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a later lookup of newObject in the same pass
        // returns this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ShippingLogDBRealmProxyInterface realmObjectSource = (ShippingLogDBRealmProxyInterface) newObject;
        ShippingLogDBRealmProxyInterface realmObjectCopy = (ShippingLogDBRealmProxyInterface) realmObject;

        // primaryKey is not copied, because the row was created with it and its setter would
        // throw.
        realmObjectCopy.realmSet$shippingDate(realmObjectSource.realmGet$shippingDate());
        realmObjectCopy.realmSet$simCount(realmObjectSource.realmGet$simCount());
        realmObjectCopy.realmSet$deviceCount(realmObjectSource.realmGet$deviceCount());
        realmObjectCopy.realmSet$goodsCount(realmObjectSource.realmGet$goodsCount());
        realmObjectCopy.realmSet$salePointId(realmObjectSource.realmGet$salePointId());
        realmObjectCopy.realmSet$tradePointName(realmObjectSource.realmGet$tradePointName());
        realmObjectCopy.realmSet$tradePointPK(realmObjectSource.realmGet$tradePointPK());
        realmObjectCopy.realmSet$visitStartDate(realmObjectSource.realmGet$visitStartDate());
        realmObjectCopy.realmSet$visitId(realmObjectSource.realmGet$visitId());
        realmObjectCopy.realmSet$visitPk(realmObjectSource.realmGet$visitPk());
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native calls and returns its row index,
     * without creating a proxy. A key already present raises a duplicate-key exception. Null
     * values are not written at all, leaving those columns of the new row as they were created.
     */
    public static long insert(Realm realm, ShippingLogDB object, Map<RealmModel,Long> cache) {
        // Already managed by this Realm: its existing row index is returned and nothing is
        // written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ShippingLogDB.class);
        // The native pointer is fetched once and reused for every nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        ShippingLogDBColumnInfo columnInfo = (ShippingLogDBColumnInfo) realm.getSchema().getColumnInfo(ShippingLogDB.class);
        long pkColumnIndex = columnInfo.primaryKeyIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ShippingLogDBRealmProxyInterface) object).realmGet$primaryKey();
        // A null key is searched with nativeFindFirstNull, since a string search cannot match a
        // null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a key not yet in the table gets a new row, created with the key already set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A matching row means the key is taken, so insert refuses instead of overwriting.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is recorded against its row before the columns are filled.
        cache.put(object, rowIndex);
        Date realmGet$shippingDate = ((ShippingLogDBRealmProxyInterface)object).realmGet$shippingDate();
        // Dates are stored as the milliseconds from getTime; new Date(1000) is written as 1000.
        if (realmGet$shippingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.shippingDateIndex, rowIndex, realmGet$shippingDate.getTime(), false);
        }
        // The ints widen to long, and the trailing false marks these as ordinary writes rather
        // than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.simCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$simCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$deviceCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.goodsCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$goodsCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.salePointIdIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$salePointId(), false);
        // Nullable strings are written only when non-null.
        String realmGet$tradePointName = ((ShippingLogDBRealmProxyInterface)object).realmGet$tradePointName();
        if (realmGet$tradePointName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tradePointNameIndex, rowIndex, realmGet$tradePointName, false);
        }
        String realmGet$tradePointPK = ((ShippingLogDBRealmProxyInterface)object).realmGet$tradePointPK();
        if (realmGet$tradePointPK != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tradePointPKIndex, rowIndex, realmGet$tradePointPK, false);
        }
        // Same null-skipping date write as shippingDate.
        Date realmGet$visitStartDate = ((ShippingLogDBRealmProxyInterface)object).realmGet$visitStartDate();
        if (realmGet$visitStartDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.visitStartDateIndex, rowIndex, realmGet$visitStartDate.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.visitIdIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$visitId(), false);
        String realmGet$visitPk = ((ShippingLogDBRealmProxyInterface)object).realmGet$visitPk();
        if (realmGet$visitPk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visitPkIndex, rowIndex, realmGet$visitPk, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert logic to each object in turn. Objects already in cache are
     * skipped, so the same instance appearing twice is written once. The table, pointer and column
     * info are looked up once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ShippingLogDB.class);
        long tableNativePtr = table.getNativePtr();
        ShippingLogDBColumnInfo columnInfo = (ShippingLogDBColumnInfo) realm.getSchema().getColumnInfo(ShippingLogDB.class);
        long pkColumnIndex = columnInfo.primaryKeyIndex;
        ShippingLogDB object = null;
        while (objects.hasNext()) {
            // Every element must be a ShippingLogDB, or this cast throws ClassCastException.
            object = (ShippingLogDB) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                     // Already-managed objects are recorded with their existing row and otherwise
                     // left alone.
                     cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                     continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ShippingLogDBRealmProxyInterface) object).realmGet$primaryKey();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key already in the table stops the loop with an exception; by then,
                    // earlier objects in the batch have already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Nulls are skipped, as in the single insert.
                Date realmGet$shippingDate = ((ShippingLogDBRealmProxyInterface)object).realmGet$shippingDate();
                if (realmGet$shippingDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.shippingDateIndex, rowIndex, realmGet$shippingDate.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.simCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$simCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.deviceCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$deviceCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.goodsCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$goodsCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.salePointIdIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$salePointId(), false);
                String realmGet$tradePointName = ((ShippingLogDBRealmProxyInterface)object).realmGet$tradePointName();
                if (realmGet$tradePointName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tradePointNameIndex, rowIndex, realmGet$tradePointName, false);
                }
                String realmGet$tradePointPK = ((ShippingLogDBRealmProxyInterface)object).realmGet$tradePointPK();
                if (realmGet$tradePointPK != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tradePointPKIndex, rowIndex, realmGet$tradePointPK, false);
                }
                Date realmGet$visitStartDate = ((ShippingLogDBRealmProxyInterface)object).realmGet$visitStartDate();
                if (realmGet$visitStartDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.visitStartDateIndex, rowIndex, realmGet$visitStartDate.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.visitIdIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$visitId(), false);
                String realmGet$visitPk = ((ShippingLogDBRealmProxyInterface)object).realmGet$visitPk();
                if (realmGet$visitPk != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visitPkIndex, rowIndex, realmGet$visitPk, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and overwritten instead
     * of raising an error. Every column is written, and a null explicitly clears a nullable
     * column, so the row ends up matching the object even if it held older values.
     */
    public static long insertOrUpdate(Realm realm, ShippingLogDB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ShippingLogDB.class);
        long tableNativePtr = table.getNativePtr();
        ShippingLogDBColumnInfo columnInfo = (ShippingLogDBColumnInfo) realm.getSchema().getColumnInfo(ShippingLogDB.class);
        long pkColumnIndex = columnInfo.primaryKeyIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ShippingLogDBRealmProxyInterface) object).realmGet$primaryKey();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A key with no row gets a new one; otherwise the row found is reused as is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Date realmGet$shippingDate = ((ShippingLogDBRealmProxyInterface)object).realmGet$shippingDate();
        if (realmGet$shippingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.shippingDateIndex, rowIndex, realmGet$shippingDate.getTime(), false);
        } else {
            // Unlike in insert, a null must be written explicitly here because the row may already
            // hold an older date.
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.simCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$simCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$deviceCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.goodsCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$goodsCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.salePointIdIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$salePointId(), false);
        String realmGet$tradePointName = ((ShippingLogDBRealmProxyInterface)object).realmGet$tradePointName();
        if (realmGet$tradePointName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tradePointNameIndex, rowIndex, realmGet$tradePointName, false);
        } else {
            // Explicit null for the same reason as shippingDate.
            Table.nativeSetNull(tableNativePtr, columnInfo.tradePointNameIndex, rowIndex, false);
        }
        String realmGet$tradePointPK = ((ShippingLogDBRealmProxyInterface)object).realmGet$tradePointPK();
        if (realmGet$tradePointPK != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tradePointPKIndex, rowIndex, realmGet$tradePointPK, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tradePointPKIndex, rowIndex, false);
        }
        Date realmGet$visitStartDate = ((ShippingLogDBRealmProxyInterface)object).realmGet$visitStartDate();
        if (realmGet$visitStartDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.visitStartDateIndex, rowIndex, realmGet$visitStartDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visitStartDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.visitIdIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$visitId(), false);
        String realmGet$visitPk = ((ShippingLogDBRealmProxyInterface)object).realmGet$visitPk();
        if (realmGet$visitPk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visitPkIndex, rowIndex, realmGet$visitPk, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visitPkIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate logic to each object not already in cache, reusing
     * the lookups done once before the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ShippingLogDB.class);
        long tableNativePtr = table.getNativePtr();
        ShippingLogDBColumnInfo columnInfo = (ShippingLogDBColumnInfo) realm.getSchema().getColumnInfo(ShippingLogDB.class);
        long pkColumnIndex = columnInfo.primaryKeyIndex;
        ShippingLogDB object = null;
        while (objects.hasNext()) {
            object = (ShippingLogDB) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                     cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                     continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ShippingLogDBRealmProxyInterface) object).realmGet$primaryKey();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                // An existing key is updated in place; only an unseen key creates a row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Date realmGet$shippingDate = ((ShippingLogDBRealmProxyInterface)object).realmGet$shippingDate();
                if (realmGet$shippingDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.shippingDateIndex, rowIndex, realmGet$shippingDate.getTime(), false);
                } else {
                    // An explicit null clears any value the reused row held.
                    Table.nativeSetNull(tableNativePtr, columnInfo.shippingDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.simCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$simCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.deviceCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$deviceCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.goodsCountIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$goodsCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.salePointIdIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$salePointId(), false);
                String realmGet$tradePointName = ((ShippingLogDBRealmProxyInterface)object).realmGet$tradePointName();
                if (realmGet$tradePointName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tradePointNameIndex, rowIndex, realmGet$tradePointName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tradePointNameIndex, rowIndex, false);
                }
                String realmGet$tradePointPK = ((ShippingLogDBRealmProxyInterface)object).realmGet$tradePointPK();
                if (realmGet$tradePointPK != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tradePointPKIndex, rowIndex, realmGet$tradePointPK, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tradePointPKIndex, rowIndex, false);
                }
                Date realmGet$visitStartDate = ((ShippingLogDBRealmProxyInterface)object).realmGet$visitStartDate();
                if (realmGet$visitStartDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.visitStartDateIndex, rowIndex, realmGet$visitStartDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.visitStartDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.visitIdIndex, rowIndex, ((ShippingLogDBRealmProxyInterface)object).realmGet$visitId(), false);
                String realmGet$visitPk = ((ShippingLogDBRealmProxyInterface)object).realmGet$visitPk();
                if (realmGet$visitPk != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visitPkIndex, rowIndex, realmGet$visitPk, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.visitPkIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain ShippingLogDB holding the current values of realmObject. It returns null past
     * maxDepth or for a null source. cache records each copy with the smallest depth at which its
     * source was reached. A source met again at the same or a greater depth reuses its copy, while
     * one met at a smaller depth gets its copy refilled and its depth lowered: seen first at depth
     * 2 and then at depth 1, the second visit rewrites the copy and sets minDepth to 1.
     */
    public static ShippingLogDB createDetachedCopy(ShippingLogDB realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // currentDepth 3 with maxDepth 2 yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShippingLogDB unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ShippingLogDB();
            // Cached before the fields are filled, so a later visit to the same source in this
            // pass finds the copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ShippingLogDB)cachedObject.object;
            }
            unmanagedObject = (ShippingLogDB)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The getters read the managed row, and the setters act on the plain model object through
        // its own methods.
        ShippingLogDBRealmProxyInterface unmanagedCopy = (ShippingLogDBRealmProxyInterface) unmanagedObject;
        ShippingLogDBRealmProxyInterface realmSource = (ShippingLogDBRealmProxyInterface) realmObject;
    
    
        // Deep copy of primaryKey
        unmanagedCopy.realmSet$primaryKey(realmSource.realmGet$primaryKey());
    
        // Deep copy of shippingDate
        unmanagedCopy.realmSet$shippingDate(realmSource.realmGet$shippingDate());
    
        // Deep copy of simCount
        unmanagedCopy.realmSet$simCount(realmSource.realmGet$simCount());
    
        // Deep copy of deviceCount
        unmanagedCopy.realmSet$deviceCount(realmSource.realmGet$deviceCount());
    
        // Deep copy of goodsCount
        unmanagedCopy.realmSet$goodsCount(realmSource.realmGet$goodsCount());
    
        // Deep copy of salePointId
        unmanagedCopy.realmSet$salePointId(realmSource.realmGet$salePointId());
    
        // Deep copy of tradePointName
        unmanagedCopy.realmSet$tradePointName(realmSource.realmGet$tradePointName());
    
        // Deep copy of tradePointPK
        unmanagedCopy.realmSet$tradePointPK(realmSource.realmGet$tradePointPK());
    
        // Deep copy of visitStartDate
        unmanagedCopy.realmSet$visitStartDate(realmSource.realmGet$visitStartDate());
    
        // Deep copy of visitId
        unmanagedCopy.realmSet$visitId(realmSource.realmGet$visitId());
    
        // Deep copy of visitPk
        unmanagedCopy.realmSet$visitPk(realmSource.realmGet$visitPk());
    
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values, nulls
     * included, and returns that same managed object. primaryKey is left out because its setter
     * throws once construction is over. cache is not consulted here.
     */
    static ShippingLogDB update(Realm realm, ShippingLogDB realmObject, ShippingLogDB newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ShippingLogDBRealmProxyInterface realmObjectTarget = (ShippingLogDBRealmProxyInterface) realmObject;
        ShippingLogDBRealmProxyInterface realmObjectSource = (ShippingLogDBRealmProxyInterface) newObject;
        
        realmObjectTarget.realmSet$shippingDate(realmObjectSource.realmGet$shippingDate());
        realmObjectTarget.realmSet$simCount(realmObjectSource.realmGet$simCount());
        realmObjectTarget.realmSet$deviceCount(realmObjectSource.realmGet$deviceCount());
        realmObjectTarget.realmSet$goodsCount(realmObjectSource.realmGet$goodsCount());
        realmObjectTarget.realmSet$salePointId(realmObjectSource.realmGet$salePointId());
        realmObjectTarget.realmSet$tradePointName(realmObjectSource.realmGet$tradePointName());
        realmObjectTarget.realmSet$tradePointPK(realmObjectSource.realmGet$tradePointPK());
        realmObjectTarget.realmSet$visitStartDate(realmObjectSource.realmGet$visitStartDate());
        realmObjectTarget.realmSet$visitId(realmObjectSource.realmGet$visitId());
        realmObjectTarget.realmSet$visitPk(realmObjectSource.realmGet$visitPk());
        return realmObject;
    }

    /**
     * Renders each field as {name:value} inside "ShippingLogDB = proxy[...]", and null fields
     * print the word null. When RealmObject.isValid is false, it returns "Invalid object" before
     * any getter could fail.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShippingLogDB = proxy[");
        stringBuilder.append("{primaryKey:");
        stringBuilder.append(realmGet$primaryKey() != null ? realmGet$primaryKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingDate:");
        // Dates are appended using Date's own toString format.
        stringBuilder.append(realmGet$shippingDate() != null ? realmGet$shippingDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{simCount:");
        stringBuilder.append(realmGet$simCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceCount:");
        stringBuilder.append(realmGet$deviceCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goodsCount:");
        stringBuilder.append(realmGet$goodsCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salePointId:");
        stringBuilder.append(realmGet$salePointId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tradePointName:");
        stringBuilder.append(realmGet$tradePointName() != null ? realmGet$tradePointName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tradePointPK:");
        stringBuilder.append(realmGet$tradePointPK() != null ? realmGet$tradePointPK() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visitStartDate:");
        stringBuilder.append(realmGet$visitStartDate() != null ? realmGet$visitStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visitId:");
        stringBuilder.append(realmGet$visitId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visitPk:");
        stringBuilder.append(realmGet$visitPk() != null ? realmGet$visitPk() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The static helpers call this to tell whether an object is managed and by which Realm; it
     * returns null until injection has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index with the usual multiply-by-31
     * scheme, so proxies for the same row hash alike whatever their field values. A null path or
     * table name contributes 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the index's two 32-bit halves with XOR; index 5 contributes 5, and an index of
        // 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares row identity, not field values. Two objects are equal only when both are this exact
     * proxy class and share the Realm path, table name and row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a plain ShippingLogDB with identical values is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
    
        ShippingLogDBRealmProxy aShippingLogDB = (ShippingLogDBRealmProxy)o;
    
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aShippingLogDB.proxyState.getRealm$realm().getPath();
        // Null paths are equal only to each other.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShippingLogDB.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    
        // The same path and table but different rows are different objects.
        if (proxyState.getRow$realm().getIndex() != aShippingLogDB.proxyState.getRow$realm().getIndex()) return false;
    
        return true;
    }

    /**
     * Returns the same class name used for the schema in createExpectedObjectSchemaInfo and for
     * the column lookup in ShippingLogDBColumnInfo.
     */
    public static String getSimpleClassName() {
        return "ShippingLogDB";
    }
}
