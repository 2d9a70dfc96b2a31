package com.welsatra.card.vip.bean;

/**
 * One question of the order FAQ and its answer.
 */
public class FAQBean {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
