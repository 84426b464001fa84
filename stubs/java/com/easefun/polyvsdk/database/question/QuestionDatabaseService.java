// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.database.question): the question cache, kept in memory.
package com.easefun.polyvsdk.database.question;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuestionDatabaseService {
    private final Map<String, PolyvQuestionVO> questions = new HashMap<>();
    private final Map<String, Long> saveTimes = new HashMap<>();

    public synchronized List<PolyvQuestionVO> listQuestion(String vid) {
        List<PolyvQuestionVO> list = new ArrayList<>();
        for (PolyvQuestionVO vo : questions.values()) {
            if (vo.getVid().equals(vid)) {
                list.add(vo);
            }
        }
        PolyvQuestionVO.sortByTime(list);
        return list;
    }

    // 删除保存时间早于 hours:minutes:seconds 之前的题目
    public synchronized void deleteOverdueQuestion(int hours, int minutes, int seconds) {
        long deadline = System.currentTimeMillis() - (hours * 3600L + minutes * 60L + seconds) * 1000;
        Iterator<Map.Entry<String, Long>> it = saveTimes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> entry = it.next();
            if (entry.getValue() < deadline) {
                questions.remove(entry.getKey());
                it.remove();
            }
        }
    }

    // 相同 examId 的题目被替换
    public synchronized void insertQuestionList(List<PolyvQuestionVO> list) {
        long now = System.currentTimeMillis();
        for (PolyvQuestionVO vo : list) {
            questions.put(vo.getExamId(), vo);
            saveTimes.put(vo.getExamId(), now);
        }
    }
}
