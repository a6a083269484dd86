/*
 * Holds three strings for one city entry as a Realm model. There are no ordinary getters or
 * setters, so callers either touch the public fields directly or go through the
 * realmGet$/realmSet$ pair.
 */
package com.raldator.drivingtestbook.bean;

import io.realm.com_raldator_drivingtestbook_bean_CityResultRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-persisted city record. Its realmGet$/realmSet$ accessors let a Realm
 * proxy subclass intercept field access.
 */
public class CityResult extends RealmObject implements com_raldator_drivingtestbook_bean_CityResultRealmProxyInterface {
    public String province;
    public String code;
    public String name;

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$province() {
        return this.province;
    }

    @Override
    public void realmSet$code(String value) {
        this.code = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$province(String value) {
        this.province = value;
    }

    /**
     * When Realm creates its generated proxy subclass, this constructor lets the proxy attach its
     * object context. A plain new CityResult() skips the branch and stays unmanaged.
     */
    public CityResult() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
