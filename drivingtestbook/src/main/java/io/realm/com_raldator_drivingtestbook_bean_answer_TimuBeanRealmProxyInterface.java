/*
 * The accessor interface Realm's annotation processor generates for
 * com.raldator.drivingtestbook.bean.answer.TimuBean.
 */
package io.realm;

/**
 * Declares accessor pairs for eleven fields: two RealmLists (answers of Booleans, options of
 * Strings), two ints and seven Strings. The generated proxy implements them. The two int getters
 * return primitives, so those fields hold a number rather than null.
 */
public interface com_raldator_drivingtestbook_bean_answer_TimuBeanRealmProxyInterface {
    RealmList<Boolean> realmGet$answers();

    void realmSet$answers(RealmList<Boolean> value);

    int realmGet$cuoTiTotalNum();

    void realmSet$cuoTiTotalNum(int value);

    String realmGet$driveType();

    void realmSet$driveType(String value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$km();

    void realmSet$km(String value);

    RealmList<String> realmGet$options();

    void realmSet$options(RealmList<String> value);

    String realmGet$parse();

    void realmSet$parse(String value);

    String realmGet$pic();

    void realmSet$pic(String value);

    String realmGet$question();

    void realmSet$question(String value);

    int realmGet$totalNum();

    void realmSet$totalNum(int value);

    String realmGet$tx();

    void realmSet$tx(String value);
}
