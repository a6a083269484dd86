/*
 * The accessor interface Realm's annotation processor generates for
 * com.a1a.onhp2.jn4.bean.CityResult.
 */
package io.realm;

/**
 * Each pair reads or writes one stored field of CityResult, and the names follow the model's
 * fields.
 */
public interface com_a1a_onhp2_jn4_bean_CityResultRealmProxyInterface {
    String realmGet$code();

    void realmSet$code(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$province();

    void realmSet$province(String value);
}
