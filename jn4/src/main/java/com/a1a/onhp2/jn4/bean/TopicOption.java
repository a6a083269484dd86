/*
 * Holds one option's letter, text and display state. state starts at 0, which the adapter draws as
 * unanswered.
 */
package com.a1a.onhp2.jn4.bean;

public class TopicOption {
    public String letter;
    public String text;
    public int state; //0未答 1答对 2答错
    public TopicOption(String letter, String text){
        this.letter = letter;
        this.text = text;
    }
}
