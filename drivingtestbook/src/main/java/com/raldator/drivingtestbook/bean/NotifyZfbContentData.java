/*
 * Stores four strings for one notification as a Realm model that can also be serialized. Callers
 * should go through the getters and setters, so that a managed proxy can answer from its stored
 * data instead of these fields.
 */
package com.raldator.drivingtestbook.bean;

import io.realm.com_raldator_drivingtestbook_bean_NotifyZfbContentDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm-persisted notification entry, also Serializable. The public getters and setters delegate
 * to the realm accessors.
 */
public class NotifyZfbContentData extends RealmObject implements Serializable, com_raldator_drivingtestbook_bean_NotifyZfbContentDataRealmProxyInterface {
    public String title;
    public String type;
    public String content;
    public String url;

    /**
     * Realm's generated subclass passes the instanceof test and gets its object context injected;
     * instances made with new skip it and remain unmanaged.
     */
    public NotifyZfbContentData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * On the unmanaged path each accessor just reads or writes its own field; Realm's proxy
     * subclass overrides these accessors for managed objects.
     */
    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }
}
