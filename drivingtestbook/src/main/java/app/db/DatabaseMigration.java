/*
 * Upgrades a Realm database schema one version at a time, creating the tables and fields each
 * later version needs. The blocks for versions 0, 1 and 2 each run when oldVersion matches and
 * then raise oldVersion by one. A database stored at version 1 therefore passes through the blocks
 * for 1, 2 and 3 in a single call. Tables are created only when the schema does not already hold
 * them.
 */
package app.db;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Objects;

public class DatabaseMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();
        Log.e("asdasfga","0");
        // Migrate from version 0 to version 1
        if (oldVersion == 0) {
            // Upgrading from version 0 first deletes every stored object, so no version-0 data
            // survives this migration.
            realm.deleteAll();
            // Each create is guarded by get returning null, so a class already present in the
            // schema is left as it is rather than created again.
            if (schema.get("NotifyContentData") == null) {
                Objects.requireNonNull(schema.create("NotifyContentData")).addField("title", String.class)
                        .addField("content", String.class)
                        .addField("url", String.class);
            }
            if (schema.get("TikuBean") == null) {
                Objects.requireNonNull(schema.create("TikuBean")).addField("id", String.class)
                        .addField("driveType", String.class)
                        .addField("km", String.class)
                        .addRealmListField("timuIds", String.class);
            }
            if (schema.get("TimuBean") == null) {
                RealmObjectSchema timuSchema = Objects.requireNonNull(schema.create("TimuBean")).addField("id", String.class)
                        .addField("tx", String.class)
                        .addField("driveType", String.class)
                        .addField("km", String.class)
                        .addField("question", String.class)
                        .addField("pic", String.class)
                        .addRealmListField("options", String.class)
                        .addRealmListField("answers", Boolean.class)
                        .addField("parse", String.class);
                // int.class gives non-nullable integer columns, unlike the String fields above,
                // which stay nullable.
                timuSchema.addField("totalNum", int.class)
                        .addField("cuoTiTotalNum", int.class);
            }
            oldVersion++;
        }

        if (oldVersion == 1) {
            // Making id the primary key relies on both classes existing, which the version 0 block
            // ensures; requireNonNull throws if either class is missing.
            Objects.requireNonNull(schema.get("TimuBean")).addPrimaryKey("id");
            Objects.requireNonNull(schema.get("TikuBean")).addPrimaryKey("id");
            oldVersion++;
        }
        Log.e("asdasfga","1");
        if (oldVersion == 2) {
            if (schema.get("NotifyZfbContentData") == null) {
                Objects.requireNonNull(schema.create("NotifyZfbContentData")).addField("type", String.class)
                        .addField("title", String.class)
                        .addField("content", String.class)
                        .addField("url", String.class);
            }
            oldVersion++;
        }

        // Version 3 is the last step handled and does not raise oldVersion; newVersion is never
        // read, so the chain ends here whatever target Realm asks for.
        if(oldVersion ==3){
            if (schema.get("ExamBean") == null) {
                Objects.requireNonNull(schema.create("ExamBean")).addField("jiazhaoType", String.class)
                        .addField("kmType", String.class)
                        .addField("examTime", String.class)
                        .addField("examType", String.class)
                        .addField("examScore", String.class);
            }
        }
    }
}
