// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.vo): an in-video question, parsed from Polyv's exam JSON.
package com.easefun.polyvsdk.vo;

import com.easefun.polyvsdk.QuestionVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PolyvQuestionVO {
    private String examId;
    private String vid;
    private String question;
    private String answer;
    private int hours;
    private int minutes;
    private int seconds;
    private int wrongTime;
    private int type;
    private boolean skip;
    private List<QuestionVO.ChoicesVO> choicesList;

    public static QuestionVO copyToQuestion(PolyvQuestionVO vo) {
        return new QuestionVO(vo.examId, vo.question, vo.choicesList);
    }

    // JSON 数组：examId, videoPoolId, hours, minutes, seconds, question, choices[{answer, right_answer}],
    // answer(答错提示), skip, wrongTime(-1 = 无), type(1 = 公告)；按出现时间排序。fromCache 对格式没有影响
    public static List<PolyvQuestionVO> formatQuestion(String json, boolean fromCache) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<PolyvQuestionVO> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            PolyvQuestionVO vo = new PolyvQuestionVO();
            vo.examId = obj.optString("examId");
            vo.vid = obj.optString("videoPoolId");
            vo.question = obj.optString("question");
            vo.answer = obj.optString("answer");
            vo.hours = obj.optInt("hours");
            vo.minutes = obj.optInt("minutes");
            vo.seconds = obj.optInt("seconds");
            vo.wrongTime = obj.optInt("wrongTime", -1);
            vo.type = obj.optInt("type");
            vo.skip = obj.optBoolean("skip");
            Object choices = obj.opt("choices");
            JSONArray choiceArray = choices instanceof JSONArray ? (JSONArray) choices
                    : new JSONArray(choices == null ? "[]" : choices.toString());
            vo.choicesList = new ArrayList<>();
            for (int j = 0; j < choiceArray.length(); j++) {
                JSONObject choice = choiceArray.getJSONObject(j);
                vo.choicesList.add(new QuestionVO.ChoicesVO(choice.optString("answer"), choice.optInt("right_answer")));
            }
            list.add(vo);
        }
        sortByTime(list);
        return list;
    }

    public static void sortByTime(List<PolyvQuestionVO> list) {
        Collections.sort(list, new Comparator<PolyvQuestionVO>() {
            @Override
            public int compare(PolyvQuestionVO a, PolyvQuestionVO b) {
                return a.timeInSeconds() - b.timeInSeconds();
            }
        });
    }

    private int timeInSeconds() {
        return hours * 3600 + minutes * 60 + seconds;
    }

    public String getExamId() {
        return examId;
    }

    public String getVid() {
        return vid;
    }

    public String getAnswer() {
        return answer;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getWrongTime() {
        return wrongTime;
    }

    public int getType() {
        return type;
    }

    public boolean isSkip() {
        return skip;
    }

    public List<QuestionVO.ChoicesVO> getChoicesList() {
        return choicesList;
    }
}
