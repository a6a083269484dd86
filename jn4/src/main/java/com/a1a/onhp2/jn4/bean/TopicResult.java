/*
 * Stores one quiz question in Realm: a title, up to four option texts, the answer letter, an
 * analysis text, and counters and flags about answering. Every field has a realmGet$/realmSet$
 * pair from its proxy interface, which here simply returns or assigns the field. The adapters read
 * title, options_1 to options_4 and answer through these getters.
 */
package com.a1a.onhp2.jn4.bean;

import io.realm.RealmObject;
import io.realm.com_a1a_onhp2_jn4_bean_TopicResultRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TopicResult extends RealmObject implements com_a1a_onhp2_jn4_bean_TopicResultRealmProxyInterface {
    public String analysis;
    /**
     * Compared by equals with the letters "A" to "D" in TopicOptionsAdapter. It must match one of
     * them exactly, case included, for any option to be marked correct.
     */
    public String answer;
    public int answerCount;
    public int answerState;
    public int answerWrongCount;
    public String grade;
    public boolean isAnswerTopic;
    public String number;
    /**
     * Each of options_1 to options_4 becomes option A to D in TopicAdapter only when it is neither
     * null nor empty.
     */
    public String options_1;
    public String options_2;
    public String options_3;
    public String options_4;
    /**
     * Shown after two spaces, the first of which is replaced by an icon. A null title is formatted
     * by String.format as the text "null".
     */
    public String title;
    public int type;

    /**
     * On a plain, unmanaged object the instanceof check fails, and the constructor does nothing
     * further.
     */
    public TopicResult() {
        // Generated proxy subclasses set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$analysis() {
        return analysis;
    }

    @Override
    public void realmSet$analysis(String analysis) {
        this.analysis = analysis;
    }

    @Override
    public String realmGet$answer() {
        return answer;
    }

    @Override
    public void realmSet$answer(String answer) {
        this.answer = answer;
    }

    @Override
    public int realmGet$answerCount() {
        return answerCount;
    }

    @Override
    public void realmSet$answerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    @Override
    public int realmGet$answerState() {
        return answerState;
    }

    @Override
    public void realmSet$answerState(int answerState) {
        this.answerState = answerState;
    }

    @Override
    public int realmGet$answerWrongCount() {
        return answerWrongCount;
    }

    @Override
    public void realmSet$answerWrongCount(int answerWrongCount) {
        this.answerWrongCount = answerWrongCount;
    }

    @Override
    public String realmGet$grade() {
        return grade;
    }

    @Override
    public void realmSet$grade(String grade) {
        this.grade = grade;
    }

    @Override
    public boolean realmGet$isAnswerTopic() {
        return isAnswerTopic;
    }

    @Override
    public void realmSet$isAnswerTopic(boolean isAnswerTopic) {
        this.isAnswerTopic = isAnswerTopic;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public String realmGet$options_1() {
        return options_1;
    }

    @Override
    public void realmSet$options_1(String options_1) {
        this.options_1 = options_1;
    }

    @Override
    public String realmGet$options_2() {
        return options_2;
    }

    @Override
    public void realmSet$options_2(String options_2) {
        this.options_2 = options_2;
    }

    @Override
    public String realmGet$options_3() {
        return options_3;
    }

    @Override
    public void realmSet$options_3(String options_3) {
        this.options_3 = options_3;
    }

    @Override
    public String realmGet$options_4() {
        return options_4;
    }

    @Override
    public void realmSet$options_4(String options_4) {
        this.options_4 = options_4;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
