/*
 * Stores one exam record as a Realm model that can also be serialized. It has five string fields,
 * and each public getter and setter routes through the realmGet$/realmSet$ accessors. That routing
 * lets a managed proxy subclass serve the stored values, while an unmanaged instance simply uses
 * its own fields. Every value, the score included, is kept as a String.
 */
package com.raldator.drivingtestbook.bean;

import io.realm.com_raldator_drivingtestbook_bean_ExamBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ExamBean extends RealmObject implements Serializable, com_raldator_drivingtestbook_bean_ExamBeanRealmProxyInterface {

    //驾照类型
    public String jiazhaoType;
    //考试科目
    public String kmType;
    //考试时间
    public String examTime;
    //考试类型
    public String examType;
    //考试得分
    public String examScore;

    /**
     * Builds the text from the accessors rather than the fields, so a managed instance prints its
     * stored values; a null field shows as null inside quotes, e.g. jiazhaoType='null'.
     */
    @Override
    public String toString() {
        return "ExamBean{" +
                "jiazhaoType='" + realmGet$jiazhaoType() + '\'' +
                ", kmType='" + realmGet$kmType() + '\'' +
                ", examTime='" + realmGet$examTime() + '\'' +
                ", examType='" + realmGet$examType() + '\'' +
                ", examScore='" + realmGet$examScore() + '\'' +
                '}';
    }

    /**
     * The proxy check is false for objects created with new, so only Realm's generated subclass
     * gets its context injected here.
     */
    public ExamBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter and setter below is a one-line delegate to the matching realm accessor. Keep
     * that pattern when adding a field so managed instances behave the same way as the existing
     * fields.
     */
    public String getJiazhaoType() {
        return realmGet$jiazhaoType();
    }

    public void setJiazhaoType(String jiazhaoType) {
        realmSet$jiazhaoType(jiazhaoType);
    }

    public String getKmType() {
        return realmGet$kmType();
    }

    public void setKmType(String kmType) {
        realmSet$kmType(kmType);
    }

    public String getExamTime() {
        return realmGet$examTime();
    }

    public void setExamTime(String examTime) {
        realmSet$examTime(examTime);
    }

    public String getExamType() {
        return realmGet$examType();
    }

    public void setExamType(String examType) {
        realmSet$examType(examType);
    }

    public String getExamScore() {
        return realmGet$examScore();
    }

    public void setExamScore(String examScore) {
        realmSet$examScore(examScore);
    }

    /**
     * These are the proxy accessors. On an unmanaged instance they read and write the fields
     * directly.
     */
    @Override
    public String realmGet$jiazhaoType() {
        return this.jiazhaoType;
    }

    @Override
    public String realmGet$kmType() {
        return this.kmType;
    }

    @Override
    public String realmGet$examTime() {
        return this.examTime;
    }

    @Override
    public String realmGet$examType() {
        return this.examType;
    }

    @Override
    public String realmGet$examScore() {
        return this.examScore;
    }

    @Override
    public void realmSet$jiazhaoType(String value) {
        this.jiazhaoType = value;
    }

    @Override
    public void realmSet$kmType(String value) {
        this.kmType = value;
    }

    @Override
    public void realmSet$examTime(String value) {
        this.examTime = value;
    }

    @Override
    public void realmSet$examType(String value) {
        this.examType = value;
    }

    @Override
    public void realmSet$examScore(String value) {
        this.examScore = value;
    }
}
