/*
 * Realm model for a question set: an id key, km and driveType labels, and an ordered list of
 * question ids. Each getter and setter goes through the realmGet$/realmSet$ accessors. Realm's
 * managed proxy subclass overrides those accessors to read and write the database, while an
 * unmanaged instance just touches the plain fields.
 */
package com.raldator.drivingtestbook.bean.answer;

import io.realm.com_raldator_drivingtestbook_bean_answer_TikuBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class TikuBean extends RealmObject implements com_raldator_drivingtestbook_bean_answer_TikuBeanRealmProxyInterface {

    /**
     * Realm keeps id unique across stored TikuBean rows.
     */
    @PrimaryKey
    private String id;
    private String km;
    private String driveType;
    private RealmList<String> timuIds;

    /**
     * Only a managed proxy instance takes this branch, binding itself to its Realm context; a
     * plain new TikuBean skips it.
     */
    public TikuBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDriveType() {
        return realmGet$driveType();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getKm() {
        return realmGet$km();
    }

    public RealmList<String> getTimuIds() {
        // Returns a fresh, unmanaged empty list when none is stored, so callers can iterate
        // without a null check. Adding to that list stores nothing on this object.
        return realmGet$timuIds() == null ? new RealmList<>() : realmGet$timuIds();
    }

    public String[] getTimuIdsForArr() {
        // A null list gives an empty array rather than null.
        if (realmGet$timuIds() == null) return new String[0];
        return realmGet$timuIds().toArray(new String[0]);
    }

    public void setDriveType(String driveType) {
        realmSet$driveType(driveType);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setKm(String km) {
        realmSet$km(km);
    }

    public void setTimuIds(RealmList<String> timuIds) {
        realmSet$timuIds(timuIds);
    }

    @Override
    public String realmGet$driveType() {
        return this.driveType;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$km() {
        return this.km;
    }

    @Override
    public RealmList<String> realmGet$timuIds() {
        return this.timuIds;
    }

    @Override
    public void realmSet$driveType(String value) {
        this.driveType = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$km(String value) {
        this.km = value;
    }

    @Override
    public void realmSet$timuIds(RealmList<String> value) {
        this.timuIds = value;
    }
}
