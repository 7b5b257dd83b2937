/*
 * Upgrades an on-device Realm database from whatever schema version it was written at to the
 * current layout, using Realm's dynamic schema API. The single migrate method runs a chain of
 * if-blocks keyed on oldVersion, and blocks increment oldVersion when they finish, so a file at
 * version k flows through every later block in order within one call. The version-2 block builds
 * or completes the whole base set of classes, creating each missing class and otherwise adding
 * only the fields it lacks. Later blocks add, remove, retype or back-fill individual fields, and
 * their contains and hasField guards let a block meet a schema that already has its change without
 * altering it.
 */
package ru.solvanor.dist_android.realm.migration;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmFieldType;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;
import java.util.UUID;

/**
 * Realm calls migrate when the version stored in the file is lower than the configured schema
 * version; the class holds no fields, so all state lives in the DynamicRealm and its schema for
 * the length of one call.
 */
public class TasksMigration implements RealmMigration {
    /**
     * Realm runs migrate inside the write transaction it opens for migration, so the schema edits
     * and row transforms below are committed together when the method returns normally.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // All edits go through this one RealmSchema, and later get calls see classes and fields
        // added earlier in the same call; that is what lets a link field further down refer to a
        // class created a few steps before it.
        RealmSchema schema = realm.getSchema();

        // Versions 0 and 1 carry no schema changes; these blocks only advance the counter.
        // Example: a file at version 0 becomes 1 here, 2 in the next block, and then receives the
        // full base schema of the version-2 block.
        if (oldVersion == 0) {
            oldVersion++;
        }

        // Each block tests for equality rather than less-than, so without this increment a
        // version-1 file would match no later block and no changes would be applied to it.
        if (oldVersion == 1) {
            oldVersion++;
        }

        // VERSION 2
        if (oldVersion == 2) {
            // The version-2 block repeats one pattern per class: create it with all its fields
            // when the class is missing, then fetch it and add any field still absent. A file that
            // already holds an older, partial form of a class therefore ends with the same field
            // set as one where the class is created fresh.
            if (!schema.contains("SimpleModelDB")) {
                // SimpleModelDB comes first because BonusModelDB, CompititorDetailDB and
                // SalePointDB later link to it through addRealmObjectField or addRealmListField,
                // and those calls look the target up with schema.get.
                schema.create("SimpleModelDB")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            // get returns null when a class is absent, hence the guard. Fields declared with a
            // primitive class such as long.class become non-nullable columns and existing rows
            // receive 0, while String fields are nullable and existing rows receive null.
            RealmObjectSchema simpleModelDBSchema = schema.get("SimpleModelDB");
            if (simpleModelDBSchema != null) {
                if (!simpleModelDBSchema.hasField("id"))
                    simpleModelDBSchema.addField("id", long.class);

                if (!simpleModelDBSchema.hasField("name"))
                    simpleModelDBSchema.addField("name", String.class);

                if (!simpleModelDBSchema.hasField("note"))
                    simpleModelDBSchema.addField("note", String.class);
            }

            // SalePointDebtsOffline holds only primitive columns, so any field added to rows that
            // already exist starts at 0, false or 0.0 rather than null.
            if (!schema.contains("SalePointDebtsOffline")) {
                schema.create("SalePointDebtsOffline")
                        .addField("idSalePoint", long.class)
                        .addField("isItHaveDebt", boolean.class)
                        .addField("idGoods", long.class)
                        .addField("countGoods", int.class)
                        .addField("sum", double.class);
            }

            // Each hasField check below adds exactly one column when missing; a column that exists
            // with another type is left as it is, since only the name is compared.
            RealmObjectSchema salePointDebtsOfflineDBSchema = schema.get("SalePointDebtsOffline");
            if (salePointDebtsOfflineDBSchema != null) {
                if (!salePointDebtsOfflineDBSchema.hasField("idSalePoint"))
                    salePointDebtsOfflineDBSchema.addField("idSalePoint", long.class);

                if (!salePointDebtsOfflineDBSchema.hasField("isItHaveDebt"))
                    salePointDebtsOfflineDBSchema.addField("isItHaveDebt", boolean.class);

                if (!salePointDebtsOfflineDBSchema.hasField("idGoods"))
                    salePointDebtsOfflineDBSchema.addField("idGoods", long.class);

                if (!salePointDebtsOfflineDBSchema.hasField("countGoods"))
                    salePointDebtsOfflineDBSchema.addField("countGoods", int.class);

                if (!salePointDebtsOfflineDBSchema.hasField("sum"))
                    salePointDebtsOfflineDBSchema.addField("sum", double.class);
            }

            // AdventismentTypeDB is set up here, before MerchandisingDB, because MerchandisingDB's
            // advertisementType link resolves it by this exact spelling through schema.get.
            if (!schema.contains("AdventismentTypeDB")) {
                schema.create("AdventismentTypeDB")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema adventismentTypeDBSchema = schema.get("AdventismentTypeDB");
            if (adventismentTypeDBSchema != null) {
                if (!adventismentTypeDBSchema.hasField("id"))
                    adventismentTypeDBSchema.addField("id", long.class);

                if (!adventismentTypeDBSchema.hasField("name"))
                    adventismentTypeDBSchema.addField("name", String.class);

                if (!adventismentTypeDBSchema.hasField("note"))
                    adventismentTypeDBSchema.addField("note", String.class);
            }


            // BonusModelDB keeps both a numeric bonusTypeId and a bonusType link to SimpleModelDB;
            // amountBonus is stored as a String, so no numeric range applies to it at the schema
            // level.
            if (!schema.contains("BonusModelDB")) {
                schema.create("BonusModelDB")
                        .addField("id", long.class)
                        .addField("bonusTypeId", long.class)
                        .addField("competitorDetailId", long.class)
                        .addField("amountBonus", String.class)
                        .addRealmObjectField("bonusType", schema.get("SimpleModelDB"));
            }

            // The fields are checked one by one so that a BonusModelDB created by an older layout,
            // with only some of these columns, is brought up to the full set without touching the
            // columns it already has.
            RealmObjectSchema bonusModelDBSchema = schema.get("BonusModelDB");
            if (bonusModelDBSchema != null) {
                if (!bonusModelDBSchema.hasField("id"))
                    bonusModelDBSchema.addField("id", long.class);

                if (!bonusModelDBSchema.hasField("bonusTypeId"))
                    bonusModelDBSchema.addField("bonusTypeId", long.class);

                if (!bonusModelDBSchema.hasField("competitorDetailId"))
                    bonusModelDBSchema.addField("competitorDetailId", long.class);

                if (!bonusModelDBSchema.hasField("amountBonus"))
                    bonusModelDBSchema.addField("amountBonus", String.class);

                // The bonusType link targets SimpleModelDB, not BonusTypeDB created next; rows
                // that gain the link here start with it empty (null).
                if (!bonusModelDBSchema.hasField("bonusType"))
                    bonusModelDBSchema.addRealmObjectField("bonusType", schema.get("SimpleModelDB"));
            }

            // BonusTypeDB uses the same id, name and note shape as SimpleModelDB but is a separate
            // class with its own rows.
            if (!schema.contains("BonusTypeDB")) {
                schema.create("BonusTypeDB")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema bonusTypeDBSchema = schema.get("BonusTypeDB");
            if (bonusTypeDBSchema != null) {
                if (!bonusTypeDBSchema.hasField("id"))
                    bonusTypeDBSchema.addField("id", long.class);

                if (!bonusTypeDBSchema.hasField("name"))
                    bonusTypeDBSchema.addField("name", String.class);

                if (!bonusTypeDBSchema.hasField("note"))
                    bonusTypeDBSchema.addField("note", String.class);
            }

            // CompetitorListDB must exist before CompititorDetailDB below, whose competitor link
            // is resolved with schema.get at creation time.
            if (!schema.contains("CompetitorListDB")) {
                schema.create("CompetitorListDB")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema competitorListDBSchema = schema.get("CompetitorListDB");
            if (competitorListDBSchema != null) {
                if (!competitorListDBSchema.hasField("id"))
                    competitorListDBSchema.addField("id", long.class);

                if (!competitorListDBSchema.hasField("name"))
                    competitorListDBSchema.addField("name", String.class);

                if (!competitorListDBSchema.hasField("note"))
                    competitorListDBSchema.addField("note", String.class);
            }

            // FilesModelDB must precede CompititorDetailDB and MerchandisingDB, which hold lists
            // of it, and the avatarDB link added to UserDB in version 24; imageBytes is a nullable
            // binary column and uploaded a nullable date.
            if (!schema.contains("FilesModelDB")) {
                schema.create("FilesModelDB")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class)
                        .addField("length", int.class)
                        .addField("contentType", String.class)
                        .addField("uploaded", Date.class)
                        .addField("isDeleted", boolean.class)
                        .addField("base64", String.class)
                        .addField("imageBytes", byte[].class)
                        .addField("synchronize", boolean.class)
                        .addField("filePath", String.class);
            }

            // Existing FilesModelDB rows that gain boolean columns such as isDeleted or
            // synchronize here start with false.
            RealmObjectSchema filesModelDBSchema = schema.get("FilesModelDB");
            if (filesModelDBSchema != null) {
                if (!filesModelDBSchema.hasField("id"))
                    filesModelDBSchema.addField("id", long.class);

                if (!filesModelDBSchema.hasField("name"))
                    filesModelDBSchema.addField("name", String.class);

                if (!filesModelDBSchema.hasField("note"))
                    filesModelDBSchema.addField("note", String.class);

                if (!filesModelDBSchema.hasField("length"))
                    filesModelDBSchema.addField("length", int.class);

                if (!filesModelDBSchema.hasField("contentType"))
                    filesModelDBSchema.addField("contentType", String.class);

                if (!filesModelDBSchema.hasField("uploaded"))
                    filesModelDBSchema.addField("uploaded", Date.class);

                if (!filesModelDBSchema.hasField("isDeleted"))
                    filesModelDBSchema.addField("isDeleted", boolean.class);

                if (!filesModelDBSchema.hasField("base64"))
                    filesModelDBSchema.addField("base64", String.class);

                if (!filesModelDBSchema.hasField("imageBytes"))
                    filesModelDBSchema.addField("imageBytes", byte[].class);

                if (!filesModelDBSchema.hasField("synchronize"))
                    filesModelDBSchema.addField("synchronize", boolean.class);

                if (!filesModelDBSchema.hasField("filePath"))
                    filesModelDBSchema.addField("filePath", String.class);
            }

            //CompititorDetailDB
            if (!schema.contains("CompititorDetailDB")) {
                // A freshly created CompititorDetailDB gets primaryKey as a required primary key,
                // so every row must carry a unique non-null string. Its links reach
                // CompetitorListDB, SimpleModelDB twice (salePoint and visit), and lists of
                // FilesModelDB and BonusModelDB, all of which exist by this point.
                schema.create("CompititorDetailDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("competitorId", long.class)
                        .addRealmObjectField("competitor", schema.get("CompetitorListDB"))
                        .addField("salePointId", long.class)
                        .addRealmObjectField("salePoint", schema.get("SimpleModelDB"))
                        .addField("isDominate", boolean.class)
                        .addField("isExistSim", boolean.class)
                        .addField("isExistDevice", boolean.class)
                        .addField("isExistBonus", boolean.class)
                        .addField("countSim", int.class)
                        .addField("countDevice", int.class)
                        .addField("operationDate", Date.class)
                        .addField("userId", int.class)
                        .addRealmObjectField("visit", schema.get("SimpleModelDB"))
                        .addField("visitId", long.class)
                        .addField("isExistBanner", boolean.class)
                        .addField("bannerSize", String.class)
                        .addRealmListField("files", schema.get("FilesModelDB"))
                        .addRealmListField("bonuses", schema.get("BonusModelDB"))
                        .addField("id", int.class)
                        .addField("name", String.class)
                        .addField("note", String.class)
                        .addField("promCreatePrimeryKeyId", String.class)
                        .addField("synchronize", boolean.class)
                        .addField("hasChanged", boolean.class);
            }

            // The rest of this block only matters for a CompititorDetailDB that existed before
            // this call; a class just created above already has every field, so each check finds
            // its field and skips.
            RealmObjectSchema compititorDetailDBSchema = schema.get("CompititorDetailDB");
            if (compititorDetailDBSchema != null) {
                // When an existing class lacks primaryKey, the column is added as a required
                // string, the transform gives each existing row a fresh random UUID, and only then
                // is the column promoted to primary key. Right after addField all existing rows
                // share one default value, so promoting first would fail on duplicate keys.
                if (!compititorDetailDBSchema.hasField("primaryKey")) {
                    compititorDetailDBSchema.addField("primaryKey", String.class, FieldAttribute.REQUIRED)
                            .transform(obj -> obj.setString("primaryKey", UUID.randomUUID().toString()));
                    // addPrimaryKey also indexes the column. The same add, transform and promote
                    // sequence recurs for DeletedTasksDB, MerchandisingDB, SallerDB, TasksModelDB,
                    // GoodsModelDB and SalePointDB here, and later for CreatePaymentDB, UserDB and
                    // FieldWorkDB.
                    compititorDetailDBSchema.addPrimaryKey("primaryKey");
                }

                // The competitorId number and the competitor link are separate columns; adding one
                // does not fill the other, so rows that gain the link here start with it null
                // whatever their competitorId holds.
                if (!compititorDetailDBSchema.hasField("competitorId"))
                    compititorDetailDBSchema.addField("competitorId", long.class);

                if (!compititorDetailDBSchema.hasField("competitor"))
                    compititorDetailDBSchema.addRealmObjectField("competitor", schema.get("CompetitorListDB"));

                if (!compititorDetailDBSchema.hasField("salePointId"))
                    compititorDetailDBSchema.addField("salePointId", long.class);

                if (!compititorDetailDBSchema.hasField("salePoint"))
                    compititorDetailDBSchema.addRealmObjectField("salePoint", schema.get("SimpleModelDB"));

                if (!compititorDetailDBSchema.hasField("isDominate"))
                    compititorDetailDBSchema.addField("isDominate", boolean.class);

                if (!compititorDetailDBSchema.hasField("isExistSim"))
                    compititorDetailDBSchema.addField("isExistSim", boolean.class);

                if (!compititorDetailDBSchema.hasField("isExistDevice"))
                    compititorDetailDBSchema.addField("isExistDevice", boolean.class);

                if (!compititorDetailDBSchema.hasField("isExistBonus"))
                    compititorDetailDBSchema.addField("isExistBonus", boolean.class);

                if (!compititorDetailDBSchema.hasField("countSim"))
                    compititorDetailDBSchema.addField("countSim", int.class);

                if (!compititorDetailDBSchema.hasField("countDevice"))
                    compititorDetailDBSchema.addField("countDevice", int.class);

                if (!compititorDetailDBSchema.hasField("operationDate"))
                    compititorDetailDBSchema.addField("operationDate", Date.class);

                if (!compititorDetailDBSchema.hasField("userId"))
                    compititorDetailDBSchema.addField("userId", int.class);

                if (!compititorDetailDBSchema.hasField("visit"))
                    compititorDetailDBSchema.addRealmObjectField("visit", schema.get("SimpleModelDB"));

                if (!compititorDetailDBSchema.hasField("visitId"))
                    compititorDetailDBSchema.addField("visitId", long.class);

                if (!compititorDetailDBSchema.hasField("isExistBanner"))
                    compititorDetailDBSchema.addField("isExistBanner", boolean.class);

                if (!compititorDetailDBSchema.hasField("bannerSize"))
                    compititorDetailDBSchema.addField("bannerSize", String.class);

                // List fields added to existing rows start out as empty lists, so files and
                // bonuses hold no elements until the app writes them.
                if (!compititorDetailDBSchema.hasField("files"))
                    compititorDetailDBSchema.addRealmListField("files", schema.get("FilesModelDB"));

                if (!compititorDetailDBSchema.hasField("bonuses"))
                    compititorDetailDBSchema.addRealmListField("bonuses", schema.get("BonusModelDB"));

                // id in this class is an int column, while SimpleModelDB, FilesModelDB and several
                // others use long; code reading it dynamically has to use the matching type.
                if (!compititorDetailDBSchema.hasField("id"))
                    compititorDetailDBSchema.addField("id", int.class);

                if (!compititorDetailDBSchema.hasField("name"))
                    compititorDetailDBSchema.addField("name", String.class);

                if (!compititorDetailDBSchema.hasField("note"))
                    compititorDetailDBSchema.addField("note", String.class);

                // promCreatePrimeryKeyId is a plain nullable String; the schema does not tie it to
                // any other class's key.
                if (!compititorDetailDBSchema.hasField("promCreatePrimeryKeyId"))
                    compititorDetailDBSchema.addField("promCreatePrimeryKeyId", String.class);

                if (!compititorDetailDBSchema.hasField("synchronize"))
                    compititorDetailDBSchema.addField("synchronize", boolean.class);

                if (!compititorDetailDBSchema.hasField("hasChanged"))
                    compititorDetailDBSchema.addField("hasChanged", boolean.class);
            }

            // CreatePaymentDB is created here without a primary key; the version-6 block later
            // adds one named primarKey with generated UUIDs.
            if (!schema.contains("CreatePaymentDB")) {
                schema.create("CreatePaymentDB")
                        .addField("id", int.class)
                        .addField("operationDocumentId", int.class)
                        .addField("type", String.class)
                        .addField("summa", int.class)
                        .addField("note", String.class)
                        .addField("pointId", long.class)
                        .addField("pointPrimaryKey", String.class);
            }

            // debtsDBSchema holds the CreatePaymentDB schema; DebtsDB itself is handled through
            // debtsCountDBSchema just below.
            RealmObjectSchema debtsDBSchema = schema.get("CreatePaymentDB");
            if (debtsDBSchema != null) {
                if (!debtsDBSchema.hasField("id"))
                    debtsDBSchema.addField("id", int.class);

                if (!debtsDBSchema.hasField("operationDocumentId"))
                    debtsDBSchema.addField("operationDocumentId", int.class);

                if (!debtsDBSchema.hasField("type"))
                    debtsDBSchema.addField("type", String.class);

                if (!debtsDBSchema.hasField("summa"))
                    debtsDBSchema.addField("summa", int.class);

                if (!debtsDBSchema.hasField("note"))
                    debtsDBSchema.addField("note", String.class);

                if (!debtsDBSchema.hasField("pointId"))
                    debtsDBSchema.addField("pointId", long.class);

                if (!debtsDBSchema.hasField("pointPrimaryKey"))
                    debtsDBSchema.addField("pointPrimaryKey", String.class);
            }

            // DebtsDB must exist before DebtsStatDB, whose items list is created with
            // schema.get("DebtsDB").
            if (!schema.contains("DebtsDB")) {
                schema.create("DebtsDB")
                        .addField("count", int.class)
                        .addField("type", int.class);
            }

            RealmObjectSchema debtsCountDBSchema = schema.get("DebtsDB");
            if (debtsCountDBSchema != null) {
                if (!debtsCountDBSchema.hasField("count"))
                    debtsCountDBSchema.addField("count", int.class);

                if (!debtsCountDBSchema.hasField("type"))
                    debtsCountDBSchema.addField("type", int.class);
            }

            // DebtsStatDB groups DebtsDB objects through its items list and identifies the sale
            // point only by the numeric salePointId, not by a link.
            if (!schema.contains("DebtsStatDB")) {
                schema.create("DebtsStatDB")
                        .addField("operationDate", Date.class)
                        .addRealmListField("items", schema.get("DebtsDB"))
                        .addField("salePointId", long.class);
            }

            RealmObjectSchema debtsStatDBSchema = schema.get("DebtsStatDB");
            if (debtsStatDBSchema != null) {
                if (!debtsStatDBSchema.hasField("operationDate"))
                    debtsStatDBSchema.addField("operationDate", Date.class);

                if (!debtsStatDBSchema.hasField("items"))
                    debtsStatDBSchema.addRealmListField("items", schema.get("DebtsDB"));

                if (!debtsStatDBSchema.hasField("salePointId"))
                    debtsStatDBSchema.addField("salePointId", long.class);
            }

            // DeletedTasksDB shares the first ten field names and types of TasksModelDB created
            // further down, with primeryKeyId as its required primary key.
            if (!schema.contains("DeletedTasksDB")) {
                schema.create("DeletedTasksDB")
                        .addField("primeryKeyId", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                        .addField("responsible", int.class)
                        .addField("author", int.class)
                        .addField("salePointId", long.class)
                        .addField("deadline", Date.class)
                        .addField("salePointName", String.class)
                        .addField("status", String.class)
                        .addField("title", String.class)
                        .addField("created", String.class)
                        .addField("completed", String.class);
            }

            RealmObjectSchema deletedTasksModelDBSchema = schema.get("DeletedTasksDB");
            if (deletedTasksModelDBSchema != null) {
                // Same add, transform and promote sequence as for CompititorDetailDB, applied to
                // primeryKeyId so that each existing row gets a distinct key before the primary
                // key is set.
                if (!deletedTasksModelDBSchema.hasField("primeryKeyId")) {
                    deletedTasksModelDBSchema.addField("primeryKeyId", String.class, FieldAttribute.REQUIRED)
                            .transform(obj -> obj.setString("primeryKeyId", UUID.randomUUID().toString()));
                    deletedTasksModelDBSchema.addPrimaryKey("primeryKeyId");
                }

                if (!deletedTasksModelDBSchema.hasField("responsible"))
                    deletedTasksModelDBSchema.addField("responsible", int.class);

                if (!deletedTasksModelDBSchema.hasField("author"))
                    deletedTasksModelDBSchema.addField("author", int.class);

                if (!deletedTasksModelDBSchema.hasField("salePointId"))
                    deletedTasksModelDBSchema.addField("salePointId", long.class);

                if (!deletedTasksModelDBSchema.hasField("deadline"))
                    deletedTasksModelDBSchema.addField("deadline", Date.class);

                if (!deletedTasksModelDBSchema.hasField("salePointName"))
                    deletedTasksModelDBSchema.addField("salePointName", String.class);

                if (!deletedTasksModelDBSchema.hasField("status"))
                    deletedTasksModelDBSchema.addField("status", String.class);

                if (!deletedTasksModelDBSchema.hasField("title"))
                    deletedTasksModelDBSchema.addField("title", String.class);

                if (!deletedTasksModelDBSchema.hasField("created"))
                    deletedTasksModelDBSchema.addField("created", String.class);

                if (!deletedTasksModelDBSchema.hasField("completed"))
                    deletedTasksModelDBSchema.addField("completed", String.class);
            }

            // LastVisitDB stores coordinates as doubles and point and user as int; existing rows
            // that gain those columns start at 0.0 and 0.
            if (!schema.contains("LastVisitDB")) {
                schema.create("LastVisitDB")
                        .addField("dateStart", Date.class)
                        .addField("longitude", double.class)
                        .addField("latitude", double.class)
                        .addField("point", int.class)
                        .addField("user", int.class)
                        .addField("dateFinish", Date.class)
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema lastVisitDBSchema = schema.get("LastVisitDB");
            if (lastVisitDBSchema != null) {
                if (!lastVisitDBSchema.hasField("dateStart"))
                    lastVisitDBSchema.addField("dateStart", Date.class);

                if (!lastVisitDBSchema.hasField("longitude"))
                    lastVisitDBSchema.addField("longitude", double.class);

                if (!lastVisitDBSchema.hasField("latitude"))
                    lastVisitDBSchema.addField("latitude", double.class);

                if (!lastVisitDBSchema.hasField("point"))
                    lastVisitDBSchema.addField("point", int.class);

                if (!lastVisitDBSchema.hasField("user"))
                    lastVisitDBSchema.addField("user", int.class);

                if (!lastVisitDBSchema.hasField("dateFinish"))
                    lastVisitDBSchema.addField("dateFinish", Date.class);

                if (!lastVisitDBSchema.hasField("id"))
                    lastVisitDBSchema.addField("id", long.class);

                if (!lastVisitDBSchema.hasField("name"))
                    lastVisitDBSchema.addField("name", String.class);

                if (!lastVisitDBSchema.hasField("note"))
                    lastVisitDBSchema.addField("note", String.class);
            }


            // A freshly created MerchandisingDB gets synchronizer and hasChanged as String columns
            // and salePointid with a lower-case i; later blocks read these names exactly as
            // spelled here.
            if (!schema.contains("MerchandisingDB")) {
                schema.create("MerchandisingDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("visit", long.class)
                        .addRealmObjectField("advertisementType", schema.get("AdventismentTypeDB"))
                        .addField("label", int.class)
                        .addRealmListField("files", schema.get("FilesModelDB"))
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class)
                        .addField("salePointid", long.class)
                        .addField("promCreatePrimeryKeyId", String.class)
                        .addField("synchronizer", String.class)
                        .addField("hasChanged", String.class);
            }

            RealmObjectSchema merchandisingDBSchema = schema.get("MerchandisingDB");
            if (merchandisingDBSchema != null) {
                // Same add, transform and promote sequence for primaryKey, so each existing
                // MerchandisingDB row gets its own UUID before the key is enforced.
                if (!merchandisingDBSchema.hasField("primaryKey")) {
                    merchandisingDBSchema.addField("primaryKey", String.class, FieldAttribute.REQUIRED)
                            .transform(obj -> obj.setString("primaryKey", UUID.randomUUID().toString()));
                    merchandisingDBSchema.addPrimaryKey("primaryKey");
                }

                if (!merchandisingDBSchema.hasField("visit"))
                    merchandisingDBSchema.addField("visit", long.class);

                if (!merchandisingDBSchema.hasField("advertisementType"))
                    merchandisingDBSchema.addRealmObjectField("advertisementType", schema.get("AdventismentTypeDB"));

                if (!merchandisingDBSchema.hasField("label"))
                    merchandisingDBSchema.addField("label", int.class);

                if (!merchandisingDBSchema.hasField("files"))
                    merchandisingDBSchema.addRealmListField("files", schema.get("FilesModelDB"));

                if (!merchandisingDBSchema.hasField("id"))
                    merchandisingDBSchema.addField("id", long.class);

                if (!merchandisingDBSchema.hasField("name"))
                    merchandisingDBSchema.addField("name", String.class);

                if (!merchandisingDBSchema.hasField("note"))
                    merchandisingDBSchema.addField("note", String.class);

                if (!merchandisingDBSchema.hasField("salePointid"))
                    merchandisingDBSchema.addField("salePointid", long.class);

                if (!merchandisingDBSchema.hasField("promCreatePrimeryKeyId"))
                    merchandisingDBSchema.addField("promCreatePrimeryKeyId", String.class);

                if (!merchandisingDBSchema.hasField("synchronizer"))
                    merchandisingDBSchema.addField("synchronizer", String.class);

                // For an existing MerchandisingDB without hasChanged the column is added as
                // boolean, while a class created just above carries it as String; the version-9
                // block later turns any non-boolean hasChanged into a boolean.
                if (!merchandisingDBSchema.hasField("hasChanged"))
                    merchandisingDBSchema.addField("hasChanged", boolean.class);
            }

            // RegionDB must be in place before SalePointDB's region link; code is a nullable
            // String and id an int.
            if (!schema.contains("RegionDB")) {
                schema.create("RegionDB")
                        .addField("code", String.class)
                        .addField("id", int.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema regionDBSchema = schema.get("RegionDB");
            if (regionDBSchema != null) {
                if (!regionDBSchema.hasField("code"))
                    regionDBSchema.addField("code", String.class);

                if (!regionDBSchema.hasField("id"))
                    regionDBSchema.addField("id", int.class);

                if (!regionDBSchema.hasField("name"))
                    regionDBSchema.addField("name", String.class);

                if (!regionDBSchema.hasField("note"))
                    regionDBSchema.addField("note", String.class);
            }


            // SalaPointDirectionDB is only ever looked up by this exact spelling, so contains,
            // create and get here must all use the same name.
            if (!schema.contains("SalaPointDirectionDB")) {
                schema.create("SalaPointDirectionDB")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema salaPointDirectionDBSchema = schema.get("SalaPointDirectionDB");
            if (salaPointDirectionDBSchema != null) {
                if (!salaPointDirectionDBSchema.hasField("id"))
                    salaPointDirectionDBSchema.addField("id", long.class);

                if (!salaPointDirectionDBSchema.hasField("name"))
                    salaPointDirectionDBSchema.addField("name", String.class);

                if (!salaPointDirectionDBSchema.hasField("note"))
                    salaPointDirectionDBSchema.addField("note", String.class);
            }

            if (!schema.contains("SalePointCategoryDB")) {
                schema.create("SalePointCategoryDB")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema salePointCategoryDBSchema = schema.get("SalePointCategoryDB");
            if (salePointCategoryDBSchema != null) {
                if (!salePointCategoryDBSchema.hasField("id"))
                    salePointCategoryDBSchema.addField("id", long.class);

                if (!salePointCategoryDBSchema.hasField("name"))
                    salePointCategoryDBSchema.addField("name", String.class);

                if (!salePointCategoryDBSchema.hasField("note"))
                    salePointCategoryDBSchema.addField("note", String.class);
            }


            // The class name ends in Db rather than DB; schema lookups match names exactly, so the
            // three calls here must agree on that spelling.
            if (!schema.contains("SalePointTypesDb")) {
                schema.create("SalePointTypesDb")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema salePointTypesDBSchema = schema.get("SalePointTypesDb");
            if (salePointTypesDBSchema != null) {
                if (!salePointTypesDBSchema.hasField("id"))
                    salePointTypesDBSchema.addField("id", long.class);

                if (!salePointTypesDBSchema.hasField("name"))
                    salePointTypesDBSchema.addField("name", String.class);

                if (!salePointTypesDBSchema.hasField("note"))
                    salePointTypesDBSchema.addField("note", String.class);
            }


            // SallerDB must exist before SalePointDB's seller link; a new class gets primaryKey as
            // a required primary key at creation.
            if (!schema.contains("SallerDB")) {
                schema.create("SallerDB")
                        .addField("primaryKey", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                        .addField("surName", String.class)
                        .addField("middleName", String.class)
                        .addField("workPhone", String.class)
                        .addField("personalPhone", String.class)
                        .addField("personalNumber", String.class)
                        .addField("motivationalNumber", String.class)
                        .addField("birthDay", Date.class)
                        .addField("sex", boolean.class)
                        .addField("id", int.class)
                        .addField("name", String.class)
                        .addField("note", String.class)
                        .addField("isBoss", boolean.class)
                        .addField("isActive", boolean.class)
                        .addField("hasCreated", boolean.class)
                        .addField("hasChanged", boolean.class);
            }

            RealmObjectSchema sallerDBSchema = schema.get("SallerDB");
            if (sallerDBSchema != null) {
                // Same add, transform and promote sequence, giving each existing SallerDB row a
                // unique random primaryKey before it becomes the primary key.
                if (!sallerDBSchema.hasField("primaryKey")) {
                    sallerDBSchema.addField("primaryKey", String.class, FieldAttribute.REQUIRED)
                            .transform(obj -> obj.setString("primaryKey", UUID.randomUUID().toString()));
                    sallerDBSchema.addPrimaryKey("primaryKey");
                }

                if (!sallerDBSchema.hasField("surName"))
                    sallerDBSchema.addField("surName", String.class);

                if (!sallerDBSchema.hasField("middleName"))
                    sallerDBSchema.addField("middleName", String.class);

                if (!sallerDBSchema.hasField("workPhone"))
                    sallerDBSchema.addField("workPhone", String.class);

                if (!sallerDBSchema.hasField("personalPhone"))
                    sallerDBSchema.addField("personalPhone", String.class);

                if (!sallerDBSchema.hasField("personalNumber"))
                    sallerDBSchema.addField("personalNumber", String.class);


                if (!sallerDBSchema.hasField("motivationalNumber"))
                    sallerDBSchema.addField("motivationalNumber", String.class);

                if (!sallerDBSchema.hasField("birthDay"))
                    sallerDBSchema.addField("birthDay", Date.class);

                if (!sallerDBSchema.hasField("sex"))
                    sallerDBSchema.addField("sex", boolean.class);

                if (!sallerDBSchema.hasField("id"))
                    sallerDBSchema.addField("id", int.class);

                if (!sallerDBSchema.hasField("name"))
                    sallerDBSchema.addField("name", String.class);

                if (!sallerDBSchema.hasField("note"))
                    sallerDBSchema.addField("note", String.class);

                if (!sallerDBSchema.hasField("isBoss"))
                    sallerDBSchema.addField("isBoss", boolean.class);

                if (!sallerDBSchema.hasField("isActive"))
                    sallerDBSchema.addField("isActive", boolean.class);

                if (!sallerDBSchema.hasField("hasCreated"))
                    sallerDBSchema.addField("hasCreated", boolean.class);

                if (!sallerDBSchema.hasField("hasChanged"))
                    sallerDBSchema.addField("hasChanged", boolean.class);
            }

            // TasksModelDB extends the DeletedTasksDB field set with viewed, coordinates, id,
            // name, note and hasChanged; primeryKeyId is again the required primary key.
            if (!schema.contains("TasksModelDB")) {
                schema.create("TasksModelDB")
                        .addField("primeryKeyId", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                        .addField("responsible", int.class)
                        .addField("author", int.class)
                        .addField("salePointId", long.class)
                        .addField("deadline", Date.class)
                        .addField("salePointName", String.class)
                        .addField("status", String.class)
                        .addField("title", String.class)
                        .addField("created", String.class)
                        .addField("completed", String.class)
                        .addField("viewed", boolean.class)
                        .addField("latitude", double.class)
                        .addField("longitude", double.class)
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class)
                        .addField("hasChanged", boolean.class);
            }

            RealmObjectSchema tasksModelDBSchema = schema.get("TasksModelDB");
            if (tasksModelDBSchema != null) {
                // Existing TasksModelDB rows get a generated primeryKeyId before the key is
                // enforced, in the same order as the other classes.
                if (!tasksModelDBSchema.hasField("primeryKeyId")) {
                    tasksModelDBSchema.addField("primeryKeyId", String.class, FieldAttribute.REQUIRED)
                            .transform(obj -> obj.setString("primeryKeyId", UUID.randomUUID().toString()));
                    tasksModelDBSchema.addPrimaryKey("primeryKeyId");
                }

                if (!tasksModelDBSchema.hasField("responsible"))
                    tasksModelDBSchema.addField("responsible", int.class);

                if (!tasksModelDBSchema.hasField("author"))
                    tasksModelDBSchema.addField("author", int.class);

                if (!tasksModelDBSchema.hasField("salePointId"))
                    tasksModelDBSchema.addField("salePointId", long.class);

                if (!tasksModelDBSchema.hasField("deadline"))
                    tasksModelDBSchema.addField("deadline", Date.class);

                if (!tasksModelDBSchema.hasField("salePointName"))
                    tasksModelDBSchema.addField("salePointName", String.class);

                if (!tasksModelDBSchema.hasField("status"))
                    tasksModelDBSchema.addField("status", String.class);

                if (!tasksModelDBSchema.hasField("title"))
                    tasksModelDBSchema.addField("title", String.class);

                if (!tasksModelDBSchema.hasField("created"))
                    tasksModelDBSchema.addField("created", String.class);

                if (!tasksModelDBSchema.hasField("completed"))
                    tasksModelDBSchema.addField("completed", String.class);

                if (!tasksModelDBSchema.hasField("viewed"))
                    tasksModelDBSchema.addField("viewed", boolean.class);

                if (!tasksModelDBSchema.hasField("latitude"))
                    tasksModelDBSchema.addField("latitude", double.class);

                if (!tasksModelDBSchema.hasField("longitude"))
                    tasksModelDBSchema.addField("longitude", double.class);

                if (!tasksModelDBSchema.hasField("id"))
                    tasksModelDBSchema.addField("id", long.class);

                if (!tasksModelDBSchema.hasField("name"))
                    tasksModelDBSchema.addField("name", String.class);

                if (!tasksModelDBSchema.hasField("note"))
                    tasksModelDBSchema.addField("note", String.class);

                if (!tasksModelDBSchema.hasField("hasChanged"))
                    tasksModelDBSchema.addField("hasChanged", boolean.class);
            }

            // UserDB holds roles as a list of strings and salePoints as a list of int values
            // rather than links; it has no primary key until the version-24 block adds one.
            if (!schema.contains("UserDB")) {
                schema.create("UserDB")
                        .addField("login", String.class)
                        .addField("surName", String.class)
                        .addField("middleName", String.class)
                        .addRealmListField("roles", String.class)
                        .addField("inn", String.class)
                        .addField("isLockedOut", boolean.class)
                        .addRealmListField("salePoints", int.class)
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class);
            }

            RealmObjectSchema userDBSchema = schema.get("UserDB");
            if (userDBSchema != null) {
                if (!userDBSchema.hasField("login"))
                    userDBSchema.addField("login", String.class);

                if (!userDBSchema.hasField("surName"))
                    userDBSchema.addField("surName", String.class);

                if (!userDBSchema.hasField("middleName"))
                    userDBSchema.addField("middleName", String.class);

                // addRealmListField with a value class such as String.class creates a list of
                // plain values, not a list of objects, so no target class needs to exist.
                if (!userDBSchema.hasField("roles"))
                    userDBSchema.addRealmListField("roles", String.class);

                if (!userDBSchema.hasField("inn"))
                    userDBSchema.addField("inn", String.class);

                if (!userDBSchema.hasField("isLockedOut"))
                    userDBSchema.addField("isLockedOut", boolean.class);

                if (!userDBSchema.hasField("salePoints"))
                    userDBSchema.addRealmListField("salePoints", int.class);

                if (!userDBSchema.hasField("id"))
                    userDBSchema.addField("id", long.class);

                if (!userDBSchema.hasField("name"))
                    userDBSchema.addField("name", String.class);

                if (!userDBSchema.hasField("note"))
                    userDBSchema.addField("note", String.class);
            }

            // VisitModelDB has no primary key and no links; all six fields are plain values.
            if (!schema.contains("VisitModelDB")) {
                schema.create("VisitModelDB")
                        .addField("dateStart", Date.class)
                        .addField("longitude", double.class)
                        .addField("latitude", double.class)
                        .addField("user", int.class)
                        .addField("point", int.class)
                        .addField("dateFinish", Date.class);
            }

            RealmObjectSchema visitModelDBSchema = schema.get("VisitModelDB");
            if (visitModelDBSchema != null) {
                if (!visitModelDBSchema.hasField("dateStart"))
                    visitModelDBSchema.addField("dateStart", Date.class);

                if (!visitModelDBSchema.hasField("longitude"))
                    visitModelDBSchema.addField("longitude", double.class);

                if (!visitModelDBSchema.hasField("latitude"))
                    visitModelDBSchema.addField("latitude", double.class);

                if (!visitModelDBSchema.hasField("user"))
                    visitModelDBSchema.addField("user", int.class);

                if (!visitModelDBSchema.hasField("point"))
                    visitModelDBSchema.addField("point", int.class);

                if (!visitModelDBSchema.hasField("dateFinish"))
                    visitModelDBSchema.addField("dateFinish", Date.class);
            }

            // VisitCreateDB declares primaryKey with PRIMARY_KEY but without REQUIRED, so the key
            // column is a nullable string; its other field names start with capitals (DateStart,
            // PointId, Note) and must be used with that case.
            if (!schema.contains("VisitCreateDB")) {
                schema.create("VisitCreateDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("DateStart", Date.class)
                        .addField("DateFinish", Date.class)
                        .addField("Longitude", double.class)
                        .addField("Latitude", double.class)
                        .addField("PointId", long.class)
                        .addField("Note", String.class)
                        .addField("id", long.class)
                        .addField("sinhronizer", boolean.class)
                        .addField("salePointPrimaryKey", String.class);
            }

            RealmObjectSchema visitCreateDBSchema = schema.get("VisitCreateDB");
            if (visitCreateDBSchema != null) {
                // Here the key column is added in one step with PRIMARY_KEY, without the UUID
                // transform the other classes use, so existing rows receive no generated key.
                if (!visitCreateDBSchema.hasField("primaryKey"))
                    visitCreateDBSchema.addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY);

                if (!visitCreateDBSchema.hasField("DateStart"))
                    visitCreateDBSchema.addField("DateStart", Date.class);

                if (!visitCreateDBSchema.hasField("DateFinish"))
                    visitCreateDBSchema.addField("DateFinish", Date.class);

                if (!visitCreateDBSchema.hasField("Longitude"))
                    visitCreateDBSchema.addField("Longitude", double.class);

                if (!visitCreateDBSchema.hasField("Latitude"))
                    visitCreateDBSchema.addField("Latitude", double.class);

                if (!visitCreateDBSchema.hasField("PointId"))
                    visitCreateDBSchema.addField("PointId", long.class);

                if (!visitCreateDBSchema.hasField("Note"))
                    visitCreateDBSchema.addField("Note", String.class);

                if (!visitCreateDBSchema.hasField("id"))
                    visitCreateDBSchema.addField("id", long.class);

                if (!visitCreateDBSchema.hasField("sinhronizer"))
                    visitCreateDBSchema.addField("sinhronizer", boolean.class);

                if (!visitCreateDBSchema.hasField("salePointPrimaryKey"))
                    visitCreateDBSchema.addField("salePointPrimaryKey", String.class);
            }

            // GoodsModelDB uses idGoodsPK as its required primary key; the count column created
            // here is removed again by the version-3 block.
            if (!schema.contains("GoodsModelDB")) {
                schema.create("GoodsModelDB")
                        .addField("idGoodsPK", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class)
                        .addField("code", String.class)
                        .addField("model", String.class)
                        .addField("category", String.class)
                        .addField("type", String.class)
                        .addField("count", int.class);
            }

            RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
            if (goodsModelDBSchema != null) {
                // Same add, transform and promote sequence for idGoodsPK, so existing goods rows
                // each get a distinct key before it is enforced.
                if (!goodsModelDBSchema.hasField("idGoodsPK")) {
                    goodsModelDBSchema.addField("idGoodsPK", String.class, FieldAttribute.REQUIRED)
                            .transform(obj -> obj.setString("idGoodsPK", UUID.randomUUID().toString()));
                    goodsModelDBSchema.addPrimaryKey("idGoodsPK");
                }

                if (!goodsModelDBSchema.hasField("id"))
                    goodsModelDBSchema.addField("id", long.class);

                if (!goodsModelDBSchema.hasField("name"))
                    goodsModelDBSchema.addField("name", String.class);

                if (!goodsModelDBSchema.hasField("note"))
                    goodsModelDBSchema.addField("note", String.class);

                if (!goodsModelDBSchema.hasField("code"))
                    goodsModelDBSchema.addField("code", String.class);

                if (!goodsModelDBSchema.hasField("model"))
                    goodsModelDBSchema.addField("model", String.class);

                if (!goodsModelDBSchema.hasField("category"))
                    goodsModelDBSchema.addField("category", String.class);

                if (!goodsModelDBSchema.hasField("type"))
                    goodsModelDBSchema.addField("type", String.class);

                if (!goodsModelDBSchema.hasField("count"))
                    goodsModelDBSchema.addField("count", int.class);
            }

            // DetailModelDB points at goods only through the goodId number and the goodDBIdPK
            // string; there is no Realm link, so the schema does not check that the referenced
            // goods row exists.
            if (!schema.contains("DetailModelDB")) {
                schema.create("DetailModelDB")
                        .addField("goodId", long.class)
                        .addField("type", String.class)
                        .addField("count", int.class)
                        .addField("balanceAmount", double.class)
                        .addField("goodDBIdPK", String.class);
            }

            RealmObjectSchema detailsModelDBSchema = schema.get("DetailModelDB");
            if (detailsModelDBSchema != null) {
                if (!detailsModelDBSchema.hasField("goodId"))
                    detailsModelDBSchema.addField("goodId", long.class);

                if (!detailsModelDBSchema.hasField("type"))
                    detailsModelDBSchema.addField("type", String.class);

                if (!detailsModelDBSchema.hasField("count"))
                    detailsModelDBSchema.addField("count", int.class);

                if (!detailsModelDBSchema.hasField("balanceAmount"))
                    detailsModelDBSchema.addField("balanceAmount", double.class);

                if (!detailsModelDBSchema.hasField("goodDBIdPK"))
                    detailsModelDBSchema.addField("goodDBIdPK", String.class);
            }

            // SalePointDB is set up last in this block because it links to SimpleModelDB
            // (category, type and the directions list), RegionDB and SallerDB, all created earlier
            // in the same block.
            if (!schema.contains("SalePointDB")) {
                schema.create("SalePointDB")
                        .addField("primaryKey", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class)
                        .addField("address", String.class)
                        .addField("phone", String.class)
                        .addField("latitude", double.class)
                        .addField("longitude", double.class)
                        .addField("isSpecial", boolean.class)
                        .addField("brand", int.class)
                        .addRealmObjectField("category", schema.get("SimpleModelDB"))
                        .addRealmObjectField("type", schema.get("SimpleModelDB"))
                        .addRealmObjectField("region", schema.get("RegionDB"))
                        .addRealmObjectField("seller", schema.get("SallerDB"))
                        .addField("debtLocal", int.class)
                        .addField("agentId", int.class)
                        .addRealmListField("directions", schema.get("SimpleModelDB"))
                        .addField("status", int.class)
                        .addField("workSchedule", String.class)
                        .addField("debt", int.class)
                        .addField("lastVisit", int.class)
                        .addField("ownerName", String.class)
                        .addField("ownerPhone", String.class)
                        .addField("isDirect", boolean.class)
                        .addField("hasChanged", boolean.class)
                        .addField("hasCreated", boolean.class);
            }

            RealmObjectSchema salePointDBSchema = schema.get("SalePointDB");
            if (salePointDBSchema != null) {
                // Same add, transform and promote sequence for SalePointDB; the UUIDs assigned
                // here are the primaryKey values the version-10 and version-12 back-fills later
                // copy into other classes.
                if (!salePointDBSchema.hasField("primaryKey")) {
                    salePointDBSchema.addField("primaryKey", String.class, FieldAttribute.REQUIRED)
                            .transform(obj -> obj.setString("primaryKey", UUID.randomUUID().toString()));
                    salePointDBSchema.addPrimaryKey("primaryKey");
                }

                if (!salePointDBSchema.hasField("id"))
                    salePointDBSchema.addField("id", long.class);

                if (!salePointDBSchema.hasField("name"))
                    salePointDBSchema.addField("name", String.class);

                if (!salePointDBSchema.hasField("note"))
                    salePointDBSchema.addField("note", String.class);

                if (!salePointDBSchema.hasField("address"))
                    salePointDBSchema.addField("address", String.class);

                if (!salePointDBSchema.hasField("phone"))
                    salePointDBSchema.addField("phone", String.class);

                if (!salePointDBSchema.hasField("latitude"))
                    salePointDBSchema.addField("latitude", double.class);

                if (!salePointDBSchema.hasField("longitude"))
                    salePointDBSchema.addField("longitude", double.class);

                if (!salePointDBSchema.hasField("isSpecial"))
                    salePointDBSchema.addField("isSpecial", boolean.class);

                if (!salePointDBSchema.hasField("brand"))
                    salePointDBSchema.addField("brand", int.class);

                // category and type both link to SimpleModelDB; rows that gain these links here
                // start with them null.
                if (!salePointDBSchema.hasField("category"))
                    salePointDBSchema.addRealmObjectField("category", schema.get("SimpleModelDB"));

                if (!salePointDBSchema.hasField("type"))
                    salePointDBSchema.addRealmObjectField("type", schema.get("SimpleModelDB"));

                if (!salePointDBSchema.hasField("region"))
                    salePointDBSchema.addRealmObjectField("region", schema.get("RegionDB"));

                if (!salePointDBSchema.hasField("seller"))
                    salePointDBSchema.addRealmObjectField("seller", schema.get("SallerDB"));

                if (!salePointDBSchema.hasField("debtLocal"))
                    salePointDBSchema.addField("debtLocal", int.class);

                if (!salePointDBSchema.hasField("agentId"))
                    salePointDBSchema.addField("agentId", int.class);

                // directions is a list of SimpleModelDB objects, added as an empty list to
                // existing rows.
                if (!salePointDBSchema.hasField("directions"))
                    salePointDBSchema.addRealmListField("directions", schema.get("SimpleModelDB"));

                if (!salePointDBSchema.hasField("status"))
                    salePointDBSchema.addField("status", int.class);

                if (!salePointDBSchema.hasField("workSchedule"))
                    salePointDBSchema.addField("workSchedule", String.class);

                if (!salePointDBSchema.hasField("debt"))
                    salePointDBSchema.addField("debt", int.class);

                if (!salePointDBSchema.hasField("lastVisit"))
                    salePointDBSchema.addField("lastVisit", int.class);

                if (!salePointDBSchema.hasField("ownerName"))
                    salePointDBSchema.addField("ownerName", String.class);

                if (!salePointDBSchema.hasField("ownerPhone"))
                    salePointDBSchema.addField("ownerPhone", String.class);

                if (!salePointDBSchema.hasField("isDirect"))
                    salePointDBSchema.addField("isDirect", boolean.class);

                if (!salePointDBSchema.hasField("hasChanged"))
                    salePointDBSchema.addField("hasChanged", boolean.class);

                if (!salePointDBSchema.hasField("hasCreated"))
                    salePointDBSchema.addField("hasCreated", boolean.class);

            }

            // Removing a class drops it together with all its stored objects; the contains checks
            // let files that never had these classes pass through.
            if (schema.contains("OperationMoveDB")) {
                schema.remove("OperationMoveDB");
            }

            if (schema.contains("GoodsOperationDB")) {
                schema.remove("GoodsOperationDB");
            }

            // The counter moves to 3 only after every class above is in place, and the next block
            // tests the updated value, so a file that started at 0 continues straight into the
            // version-3 changes.
            oldVersion++;
        }

        // Version 3 widens GoodsModelDB with pricing, activation and sale-point fields; new
        // numeric and boolean columns start at 0 or false, new Date and String columns at null.
        if (oldVersion == 3) {
            RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
            if (goodsModelDBSchema != null) {
                if (!goodsModelDBSchema.hasField("consign"))
                    goodsModelDBSchema.addField("consign", boolean.class);

                if (!goodsModelDBSchema.hasField("price"))
                    goodsModelDBSchema.addField("price", double.class);

                if (!goodsModelDBSchema.hasField("isActivated"))
                    goodsModelDBSchema.addField("isActivated", boolean.class);

                if (!goodsModelDBSchema.hasField("idSalePoint"))
                    goodsModelDBSchema.addField("idSalePoint", long.class);

                if (!goodsModelDBSchema.hasField("agentId"))
                    goodsModelDBSchema.addField("agentId", long.class);

                if (!goodsModelDBSchema.hasField("dateActivated"))
                    goodsModelDBSchema.addField("dateActivated", Date.class);

                if (!goodsModelDBSchema.hasField("bindDate"))
                    goodsModelDBSchema.addField("bindDate", Date.class);

                if (!goodsModelDBSchema.hasField("arpu"))
                    goodsModelDBSchema.addField("arpu", double.class);

                if (!goodsModelDBSchema.hasField("pkOfSalePoint"))
                    goodsModelDBSchema.addField("pkOfSalePoint", String.class);

                // Removing count drops the stored quantities of every goods row; nothing copies
                // them elsewhere first.
                if (goodsModelDBSchema.hasField("count"))
                    goodsModelDBSchema.removeField("count");

                // dateLoad is not created anywhere above, so this removal only happens for files
                // whose GoodsModelDB had that column from an earlier layout.
                if (goodsModelDBSchema.hasField("dateLoad"))
                    goodsModelDBSchema.removeField("dateLoad");
            }

            oldVersion++;
        }

        // Version 4 repeats the consign check, which finds the column already present when the
        // version-3 block ran, and removes visitId and idVisitByPK with their data.
        if (oldVersion == 4) {
            RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
            if (goodsModelDBSchema != null) {
                if (!goodsModelDBSchema.hasField("consign"))
                    goodsModelDBSchema.addField("consign", boolean.class);

                if (goodsModelDBSchema.hasField("visitId"))
                    goodsModelDBSchema.removeField("visitId");

                if (goodsModelDBSchema.hasField("idVisitByPK"))
                    goodsModelDBSchema.removeField("idVisitByPK");
            }

            oldVersion++;
        }

        // Version 5 adds back the two columns version 4 removes. Example: a file at version 4
        // whose goods had visitId values loses them in the previous block and ends with visitId 0
        // and idVisitByPK null on every row; a file starting at 5 skips the removal and keeps any
        // existing columns.
        if (oldVersion == 5) {
            RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
            if (goodsModelDBSchema != null) {
                if (!goodsModelDBSchema.hasField("visitId"))
                    goodsModelDBSchema.addField("visitId", long.class);

                if (!goodsModelDBSchema.hasField("idVisitByPK"))
                    goodsModelDBSchema.addField("idVisitByPK", String.class);
            }

            oldVersion++;
        }

        // Version 6 adds a boolean withoutException to SallerDB, SalePointDB, CreatePaymentDB,
        // TasksModelDB, MerchandisingDB, CompititorDetailDB and VisitCreateDB; existing rows read
        // false.
        if (oldVersion == 6) {
            RealmObjectSchema sallerDBSchema = schema.get("SallerDB");
            if (sallerDBSchema != null) {
                if (!sallerDBSchema.hasField("withoutException"))
                    sallerDBSchema.addField("withoutException", boolean.class);
            }

            RealmObjectSchema salePointDBSchema = schema.get("SalePointDB");
            if (salePointDBSchema != null) {
                if (!salePointDBSchema.hasField("withoutException"))
                    salePointDBSchema.addField("withoutException", boolean.class);
            }

            RealmObjectSchema createPaymentDBSchema = schema.get("CreatePaymentDB");
            if (createPaymentDBSchema != null) {
                // CreatePaymentDB gets its primary key here under the name primarKey, using the
                // same add, transform and promote order so existing payments each get a unique
                // UUID before the key is enforced.
                if (!createPaymentDBSchema.hasField("primarKey")) {
                    createPaymentDBSchema.addField("primarKey", String.class, FieldAttribute.REQUIRED)
                            .transform(obj -> obj.setString("primarKey", UUID.randomUUID().toString()));
                    createPaymentDBSchema.addPrimaryKey("primarKey");
                }

                if (!createPaymentDBSchema.hasField("withoutException"))
                    createPaymentDBSchema.addField("withoutException", boolean.class);
            }

            // Each class is fetched separately with its own null check, so a file missing one of
            // these classes still gets the column on the others.
            RealmObjectSchema tasksModelDBSchema = schema.get("TasksModelDB");
            if (tasksModelDBSchema != null) {
                if (!tasksModelDBSchema.hasField("withoutException"))
                    tasksModelDBSchema.addField("withoutException", boolean.class);
            }

            RealmObjectSchema merchandisingDBSchema = schema.get("MerchandisingDB");
            if (merchandisingDBSchema != null) {
                if (!merchandisingDBSchema.hasField("withoutException"))
                    merchandisingDBSchema.addField("withoutException", boolean.class);
            }

            RealmObjectSchema compititorDetailDBSchema = schema.get("CompititorDetailDB");
            if (compititorDetailDBSchema != null) {
                if (!compititorDetailDBSchema.hasField("withoutException"))
                    compititorDetailDBSchema.addField("withoutException", boolean.class);
            }

            RealmObjectSchema visitCreateDBSchema = schema.get("VisitCreateDB");
            if (visitCreateDBSchema != null) {
                if (!visitCreateDBSchema.hasField("withoutException"))
                    visitCreateDBSchema.addField("withoutException", boolean.class);
            }


            oldVersion++;
        }

        // Versions 7 and 8 add withoutException and then hasChanged to GoodsModelDB, one column
        // per version; existing goods rows read false for both.
        if (oldVersion == 7) {
            RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
            if (goodsModelDBSchema != null) {
                if (!goodsModelDBSchema.hasField("withoutException"))
                    goodsModelDBSchema.addField("withoutException", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 8) {
            RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
            if (goodsModelDBSchema != null) {
                if (!goodsModelDBSchema.hasField("hasChanged"))
                    goodsModelDBSchema.addField("hasChanged", boolean.class);
            }

            oldVersion++;
        }

        // Version 9 makes MerchandisingDB.hasChanged a boolean whatever state it is found in:
        // missing, already boolean, or of another type such as the String the version-2 block
        // gives a freshly created class.
        if (oldVersion == 9) {
            RealmObjectSchema merchandisingDBSchema = schema.get("MerchandisingDB");
            if (merchandisingDBSchema != null) {
                if (!merchandisingDBSchema.hasField("hasChanged"))
                    merchandisingDBSchema.addField("hasChanged", boolean.class);
                else if (merchandisingDBSchema.getFieldType("hasChanged") != RealmFieldType.BOOLEAN) {
                    // A column's type cannot be changed in place, so the old column is removed and
                    // a boolean one added; any stored string contents are dropped and every row
                    // reads false afterwards.
                    merchandisingDBSchema.removeField("hasChanged");
                    merchandisingDBSchema.addField("hasChanged", boolean.class);
                }
            }

            oldVersion++;
        }

        // Version 10 adds salePointPrimaryKey to CompititorDetailDB and fills it from SalePointDB
        // in the same step, so the new column carries data right away rather than null.
        if (oldVersion == 10) {
            RealmObjectSchema compititorDetailDBSchema = schema.get("CompititorDetailDB");
            if (compititorDetailDBSchema != null) {
                if (!compititorDetailDBSchema.hasField("salePointPrimaryKey")) {
                    // The transform runs once for each existing CompititorDetailDB object, after
                    // the column exists, so setString can write to it.
                    compititorDetailDBSchema.addField("salePointPrimaryKey", String.class)
                            .transform(obj -> {
                                // Each detail row looks up the first SalePointDB object whose id
                                // equals its salePointId; salePointId is read as a long to match
                                // the long id column. Example: a row with salePointId 42 takes the
                                // primaryKey of the sale point whose id is 42.
                                DynamicRealmObject salePointDB = realm.where("SalePointDB").equalTo("id", (long) (obj.get("salePointId"))).findFirst();
                                // When no sale point has that id the row is left untouched and its
                                // salePointPrimaryKey stays null.
                                if (salePointDB != null)
                                    obj.setString("salePointPrimaryKey", salePointDB.get("primaryKey"));
                            });
                }
            }

            oldVersion++;
        }

        // Version 11 only adds the salePointPrimaryKey column to MerchandisingDB; its values stay
        // null until the version-12 block fills them.
        if (oldVersion == 11) {
            RealmObjectSchema merchandisingDBSchema = schema.get("MerchandisingDB");
            if (merchandisingDBSchema != null) {
                if (!merchandisingDBSchema.hasField("salePointPrimaryKey")) {
                    merchandisingDBSchema.addField("salePointPrimaryKey", String.class);
                }
            }

            oldVersion++;
        }

        if (oldVersion == 12) {
            RealmObjectSchema merchandisingDBSchema = schema.get("MerchandisingDB");
            if (merchandisingDBSchema != null) {
                // The fill runs only when the column exists, which holds for files that passed
                // version 11 with a MerchandisingDB present.
                if (merchandisingDBSchema.hasField("salePointPrimaryKey")) {
                    merchandisingDBSchema.transform(obj -> {
                        // MerchandisingDB names its sale-point number salePointid with a
                        // lower-case i, unlike salePointId in CompititorDetailDB; the lookup and
                        // the no-match case behave as in the version-10 back-fill, leaving null
                        // when no sale point matches.
                        DynamicRealmObject salePointDB = realm.where("SalePointDB").equalTo("id", (long) (obj.get("salePointid"))).findFirst();
                        if (salePointDB != null)
                            obj.setString("salePointPrimaryKey", salePointDB.get("primaryKey"));
                    });
                }
            }

            oldVersion++;
        }

        // Version 13 has no schema change and only advances the counter so the version-14 block is
        // reached.
        if (oldVersion == 13) {
            oldVersion++;
        }

        if (oldVersion == 14) {
            RealmObjectSchema salePointDBSchema = schema.get("SalePointDB");
            if (salePointDBSchema != null) {
                if (salePointDBSchema.hasField("ownerName")) {
                    // The isRequired check means the field is switched to required only once; a
                    // file where ownerName is already required is left as it is.
                    if (!salePointDBSchema.isRequired("ownerName"))
                        salePointDBSchema.setRequired("ownerName", true);
                }
            }

            oldVersion++;
        }

        // motivationNumber is added as a nullable String to GoodsModelDB.
        if (oldVersion == 15) {
            RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
            if (goodsModelDBSchema != null) {
                if (!goodsModelDBSchema.hasField("motivationNumber"))
                    goodsModelDBSchema.addField("motivationNumber", String.class);
            }

            oldVersion++;
        }

        // ShippingLogDB stores its sale point both as a numeric id and as a primary-key string
        // (tradePointPK), and its visit as visitPk, all as plain values without links; primaryKey
        // is nullable because REQUIRED is not given.
        if (oldVersion == 16) {
            if (!schema.contains("ShippingLogDB")) {
                schema.create("ShippingLogDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("shippingDate", Date.class)
                        .addField("simCount", int.class)
                        .addField("deviceCount", int.class)
                        .addField("goodsCount", int.class)
                        .addField("salePointId", long.class)
                        .addField("tradePointName", String.class)
                        .addField("tradePointPK", String.class)
                        .addField("visitPk", String.class);
            }

            oldVersion++;
        }
        // Version 17 adds visitStartDate and visitId to ShippingLogDB; the contains and null
        // checks let files without the class pass through.
        if (oldVersion == 17) {
            if (schema.contains("ShippingLogDB")) {
                RealmObjectSchema shippingLogDBSchema = schema.get("ShippingLogDB");
                if (shippingLogDBSchema != null) {
                    if (!shippingLogDBSchema.hasField("visitStartDate"))
                        shippingLogDBSchema.addField("visitStartDate", Date.class);

                    if (!shippingLogDBSchema.hasField("visitId"))
                        shippingLogDBSchema.addField("visitId", long.class);
                }
            }


            oldVersion++;
        }
        if (oldVersion == 18) {

            // RoutesModelDB keeps its sale points as a list of Long values, not links, so nothing
            // in the schema ties the ids to SalePointDB rows.
            if (!schema.contains("RoutesModelDB")) {
                schema.create("RoutesModelDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("note", String.class)
                        .addRealmListField("salePointsId", Long.class);
            }

            oldVersion++;
        }
        // Versions 19 and 20 extend RoutesModelDB with agentId and then the hasCreated and
        // hasChanged flags; existing routes read 0 and false.
        if (oldVersion == 19) {
            if (schema.contains("RoutesModelDB")) {
                RealmObjectSchema routesModelDBSchema = schema.get("RoutesModelDB");
                if (routesModelDBSchema != null) {
                    if (!routesModelDBSchema.hasField("agentId")) {
                        routesModelDBSchema.addField("agentId", long.class);
                    }
                }
            }


            oldVersion++;
        }
        if (oldVersion == 20) {
            if (schema.contains("RoutesModelDB")) {
                RealmObjectSchema routesModelDBSchema = schema.get("RoutesModelDB");
                if (routesModelDBSchema != null) {
                    if (!routesModelDBSchema.hasField("hasCreated")) {
                        routesModelDBSchema.addField("hasCreated", boolean.class);
                    }
                    if (!routesModelDBSchema.hasField("hasChanged")) {
                        routesModelDBSchema.addField("hasChanged", boolean.class);
                    }
                }
            }
            oldVersion++;
        }

        // supervisorId is a plain long on UserDB, starting at 0 for existing users.
        if (oldVersion == 21) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("supervisorId")) {
                        userDBSchema.addField("supervisorId", long.class);
                    }
                }
            }
            oldVersion++;
        }
        // withoutException on RoutesModelDB matches the flag version 6 added to several other
        // classes.
        if (oldVersion == 22) {
            if (schema.contains("RoutesModelDB")) {
                RealmObjectSchema routesModelDBSchema = schema.get("RoutesModelDB");
                if (routesModelDBSchema != null) {
                    if (!routesModelDBSchema.hasField("withoutException")) {
                        routesModelDBSchema.addField("withoutException", boolean.class);
                    }
                }
            }
            oldVersion++;
        }

        // Banner width, height and stuff type are stored as nullable Strings, not numbers.
        if (oldVersion == 23) {
            if (schema.contains("MerchandisingDB")) {
                RealmObjectSchema merchandisingDBSchema = schema.get("MerchandisingDB");
                if (merchandisingDBSchema != null) {
                    if (!merchandisingDBSchema.hasField("bannerWidth")) {
                        merchandisingDBSchema.addField("bannerWidth", String.class);
                    }
                    if (!merchandisingDBSchema.hasField("bannerHeight")) {
                        merchandisingDBSchema.addField("bannerHeight", String.class);
                    }
                    if (!merchandisingDBSchema.hasField("bannerStuffType")) {
                        merchandisingDBSchema.addField("bannerStuffType", String.class);
                    }
                }
            }
            oldVersion++;
        }

        if (oldVersion == 24) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    // UserDB gets its primary key with the same add, transform and promote order,
                    // so existing users each receive a unique UUID before the key is enforced.
                    if (!userDBSchema.hasField("primaryKey")) {
                        userDBSchema.addField("primaryKey", String.class, FieldAttribute.REQUIRED)
                                .transform(obj -> obj.setString("primaryKey", UUID.randomUUID().toString()));
                        userDBSchema.addPrimaryKey("primaryKey");
                    }

                    // avatarDB is a single link to FilesModelDB, which exists since the version-2
                    // block; existing users start with it null.
                    if (!userDBSchema.hasField("avatarDB")) {
                        userDBSchema.addRealmObjectField("avatarDB", schema.get("FilesModelDB"));
                    }
                }
            }
            oldVersion++;
        }

        // Version 25 adds birthDate plus age and gender as int columns; existing users read null
        // for birthDate and 0 for the other two.
        if (oldVersion == 25) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("birthDate")) {
                        userDBSchema.addField("birthDate", Date.class);
                    }

                    if (!userDBSchema.hasField("age")) {
                        userDBSchema.addField("age", int.class);
                    }

                    if (!userDBSchema.hasField("gender")) {
                        userDBSchema.addField("gender", int.class);
                    }

                    if (!userDBSchema.hasField("docNumber")) {
                        userDBSchema.addField("docNumber", String.class);
                    }
                }
            }
            oldVersion++;
        }

        // Versions 26 and 27 add avatarPath and the two document paths as nullable Strings.
        if (oldVersion == 26) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("avatarPath")) {
                        userDBSchema.addField("avatarPath", String.class);
                    }
                }
            }
            oldVersion++;
        }

        if (oldVersion == 27) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("docFrontPath")) {
                        userDBSchema.addField("docFrontPath", String.class);
                    }
                    if (!userDBSchema.hasField("docBackPath")) {
                        userDBSchema.addField("docBackPath", String.class);
                    }

                }
            }
            oldVersion++;
        }

        if (oldVersion == 28) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("hasChanged")) {
                        userDBSchema.addField("hasChanged", boolean.class);
                    }
                    // This flag is named withoutEx on UserDB, a different column name from the
                    // withoutException fields on other classes.
                    if (!userDBSchema.hasField("withoutEx")) {
                        userDBSchema.addField("withoutEx", boolean.class);
                    }
                }
            }
            oldVersion++;
        }

        if (oldVersion == 29) {
            if (schema.contains("SalePointDB")) {
                RealmObjectSchema salePointDBSchema = schema.get("SalePointDB");
                if (salePointDBSchema != null) {
                    // salesAgent is a single link from SalePointDB to UserDB; existing sale points
                    // start with no agent linked.
                    if (!salePointDBSchema.hasField("salesAgent")) {
                        salePointDBSchema.addRealmObjectField("salesAgent", schema.get("UserDB"));
                    }
                }
            }
            oldVersion++;
        }

        if (oldVersion == 30) {
            if (schema.contains("RoutesModelDB")) {
                RealmObjectSchema routesModelDBSchema = schema.get("RoutesModelDB");
                if (routesModelDBSchema != null) {
                    if (!routesModelDBSchema.hasField("hasDeleted")) {
                        routesModelDBSchema.addField("hasDeleted", boolean.class);
                    }
                }
            }
            oldVersion++;
        }

        // regionId is a plain long next to the existing region link; the two are not synchronized
        // by the schema.
        if (oldVersion == 31) {
            if (schema.contains("SalePointDB")) {
                RealmObjectSchema salePointDBSchema = schema.get("SalePointDB");
                if (salePointDBSchema != null) {
                    if (!salePointDBSchema.hasField("regionId")) {
                        salePointDBSchema.addField("regionId", long.class);
                    }
                }
            }
            oldVersion++;
        }

        // Versions 32 to 34 add avatarId, contact and motivation numbers, and passport fields to
        // UserDB; the version-37 block repeats these same guarded additions.
        if (oldVersion == 32) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("avatarId")) {
                        userDBSchema.addField("avatarId", long.class);
                    }
                }
            }
            oldVersion++;
        }

        if (oldVersion == 33) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("motivationNumber")) {
                        userDBSchema.addField("motivationNumber", String.class);
                    }
                    if (!userDBSchema.hasField("contactNumber")) {
                        userDBSchema.addField("contactNumber", String.class);
                    }
                }
            }
            oldVersion++;
        }

        if (oldVersion == 34) {
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("passportNumber")) {
                        userDBSchema.addField("passportNumber", String.class);
                    }
                    if (!userDBSchema.hasField("passportAuthority")) {
                        userDBSchema.addField("passportAuthority", String.class);
                    }
                    if (!userDBSchema.hasField("actualAddress")) {
                        userDBSchema.addField("actualAddress", String.class);
                    }
                    // passportFrontId and passportBackId are int columns, while avatarId added in
                    // version 32 is long.
                    if (!userDBSchema.hasField("passportFrontId")) {
                        userDBSchema.addField("passportFrontId", int.class);
                    }
                    if (!userDBSchema.hasField("passportBackId")) {
                        userDBSchema.addField("passportBackId", int.class);
                    }
                    if (!userDBSchema.hasField("passportDateOfIssue")) {
                        userDBSchema.addField("passportDateOfIssue", Date.class);
                    }
                }
            }
            oldVersion++;
        }

        // ShiftDB is created before GeoHourDB because GeoHourDB's shiftDBRealmList is built from
        // schema.get("ShiftDB").
        if (oldVersion == 35) {
            if (!schema.contains("ShiftDB")) {
                schema.create("ShiftDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmListField("goods", String.class)
                        .addField("longitude", double.class)
                        .addField("latitude", double.class)
                        .addField("time", Date.class)
                        .addField("geoHourPrimaryKey", String.class);
            }

            // GeoHourDB holds its shifts as a list of links, while each ShiftDB also stores
            // geoHourPrimaryKey as a string, so the relation is recorded from both sides.
            if (!schema.contains("GeoHourDB")) {
                schema.create("GeoHourDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("status", String.class)
                        .addField("date", Date.class)
                        .addField("hasChanged", boolean.class)
                        .addField("hasUploaded", boolean.class)
                        .addRealmListField("shiftDBRealmList", schema.get("ShiftDB"));
            }

            // shiftPrimaryKey on GoodsModelDB is a plain String reference to a shift, not a link.
            if (schema.contains("GoodsModelDB")) {
                RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
                if (goodsModelDBSchema != null) {
                    if (!goodsModelDBSchema.hasField("shiftPrimaryKey")) {
                        goodsModelDBSchema.addField("shiftPrimaryKey", String.class);
                    }
                }
            }

            oldVersion++;
        }

        // Version 36 adds hasUploaded and hasChanged to ShiftDB, which version 35 created without
        // them.
        if (oldVersion == 36) {
            if (schema.contains("ShiftDB")) {
                RealmObjectSchema shiftDBSchema = schema.get("ShiftDB");
                if (shiftDBSchema != null) {
                    if (!shiftDBSchema.hasField("hasUploaded")) {
                        shiftDBSchema.addField("hasUploaded", boolean.class);
                    }
                    if (!shiftDBSchema.hasField("hasChanged")) {
                        shiftDBSchema.addField("hasChanged", boolean.class);
                    }
                }
            }
            oldVersion++;
        }

        // Re-applies the changes of versions 32-36 in case they were skipped
        if (oldVersion == 37) {
            // Every repeated step keeps its contains or hasField guard, so a file where versions
            // 32 to 36 already ran passes through this block without changes and only reaches the
            // counter increment.
            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("avatarId")) {
                        userDBSchema.addField("avatarId", long.class);
                    }
                }
            }

            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("motivationNumber")) {
                        userDBSchema.addField("motivationNumber", String.class);
                    }
                    if (!userDBSchema.hasField("contactNumber")) {
                        userDBSchema.addField("contactNumber", String.class);
                    }
                }
            }

            if (schema.contains("UserDB")) {
                RealmObjectSchema userDBSchema = schema.get("UserDB");
                if (userDBSchema != null) {
                    if (!userDBSchema.hasField("passportNumber")) {
                        userDBSchema.addField("passportNumber", String.class);
                    }
                    if (!userDBSchema.hasField("passportAuthority")) {
                        userDBSchema.addField("passportAuthority", String.class);
                    }
                    if (!userDBSchema.hasField("actualAddress")) {
                        userDBSchema.addField("actualAddress", String.class);
                    }
                    if (!userDBSchema.hasField("passportFrontId")) {
                        userDBSchema.addField("passportFrontId", int.class);
                    }
                    if (!userDBSchema.hasField("passportBackId")) {
                        userDBSchema.addField("passportBackId", int.class);
                    }
                    if (!userDBSchema.hasField("passportDateOfIssue")) {
                        userDBSchema.addField("passportDateOfIssue", Date.class);
                    }
                }
            }

            // ShiftDB is again created ahead of GeoHourDB so the shiftDBRealmList link below can
            // resolve it.
            if (!schema.contains("ShiftDB")) {
                schema.create("ShiftDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmListField("goods", String.class)
                        .addField("longitude", double.class)
                        .addField("latitude", double.class)
                        .addField("time", Date.class)
                        .addField("geoHourPrimaryKey", String.class);
            }

            if (!schema.contains("GeoHourDB")) {
                schema.create("GeoHourDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("status", String.class)
                        .addField("date", Date.class)
                        .addField("hasChanged", boolean.class)
                        .addField("hasUploaded", boolean.class)
                        .addRealmListField("shiftDBRealmList", schema.get("ShiftDB"));
            }

            if (schema.contains("GoodsModelDB")) {
                RealmObjectSchema goodsModelDBSchema = schema.get("GoodsModelDB");
                if (goodsModelDBSchema != null) {
                    if (!goodsModelDBSchema.hasField("shiftPrimaryKey")) {
                        goodsModelDBSchema.addField("shiftPrimaryKey", String.class);
                    }
                }
            }
            // A ShiftDB created just above lacks hasUploaded and hasChanged, so this step adds
            // them right away, giving the same result as versions 35 and 36 run in sequence.
            if (schema.contains("ShiftDB")) {
                RealmObjectSchema shiftDBSchema = schema.get("ShiftDB");
                if (shiftDBSchema != null) {
                    if (!shiftDBSchema.hasField("hasUploaded")) {
                        shiftDBSchema.addField("hasUploaded", boolean.class);
                    }
                    if (!shiftDBSchema.hasField("hasChanged")) {
                        shiftDBSchema.addField("hasChanged", boolean.class);
                    }
                }
            }

            oldVersion++;
        }

        if (oldVersion == 38) {
            // A new FieldWorkDB stores dateStart and dateFinish as Strings rather than Date, and
            // primaryKey as a nullable primary key.
            if (!schema.contains("FieldWorkDB")) {
                schema.create("FieldWorkDB")
                        .addField("primaryKey", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("regionId", long.class)
                        .addField("id", long.class)
                        .addField("userId", long.class)
                        .addField("dateStart", String.class)
                        .addField("dateFinish", String.class)
                        .addField("latitude", double.class)
                        .addField("longitude", double.class)
                        .addField("hasChanged", boolean.class)
                        .addField("hasCreated", boolean.class)
                        .addField("hasDeleted", boolean.class);

            } else if (schema.contains("FieldWorkDB")) {
                // For an existing FieldWorkDB, primaryKey uses the add, transform and promote
                // order so each existing row gets a unique UUID, and the remaining fields are
                // added one by one only when missing.
                RealmObjectSchema fieldWorkDBSchema = schema.get("FieldWorkDB");
                if (fieldWorkDBSchema != null) {
                    if (!fieldWorkDBSchema.hasField("primaryKey")) {
                        fieldWorkDBSchema.addField("primaryKey", String.class, FieldAttribute.REQUIRED)
                                .transform(obj -> obj.setString("primaryKey", UUID.randomUUID().toString()));
                        fieldWorkDBSchema.addPrimaryKey("primaryKey");
                    }

                    if (!fieldWorkDBSchema.hasField("id"))
                        fieldWorkDBSchema.addField("id", long.class);

                    if (!fieldWorkDBSchema.hasField("regionId"))
                        fieldWorkDBSchema.addField("regionId", long.class);

                    if (!fieldWorkDBSchema.hasField("userId"))
                        fieldWorkDBSchema.addField("userId", long.class);

                    if (!fieldWorkDBSchema.hasField("dateStart"))
                        fieldWorkDBSchema.addField("dateStart", String.class);

                    if (!fieldWorkDBSchema.hasField("dateFinish"))
                        fieldWorkDBSchema.addField("dateFinish", String.class);

                    if (!fieldWorkDBSchema.hasField("latitude"))
                        fieldWorkDBSchema.addField("latitude", double.class);

                    if (!fieldWorkDBSchema.hasField("longitude"))
                        fieldWorkDBSchema.addField("longitude", double.class);

                    if (!fieldWorkDBSchema.hasField("hasChanged"))
                        fieldWorkDBSchema.addField("hasChanged", boolean.class);

                    if (!fieldWorkDBSchema.hasField("hasCreated"))
                        fieldWorkDBSchema.addField("hasCreated", boolean.class);

                    if (!fieldWorkDBSchema.hasField("hasDeleted"))
                        fieldWorkDBSchema.addField("hasDeleted", boolean.class);
                }
            }
        }
    }
}
