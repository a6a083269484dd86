/*
 * Carries one answer result from a tapped option: whether it was wrong, and which question it
 * belongs to.
 */
package com.a1a.onhp2.jn4.bean;

public class AnswerEvent {
    public boolean isWrong;
    public TopicResult topicResult;

    public AnswerEvent(boolean isWrong, TopicResult topicResult){
        this.isWrong = isWrong;
        this.topicResult = topicResult;
    }
}
