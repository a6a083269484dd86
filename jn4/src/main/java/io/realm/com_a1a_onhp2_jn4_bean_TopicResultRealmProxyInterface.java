/*
 * The accessor interface Realm's annotation processor generates for
 * com.a1a.onhp2.jn4.bean.TopicResult.
 */
package io.realm;

/**
 * Accessors that Realm code uses to read and write the stored fields of a question row. Each field
 * has a realmGet$ and realmSet$ pair of the same type, and the tests read and change rows through
 * them.
 */
public interface com_a1a_onhp2_jn4_bean_TopicResultRealmProxyInterface {
    String realmGet$analysis();

    void realmSet$analysis(String value);

    String realmGet$answer();

    void realmSet$answer(String value);

    int realmGet$answerCount();

    void realmSet$answerCount(int value);

    /**
     * In the tests, 2 is stored after a wrong answer, and the practice tab counts rows holding 2
     * as wrong questions.
     */
    int realmGet$answerState();

    void realmSet$answerState(int value);

    int realmGet$answerWrongCount();

    void realmSet$answerWrongCount(int value);

    String realmGet$grade();

    void realmSet$grade(String value);

    boolean realmGet$isAnswerTopic();

    void realmSet$isAnswerTopic(boolean value);

    /**
     * number is the field the tests look rows up by and collect to tell drawn questions apart.
     */
    String realmGet$number();

    void realmSet$number(String value);

    String realmGet$options_1();

    void realmSet$options_1(String value);

    String realmGet$options_2();

    void realmSet$options_2(String value);

    String realmGet$options_3();

    void realmSet$options_3(String value);

    String realmGet$options_4();

    void realmSet$options_4(String value);

    String realmGet$title();

    void realmSet$title(String value);

    int realmGet$type();

    void realmSet$type(int value);
}
