/*
 * The accessor interface Realm's annotation processor generates for
 * com.raldator.drivingtestbook.bean.NotifyZfbContentData.
 */
package io.realm;

/**
 * Declares four String fields (content, title, type and url), each as a realmGet$ and realmSet$
 * pair that the generated proxy implements.
 */
public interface com_raldator_drivingtestbook_bean_NotifyZfbContentDataRealmProxyInterface {
    String realmGet$content();

    void realmSet$content(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$type();

    void realmSet$type(String value);

    String realmGet$url();

    void realmSet$url(String value);
}
