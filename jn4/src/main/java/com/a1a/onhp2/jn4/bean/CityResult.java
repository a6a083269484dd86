/*
 * Holds one city record stored by Realm, with code, name and province strings. Each field has the
 * realmGet$/realmSet$ accessor pair its proxy interface requires. In this class those accessors
 * just return or assign the plain field.
 */
package com.a1a.onhp2.jn4.bean;

import io.realm.com_a1a_onhp2_jn4_bean_CityResultRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CityResult extends RealmObject implements com_a1a_onhp2_jn4_bean_CityResultRealmProxyInterface {
    public String code;
    public String name;
    public String province;

    /**
     * Realm builds instances through this public no-argument constructor.
     */
    public CityResult() {
        // Generated proxy subclasses set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public void realmSet$province(String province) {
        this.province = province;
    }
}
