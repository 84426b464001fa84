// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): an in-video question as handed to IPolyvOnQuestionOutListener.
package com.easefun.polyvsdk;

import java.util.List;

public class QuestionVO {
    public final String examId;
    public final String question;
    public final List<ChoicesVO> choices;

    public QuestionVO(String examId, String question, List<ChoicesVO> choices) {
        this.examId = examId;
        this.question = question;
        this.choices = choices;
    }

    public static class ChoicesVO {
        public final String answer;
        private final int rightAnswer;

        public ChoicesVO(String answer, int rightAnswer) {
            this.answer = answer;
            this.rightAnswer = rightAnswer;
        }

        // 1 = 正确选项
        public int getRightAnswer() {
            return rightAnswer;
        }
    }
}
