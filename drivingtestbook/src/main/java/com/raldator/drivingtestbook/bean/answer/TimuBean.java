/*
 * Realm model for one stored question. It holds the text, picture, option texts, per-option answer
 * flags, explanation and two integer counters, under a unique id with tx, driveType and km labels.
 * As in TikuBean, the public getters and setters delegate to realmGet$/realmSet$ accessors: a
 * managed proxy overrides these to reach the database, while an unmanaged instance uses the fields
 * directly. AnswerBean's constructor reads each getter here to build its in-memory copy.
 */
package com.raldator.drivingtestbook.bean.answer;

import io.realm.com_raldator_drivingtestbook_bean_answer_TimuBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class TimuBean extends RealmObject implements com_raldator_drivingtestbook_bean_answer_TimuBeanRealmProxyInterface {
    /**
     * id must be unique among stored TimuBean rows.
     */
    @PrimaryKey
    private String id;
    private String tx;
    private String driveType;
    private String km;
    private String question;
    private String pic;
    /**
     * Option texts in display order. AnswerBean turns this list into an array, so it must be set
     * before that copy is made.
     */
    private RealmList<String> options;
    /**
     * Boolean is boxed because a RealmList needs a reference type. AnswerBean copies the list into
     * a Boolean[] of the same length.
     */
    private RealmList<Boolean> answers;
    private String parse;
    /**
     * Both counters are plain ints, so an object that never set them reads 0.
     */
    private int totalNum;
    private int cuoTiTotalNum;

    /**
     * Same proxy check as TikuBean: only a managed instance injects its Realm context here.
     */
    public TimuBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the stored list as is, with no empty-list fallback unlike TikuBean.getTimuIds. On an
     * unmanaged instance with no list set, this is null.
     */
    public RealmList<Boolean> getAnswers() {
        return realmGet$answers();
    }

    public int getCuoTiTotalNum() {
        return realmGet$cuoTiTotalNum();
    }

    public String getDriveType() {
        return realmGet$driveType();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getKm() {
        return realmGet$km();
    }

    /**
     * Same as getAnswers: there is no fallback, so an unmanaged instance without options returns
     * null.
     */
    public RealmList<String> getOptions() {
        return realmGet$options();
    }

    public String getParse() {
        return realmGet$parse();
    }

    /**
     * May return null; AnswerBean.getPic turns that into an empty string.
     */
    public String getPic() {
        return realmGet$pic();
    }

    public String getQuestion() {
        return realmGet$question();
    }

    public int getTotalNum() {
        return realmGet$totalNum();
    }

    public String getTx() {
        return realmGet$tx();
    }

    /**
     * On a managed instance, each setter here must run inside a Realm write transaction, or Realm
     * throws IllegalStateException.
     */
    public void setAnswers(RealmList<Boolean> answers) {
        realmSet$answers(answers);
    }

    public void setCuoTiTotalNum(int cuoTiTotalNum) {
        realmSet$cuoTiTotalNum(cuoTiTotalNum);
    }

    public void setDriveType(String driveType) {
        realmSet$driveType(driveType);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setKm(String km) {
        realmSet$km(km);
    }

    public void setOptions(RealmList<String> options) {
        realmSet$options(options);
    }

    public void setParse(String parse) {
        realmSet$parse(parse);
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    public void setQuestion(String question) {
        realmSet$question(question);
    }

    public void setTotalNum(int totalNum) {
        realmSet$totalNum(totalNum);
    }

    public void setTx(String tx) {
        realmSet$tx(tx);
    }

    /**
     * From here down are the unmanaged paths; a managed proxy replaces each of them with a
     * database read or write.
     */
    @Override
    public RealmList<Boolean> realmGet$answers() {
        return this.answers;
    }

    @Override
    public int realmGet$cuoTiTotalNum() {
        return this.cuoTiTotalNum;
    }

    @Override
    public String realmGet$driveType() {
        return this.driveType;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$km() {
        return this.km;
    }

    @Override
    public RealmList<String> realmGet$options() {
        return this.options;
    }

    @Override
    public String realmGet$parse() {
        return this.parse;
    }

    @Override
    public String realmGet$pic() {
        return this.pic;
    }

    @Override
    public String realmGet$question() {
        return this.question;
    }

    @Override
    public int realmGet$totalNum() {
        return this.totalNum;
    }

    @Override
    public String realmGet$tx() {
        return this.tx;
    }

    @Override
    public void realmSet$answers(RealmList<Boolean> value) {
        this.answers = value;
    }

    /**
     * Writes the raw counter; nothing here checks its range.
     */
    @Override
    public void realmSet$cuoTiTotalNum(int value) {
        this.cuoTiTotalNum = value;
    }

    @Override
    public void realmSet$driveType(String value) {
        this.driveType = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$km(String value) {
        this.km = value;
    }

    @Override
    public void realmSet$options(RealmList<String> value) {
        this.options = value;
    }

    @Override
    public void realmSet$parse(String value) {
        this.parse = value;
    }

    @Override
    public void realmSet$pic(String value) {
        this.pic = value;
    }

    @Override
    public void realmSet$question(String value) {
        this.question = value;
    }

    @Override
    public void realmSet$totalNum(int value) {
        this.totalNum = value;
    }

    @Override
    public void realmSet$tx(String value) {
        this.tx = value;
    }
}
