/*
 * Holds one question for answering as a plain object. The constructor copies every stored field
 * out of a TimuBean and turns its option and answer lists into arrays. The remaining fields keep
 * the per-question state a screen changes while the user answers: picked options, per-option
 * result flags, the answered flag, and whether the explanation or tips are shown. The setters
 * change only this object's fields.
 */
package com.raldator.drivingtestbook.bean.answer;

public class AnswerBean {
    private String id;
    private String tx;
    private String driveType;
    private String km;
    private String question;
    private String pic;
    private String[] options;
    private Boolean[] answers;
    private String parse;
    private int totalNum;
    private int cuoTiTotalNum;

    /**
     * Starts as four false flags, one per option slot. The length stays at four whatever the
     * number of options, until setCurrentAnswer swaps in another array.
     */
    private boolean[] currentAnswer = new boolean[]{false, false, false, false};
    /**
     * Has the same four-slot default as currentAnswer and holds per-option result flags;
     * setAnswerResult replaces the whole array.
     */
    private boolean[] answerResult = new boolean[]{false, false, false, false};
    private boolean isAnswer;
    private boolean isShowParse = false;
    private boolean isShowTips = false;

    public AnswerBean(TimuBean bean) {
        this.id = bean.getId();
        this.tx = bean.getTx();
        this.driveType = bean.getDriveType();
        this.km = bean.getKm();
        this.question = bean.getQuestion();
        this.pic = bean.getPic();
        // Passing a zero-length array lets toArray size the result. The TimuBean's options and
        // answers lists must be non-null, or these lines throw NullPointerException.
        this.options = bean.getOptions().toArray(new String[0]);
        this.answers = bean.getAnswers().toArray(new Boolean[0]);
        this.parse = bean.getParse();
        this.totalNum = bean.getTotalNum();
        this.cuoTiTotalNum = bean.getCuoTiTotalNum();
    }

    public boolean[] getAnswerResult() {
        return answerResult;
    }

    public Boolean[] getAnswers() {
        return answers;
    }

    public int getCuoTiTotalNum() {
        return cuoTiTotalNum;
    }

    public boolean[] getCurrentAnswer() {
        return currentAnswer;
    }

    public String getDriveType() {
        return driveType;
    }

    public String getId() {
        return id;
    }

    public String getKm() {
        return km;
    }

    public String[] getOptions() {
        return options;
    }

    public String getParse() {
        return parse;
    }

    /**
     * A missing picture maps to the empty string, so callers can test isEmpty without a null
     * check.
     */
    public String getPic() {
        return pic == null ? "" : pic;
    }

    public String getQuestion() {
        return question;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getTx() {
        return tx;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public boolean isShowParse() {
        return isShowParse;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    /**
     * Stores the caller's array itself, so later writes the caller makes to that array show up
     * here too; setCurrentAnswer works the same way.
     */
    public void setAnswerResult(boolean[] answerResult) {
        this.answerResult = answerResult;
    }

    public void setAnswers(Boolean[] answers) {
        this.answers = answers;
    }

    public void setCuoTiTotalNum(int cuoTiTotalNum) {
        this.cuoTiTotalNum = cuoTiTotalNum;
    }

    public void setCurrentAnswer(boolean[] currentAnswer) {
        this.currentAnswer = currentAnswer;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setShowParse(boolean showParse) {
        isShowParse = showParse;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
