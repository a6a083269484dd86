package app.db;

import android.util.Log;

import app.bean.realm.e1;
import app.bean.realm.g1;
import app.bean.realm.n_2;
import app.bean.realm.y0;

import java.util.Objects;

/**
 * Realm migration that steps the schema forward one version at a time. Each block increments
 * oldVersion so the next block runs in the same pass.
 */
public class DatabaseMigration implements y0 {
    @Override
    public void a(n_2 realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        g1 schema = realm.U();
        Log.e("asdasfga","0");
        // Migrate from version 0 to version 1
        if (oldVersion == 0) {
            // Runs on every upgrade starting from version 0, before any classes are created.
            realm.N();
            // Each class is created only if it is missing, so rerunning the step does not
            // duplicate the schema.
            if (schema.e("NotifyContentData") == null) {
                Objects.requireNonNull(schema.c("NotifyContentData")).a("title", String.class)
                        .a("content", String.class)
                        .a("url", String.class);
            }
            if (schema.e("TikuBean") == null) {
                Objects.requireNonNull(schema.c("TikuBean")).a("id", String.class)
                        .a("driveType", String.class)
                        .a("km", String.class)
                        .c("timuIds", String.class);
            }
            if (schema.e("TimuBean") == null) {
                e1 timuSchema = Objects.requireNonNull(schema.c("TimuBean")).a("id", String.class)
                        .a("tx", String.class)
                        .a("driveType", String.class)
                        .a("km", String.class)
                        .a("question", String.class)
                        .a("pic", String.class)
                        .c("options", String.class)
                        .c("answers", Boolean.class)
                        .a("parse", String.class);
                timuSchema.a("totalNum", int.class)
                        .a("cuoTiTotalNum", int.class);
            }
            oldVersion++;
        }

        if (oldVersion == 1) {
            // Throws if either class is missing. Version 1 therefore requires both classes to
            // exist from step 0 or an earlier schema.
            Objects.requireNonNull(schema.e("TimuBean")).b("id");
            Objects.requireNonNull(schema.e("TikuBean")).b("id");
            oldVersion++;
        }
        Log.e("asdasfga","1");
        if (oldVersion == 2) {
            if (schema.e("NotifyZfbContentData") == null) {
                Objects.requireNonNull(schema.c("NotifyZfbContentData")).a("type", String.class)
                        .a("title", String.class)
                        .a("content", String.class)
                        .a("url", String.class);
            }
            oldVersion++;
        }

        // This is the last step. It does not increment oldVersion, so a newer schema version needs
        // a further block here.
        if(oldVersion ==3){
            if (schema.e("ExamBean") == null) {
                Objects.requireNonNull(schema.c("ExamBean")).a("jiazhaoType", String.class)
                        .a("kmType", String.class)
                        .a("examTime", String.class)
                        .a("examType", String.class)
                        .a("examScore", String.class);
            }
        }
    }
}
