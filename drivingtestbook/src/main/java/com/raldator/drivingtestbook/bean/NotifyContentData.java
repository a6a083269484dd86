package com.raldator.drivingtestbook.bean;

import io.realm.RealmObject;

/**
 * A notification's content, stored in Realm (the migration creates its table: title, content, url).
 */
public class NotifyContentData extends RealmObject {
    /**
     * Renaming a field has to be matched in the migration, which creates these columns by name.
     */
    public String title;
    public String content;
    public String url;
}
