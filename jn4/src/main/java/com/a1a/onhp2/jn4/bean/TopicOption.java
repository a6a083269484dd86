package com.a1a.onhp2.jn4.bean;

/**
 * option holds the letter and optionName the text, the reverse of what the names suggest.
 */
public class TopicOption {
    public String option;
    public String optionName;
    public int state; //0未答 1答对 2答错
    public TopicOption(String option, String optionName){
        this.option = option;
        this.optionName = optionName;
    }
}
