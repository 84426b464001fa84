// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): the SDK settings (download dir, question stores).
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Environment;

import com.easefun.polyvsdk.database.question.QuestionDatabaseService;
import com.easefun.polyvsdk.database.questionanswer.QuestionAnswerDao;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();

    // 应用没有设置时，用内部存储下的 mmce/VideoDownload（与设置下载路径页面的规则一致）
    private File downloadDir = new File(Environment.getExternalStorageDirectory(), "mmce/VideoDownload");
    private Context appContext;
    private QuestionAnswerDao questionAnswerDao;
    private QuestionDatabaseService questionDatabaseService;

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    // 播放器创建时调用，数据库服务需要 Context
    public synchronized void initDatabaseService(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public synchronized QuestionAnswerDao getQuestionAnswerDBService() {
        if (questionAnswerDao == null && appContext != null) {
            questionAnswerDao = new QuestionAnswerDao(appContext);
        }
        return questionAnswerDao;
    }

    public synchronized QuestionDatabaseService getQuestionDBService() {
        if (questionDatabaseService == null) {
            questionDatabaseService = new QuestionDatabaseService();
        }
        return questionDatabaseService;
    }
}
