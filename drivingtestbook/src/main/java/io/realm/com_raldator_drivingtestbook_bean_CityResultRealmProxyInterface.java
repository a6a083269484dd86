/*
 * The accessor interface Realm's annotation processor generates for
 * com.raldator.drivingtestbook.bean.CityResult.
 */
package io.realm;

/**
 * One getter and setter pair per persisted field, each named after its field, so the names change
 * whenever a CityResult field is renamed.
 */
public interface com_raldator_drivingtestbook_bean_CityResultRealmProxyInterface {
    String realmGet$code();

    void realmSet$code(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$province();

    void realmSet$province(String value);
}
