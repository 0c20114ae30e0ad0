package com.brivevia.membershipdemo.pojo;

import java.util.List;

/**
 * A group of the FAQ list: its title and the answers under it.
 */
public class HeaderInfo {

    private String name;
    private List<QuestionsInfo> questionList;

    public HeaderInfo(String name, List<QuestionsInfo> questionList) {
        this.name = name;
        this.questionList = questionList;
    }

    public String getName() {
        return name;
    }

    public List<QuestionsInfo> getQuestionList() {
        return questionList;
    }
}
