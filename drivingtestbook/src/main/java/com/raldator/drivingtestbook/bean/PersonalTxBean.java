/*
 * Holds an id and a name plus four int counts, num, totalNum, answerNum and errorNum, as public
 * fields that also have getters and setters.
 */
package com.raldator.drivingtestbook.bean;

public class PersonalTxBean {
    public String mkId;
    public String mkName;
    /**
     * The four ints default to 0, and nothing here checks their ranges or relates them to each
     * other.
     */
    public int num;
    public int totalNum;
    public int answerNum;
    public int errorNum;

    /**
     * Prints every field, strings in quotes and ints bare, e.g. PersonalTxBean{mkId='null',
     * mkName='null', num=0, ...} for a fresh instance.
     */
    @Override
    public String toString() {
        return "PersonalTxBean{" +
                "mkId='" + mkId + '\'' +
                ", mkName='" + mkName + '\'' +
                ", num=" + num +
                ", totalNum=" + totalNum +
                ", answerNum=" + answerNum +
                ", errorNum=" + errorNum +
                '}';
    }

    public String getMkId() {
        return mkId;
    }

    public void setMkId(String mkId) {
        this.mkId = mkId;
    }

    public String getMkName() {
        return mkName;
    }

    public void setMkName(String mkName) {
        this.mkName = mkName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public PersonalTxBean() {
    }
}
