package com.brivevia.membershipdemo.pojo;

/**
 * A match found in a text: where it starts and ends, and the matched text.
 */
public class MatcherNode {

    private int start;
    private int end;
    private String data;

    public MatcherNode(int start, int end, String data) {
        this.start = start;
        this.end = end;
        this.data = data;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getData() {
        return data;
    }
}
