/*
 * The accessor interface Realm's annotation processor generates for
 * com.raldator.drivingtestbook.bean.ExamBean.
 */
package io.realm;

/**
 * Declares five String fields, each with a realmGet$ and realmSet$ pair. Realm's generated proxy
 * class implements this interface to read and write those fields in the store.
 */
public interface com_raldator_drivingtestbook_bean_ExamBeanRealmProxyInterface {
    String realmGet$jiazhaoType();

    void realmSet$jiazhaoType(String value);

    String realmGet$kmType();

    void realmSet$kmType(String value);

    String realmGet$examTime();

    void realmSet$examTime(String value);

    String realmGet$examType();

    void realmSet$examType(String value);

    String realmGet$examScore();

    void realmSet$examScore(String value);
}
