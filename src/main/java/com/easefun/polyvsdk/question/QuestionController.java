/*
 * Drives in-video quiz questions for a PolyvVideoView. It loads a video's questions from a local
 * database, or failing that from a web endpoint, drops those that already have a stored answer,
 * and keeps the rest in a list whose first element is the current question. checkNextQuestion uses
 * a Timer to wait until playback reaches that question's time, then pauses the video and passes
 * the question to listeners on the main thread. checkAnswer, resumeFromQuestion and
 * dismissCurrentQuestion act on that head question: they store an answer record where needed, seek
 * and restart playback. The enabled switch and expiry settings are read by the loaders, so set
 * them before loading.
 */
package com.easefun.polyvsdk.question;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.QuestionVO;
import com.easefun.polyvsdk.database.question.QuestionDatabaseService;
import com.easefun.polyvsdk.database.questionanswer.QuestionAnswerDao;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.log.PolyvLogFile;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.vo.PolyvQuestionAnswerVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class QuestionController {
    public PolyvVideoView videoView;
    public IPolyvOnQuestionOutListener questionOutListener = null;
    public IPolyvOnQuestionOutListener2 questionOutListener2 = null;
    public IPolyvOnQuestionAnswerTipsListener answerTipsListener = null;
    public IPolyvOnVideoPlayErrorListener videoPlayErrorListener = null;
    public IPolyvOnVideoPlayErrorListener2 videoPlayErrorListener2 = null;
    /**
     * Checked by checkNextQuestion and both loaders; while false, no questions are loaded or
     * shown.
     */
    public boolean enabled = false;
    // 题目过期时间
    public int overdueHours = 0;
    /**
     * Defaults to one minute. loadQuestions reads cached questions only when at least one of these
     * three values is positive; otherwise it goes straight to the server.
     */
    public int overdueMinutes = 1;
    public int overdueSeconds = 0;
    // 答案过期时间
    public int answerOverdueHours = 0;
    /**
     * Defaults to seven minutes. When all three values are zero or negative, loadQuestions ignores
     * stored answers and keeps every question.
     */
    public int answerOverdueMinutes = 7;
    public int answerOverdueSeconds = 0;

    /**
     * The head of this list is the current question. Answering, skipping or dismissing removes it,
     * which makes the next one current.
     */
    public List<PolyvQuestionVO> questions = null;
    /**
     * Created lazily by checkNextQuestion and cancelled and nulled by stopTimers. The next check
     * creates a new one.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even when triggered
     * from the Timer thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public static final String EMPTY_STRING = "";

    // 回调点题目提示
    private void notifyQuestionOut(final PolyvQuestionVO vo) {
        // questionOutListener2 receives the stored object itself, while questionOutListener
        // receives a converted copy.
        notifyQuestionOut2(vo);
        if (questionOutListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable because release may null the listener
                    // between posting and running.
                    if (questionOutListener != null) {
                        questionOutListener.onOut(PolyvQuestionVO.copyToQuestion(vo));
                    }
                }
            });
        }
    }

    private void notifyQuestionOut2(final PolyvQuestionVO vo) {
        if (questionOutListener2 != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (questionOutListener2 != null) {
                        questionOutListener2.onOut(vo);
                    }
                }
            });
        }
    }

    // 回调答案提示
    private void notifyAnswerTips(final String answer) {
        if (answerTipsListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (answerTipsListener != null) {
                        answerTipsListener.onTips(answer);
                    }
                }
            });
        }
    }

    private void notifyVideoPlayError(final int errorCode, String sessionId, String vid, List<String> errorList, List<String> detailList) {
        // The numeric code goes to questionOutListener's error counterpart first. After that, an
        // ErrorReason built from the same code is posted, and finally the logs are written.
        notifyErrorCode(errorCode);

        if (videoPlayErrorListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayErrorListener != null) {
                        videoPlayErrorListener.onVideoPlayError(new IjkVideoView.ErrorReason(IjkVideoView.ErrorReason.ErrorType.getErrorType(errorCode)));
                    }
                }
            });
        }

        // [error]记录错误日志
        PolyvLogFile.extractLogcat2File(sessionId, vid, errorList, detailList);
    }

    private void notifyErrorCode(final int errorCode) {
        if (videoPlayErrorListener2 != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayErrorListener2 != null) {
                        videoPlayErrorListener2.onVideoPlayError(errorCode);
                    }
                }
            });
        }
    }

    /**
     * 构造函数
     *
     * @param videoView
     */
    public QuestionController(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void stopTimers() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels timers and drops the view, several listener references and the question list. A
     * loader must run again before any question can appear.
     */
    public void release() {
        stopTimers();
        videoView = null;
        questionOutListener = null;
        answerTipsListener = null;
        videoPlayErrorListener = null;
        videoPlayErrorListener2 = null;

        clearQuestions();
    }

    public void clearQuestions() {
        questions = null;
    }

    public void checkNextQuestion() {
        // 取消之前的TimerTask
        if (timerTask != null) {
            timerTask.cancel();
        }
        // 先判断监听器,如果没有监听器,直接return
        if (!(questionOutListener != null || questionOutListener2 != null)) {
            return;
        }
        // 先判断开关,开关关闭,直接return
        if (!enabled) {
            return;
        }
        // The timer is created before the empty-list check, so it can exist even when nothing is
        // scheduled.
        if (timer == null) {
            timer = new Timer();
        }
        if (questions == null || questions.isEmpty()) {
            return;
        }
        final PolyvQuestionVO vo = questions.get(0);
        int second = PolyvSDKUtil.formatToSecond(vo.getHours(), vo.getMinutes(), vo.getSeconds());
        // Milliseconds are truncated to whole seconds before comparing with the question time.
        int currentTime = videoView.getCurrentPosition() / 1000;
        // currentTime小于题目时间,schedule一个TimerTask.
        if (currentTime < second && second - currentTime > 1) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread and repeats the whole check, so a seek made
                    // during the wait is taken into account.
                    checkNextQuestion();
                }
            };
            timer.schedule(timerTask, (second - currentTime) * 1000);
            return;
        }
        // 否则,视频暂停,回调QuestionOutListener
        videoView.pause(true);
        notifyQuestionOut(vo);
    }

    /**
     * checkAnswer returns early on an empty list for every type except 1, so this call has an
     * effect only for type-1 questions.
     */
    public void submitEmptyAnswer() {
        checkAnswer(new ArrayList<Integer>(0));
    }

    public void resumeFromQuestion() {
        if (questions == null || questions.isEmpty()) {
            return;
        }
        PolyvQuestionVO vo = questions.get(0);
        int second = PolyvSDKUtil.formatToSecond(vo.getHours(), vo.getMinutes(), vo.getSeconds());
        int position = second * 1000;
        // A skippable question gets an answer record and is removed, so the loaders also filter it
        // out later. Playback resumes at its time.
        if (vo.isSkip()) {
            // 跳过当前题目
            PolyvSDKClient.getInstance().getQuestionAnswerDBService().saveAnswer(new PolyvQuestionAnswerVO(vo.getVid(), vo.getExamId(), 3));
            videoView.seekTo(position);
            videoView.start();
            questions.remove(0);
            return;
        }
        // 如果无错误题目时间直接跳转
        // otherwise用返回的错误题目时间
        if (vo.getWrongTime() < 0) {
            videoView.seekTo(position);
            videoView.start();
        } else {
            videoView.seekTo(vo.getWrongTime() * 1000);
            videoView.start();
        }
    }

    public void dismissCurrentQuestion() {
        if (questions == null || questions.isEmpty()) {
            return;
        }
        // Removes the head question before recording the answer, then restarts playback at the
        // question's time.
        PolyvQuestionVO vo = questions.remove(0);
        PolyvSDKClient.getInstance().getQuestionAnswerDBService().saveAnswer(new PolyvQuestionAnswerVO(vo.getVid(), vo.getExamId(), 1));
        int second = PolyvSDKUtil.formatToSecond(vo.getHours(), vo.getMinutes(), vo.getSeconds());
        int position = second * 1000;
        videoView.seekTo(position);
        videoView.start();
    }

    public void loadUnansweredQuestions(PolyvVideoVO vidsVOList) {
        if (vidsVOList == null) {
            return;
        }
        // 先判断开关,开关关闭,直接return
        if (!enabled) {
            return;
        }
        if (!vidsVOList.isInteractiveVideo()) {
            return;
        }
        // Unlike loadQuestions, this never contacts the server and never checks question expiry.
        // If the database holds nothing for the video, the list becomes empty.
        List<PolyvQuestionVO> questions = PolyvSDKClient.getInstance().getQuestionDBService().listQuestion(vidsVOList.getVid());
        QuestionAnswerDao questionAnswerDao = PolyvSDKClient.getInstance().getQuestionAnswerDBService();
        // 答案过期,删除答案
        questionAnswerDao.deleteOlderThan(answerOverdueHours, answerOverdueMinutes, answerOverdueSeconds);
        // 获取没有过期的问题回答
        List<PolyvQuestionAnswerVO> answers = questionAnswerDao.getAnswersByVid(vidsVOList.getVid());
        List<PolyvQuestionVO> unAnsweredQuestions = new ArrayList<PolyvQuestionVO>();
        // A question counts as answered when any stored answer has the same examId, whatever
        // status that answer was saved with.
        for (PolyvQuestionVO question : questions) {
            boolean answered = false;
            for (PolyvQuestionAnswerVO answer : answers) {
                if (question.getExamId().equals(answer.getExamId())) {
                    answered = true;
                    break;
                }
            }
            if (!answered) {
                unAnsweredQuestions.add(question);
            }
        }
        this.questions = unAnsweredQuestions;
    }

    // 加载题目信息
    public boolean loadQuestions(String sessionId, PolyvVideoVO vidsVOList) {
        if (vidsVOList == null) {
            return false;
        }
        // 先判断开关,开关关闭,直接return
        if (!enabled) {
            // A disabled or non-interactive video counts as success, and the existing question
            // list is left unchanged.
            return true;
        }
        if (!vidsVOList.isInteractiveVideo()) {
            return true;
        }

        // 查询本地数据库存储的问题
        List<PolyvQuestionVO> questions;
        QuestionDatabaseService questionInfoDao = PolyvSDKClient.getInstance().getQuestionDBService();
        // Expired questions are deleted before listing, so only fresh cached questions are used.
        // With all three values non-positive, the cache is skipped.
        if (overdueHours > 0 || overdueMinutes > 0 || overdueSeconds > 0) {
            // 问题过期,删除问题
            questionInfoDao.deleteOverdueQuestion(overdueHours, overdueMinutes, overdueSeconds);
            questions = questionInfoDao.listQuestion(vidsVOList.getVid());
        } else {
            questions = new ArrayList<PolyvQuestionVO>(0);
        }

        // An empty result, whether from the cache or because the cache was skipped, triggers a
        // server fetch.
        if (questions.isEmpty()) {
            ArrayList<String> errorList = new ArrayList<String>();
            ArrayList<String> detailList = new ArrayList<String>();
            // 从服务器获取题目
            questions = fetchQuestions(vidsVOList.getVid(), errorList, detailList);
            // Fetch failure after all retries: it reports QoS, notifies error code 30012, hides
            // the buffering view and returns false, leaving this.questions untouched.
            if (questions == null) {// 获取不到题目信息,回调视频播放错误(获取题目信息失败)
                PolyvQOSAnalytics.error(sessionId, vidsVOList.getVid(), "video_type_question_error", "", "", "", EMPTY_STRING, PolyvQOSAnalytics.getQOSAnalyticsParam());
                notifyVideoPlayError(30012, sessionId, vidsVOList.getVid(), errorList, detailList);

                videoView.setPlayerBufferingViewVisibility(View.GONE);
                return false;
            } else {
                // 更新本地数据库的问题
                questionInfoDao.insertQuestionList(questions);
            }
        }
        QuestionAnswerDao questionAnswerDao = PolyvSDKClient.getInstance().getQuestionAnswerDBService();
        // 保存到本地数据库的已经回答问题
        List<PolyvQuestionAnswerVO> answers;
        if (answerOverdueHours > 0 || answerOverdueMinutes > 0 || answerOverdueSeconds > 0) {
            // 答案过期,删除答案
            questionAnswerDao.deleteOlderThan(answerOverdueHours, answerOverdueMinutes, answerOverdueSeconds);
            answers = questionAnswerDao.getAnswersByVid(vidsVOList.getVid());
        } else {
            answers = new ArrayList<PolyvQuestionAnswerVO>(0);
        }
        // With no answers, every question is kept as is and no filtering pass runs.
        if (answers.isEmpty()) {
            this.questions = questions;
            return true;
        }
        // 过滤出未回答的题目
        List<PolyvQuestionVO> unAnsweredQuestions = new ArrayList<PolyvQuestionVO>();
        for (PolyvQuestionVO question : questions) {
            boolean answered = false;
            for (PolyvQuestionAnswerVO answer : answers) {
                if (question.getExamId().equals(answer.getExamId())) {
                    answered = true;
                    break;
                }
            }
            if (!answered) {
                unAnsweredQuestions.add(question);
            }
        }

        this.questions = unAnsweredQuestions;
        return true;
    }

    public void setAnswerOverdue(int hours, int minutes, int seconds) {
        this.answerOverdueHours = hours;
        this.answerOverdueMinutes = minutes;
        this.answerOverdueSeconds = seconds;
    }

    // 从服务器获取题目
    // vid,视频id
    // 成功返回题目列表,其它返回null
    private List<PolyvQuestionVO> fetchQuestions(String vid, ArrayList<String> errorList, ArrayList<String> detailList) {
        List<PolyvQuestionVO> questions = null;
        // Tries up to three times with two 10,000 ms timeouts. An empty response, a JSON error or
        // a null parse moves on to the next attempt, and null is returned if all three fail.
        for (int retry = 0; retry < 3; retry++) {
            String requestVideoInfoResult = PolyvSDKUtil.getUrl2String("http://video-service.example/uc/exam/get?vid=" + vid, 10 * 1000, 10 * 1000, errorList, detailList);
            if (!TextUtils.isEmpty(requestVideoInfoResult)) {
                try {
                    questions = PolyvQuestionVO.formatQuestion(requestVideoInfoResult, false);
                } catch (JSONException e) {
                    PolyvSDKUtil.getExceptionFullMessage(e, -1);
                }
                if (questions != null) {
                    break;
                }
            }
        }
        return questions;
    }

    // 检查回答题目是否正确
    public void checkAnswer(List<Integer> answer) {
        if (null == questions || questions.size() == 0) {
            return;
        }
        PolyvQuestionVO questionVO = questions.get(0);
        int type = questionVO.getType();
        // Type 1 needs no choice: it is recorded with the same status as a correct answer,
        // removed, and playback resumes at its time.
        if (type == 1) {
            PolyvSDKClient.getInstance().getQuestionAnswerDBService().saveAnswer(new PolyvQuestionAnswerVO(questionVO.getVid(), questionVO.getExamId(), 2));

            int second = PolyvSDKUtil.formatToSecond(questionVO.getHours(), questionVO.getMinutes(), questionVO.getSeconds());
            int position = second * 1000;
            // 公告
            videoView.seekTo(position);
            videoView.start();
            questions.remove(0);
            return;
        }
        // For other types an empty selection does nothing, so the question stays current and the
        // video stays paused.
        if (answer.isEmpty()) {
            return;
        }
        List<QuestionVO.ChoicesVO> choices = questionVO.getChoicesList();
        int j = 0;
        // 正确答案下标列表
        List<Integer> rightAnswers = new ArrayList<Integer>();
        // Collects the zero-based positions of choices flagged with getRightAnswer() == 1.
        for (QuestionVO.ChoicesVO choice : choices) {
            if (choice.getRightAnswer() == 1) {
                rightAnswers.add(j);
            }
            j++;
        }
        boolean isRight = true;
        // Correct means the same count and every right index selected, in any order. With right
        // answers {0, 2}, [2, 0] is correct, while [0, 0] (index 2 is missing) and [0, 2, 2] (the
        // count differs) are wrong.
        if (rightAnswers.size() != answer.size()) {
            isRight = false;
        } else {
            for (int rightAnswer : rightAnswers) {
                boolean contained = false;
                for (int choice : answer) {
                    if (choice == rightAnswer) {
                        contained = true;
                        break;
                    }
                }
                if (!contained) {
                    isRight = false;
                    break;
                }
            }
        }
        if (isRight) {
            PolyvSDKClient.getInstance().getQuestionAnswerDBService().saveAnswer(new PolyvQuestionAnswerVO(questionVO.getVid(), questionVO.getExamId(), 2));

            int second = PolyvSDKUtil.formatToSecond(questionVO.getHours(), questionVO.getMinutes(), questionVO.getSeconds());
            int position = second * 1000;
            videoView.seekTo(position);
            videoView.start();
            questions.remove(0);
        } else if (TextUtils.isEmpty(questionVO.getAnswer())) {
            resumeFromQuestion();
        } else if (answerTipsListener == null) {
            resumeFromQuestion();
        } else {
            notifyAnswerTips(questionVO.getAnswer());
        }
    }

    public void setInteractive(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Setting all three to zero or below makes loadQuestions always fetch from the server.
     */
    public void setOverdue(int hours, int minutes, int seconds) {
        this.overdueHours = hours;
        this.overdueMinutes = minutes;
        this.overdueSeconds = seconds;
    }

    public void setQuestionOutListener(IPolyvOnQuestionOutListener listener) {
        this.questionOutListener = listener;
    }

    public void setQuestionOutListener2(IPolyvOnQuestionOutListener2 listener) {
        this.questionOutListener2 = listener;
    }

    public void setAnswerTipsListener(IPolyvOnQuestionAnswerTipsListener listener) {
        this.answerTipsListener = listener;
    }

    public void setVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener listener) {
        this.videoPlayErrorListener = listener;
    }

    public void setVideoPlayErrorListener2(IPolyvOnVideoPlayErrorListener2 listener) {
        this.videoPlayErrorListener2 = listener;
    }

    private boolean hasListeners() {
        return questionOutListener != null || questionOutListener2 != null;
    }
}
