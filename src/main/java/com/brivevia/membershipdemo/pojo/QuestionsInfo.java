package com.brivevia.membershipdemo.pojo;

/**
 * An answer of the FAQ list, numbered within its group.
 */
public class QuestionsInfo {

    private int number;
    private String answer;

    public QuestionsInfo(int number, String answer) {
        this.number = number;
        this.answer = answer;
    }

    public int getNumber() {
        return number;
    }

    public String getAnswer() {
        return answer;
    }
}
