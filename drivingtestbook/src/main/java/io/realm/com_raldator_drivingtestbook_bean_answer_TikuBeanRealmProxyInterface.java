/*
 * The accessor interface Realm's annotation processor generates for
 * com.raldator.drivingtestbook.bean.answer.TikuBean.
 */
package io.realm;

public interface com_raldator_drivingtestbook_bean_answer_TikuBeanRealmProxyInterface {
    String realmGet$driveType();

    void realmSet$driveType(String value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$km();

    void realmSet$km(String value);

    /**
     * timuIds is a RealmList, Realm's list type, so this getter and setter pass a whole list of
     * strings rather than a single value.
     */
    RealmList<String> realmGet$timuIds();

    void realmSet$timuIds(RealmList<String> value);
}
