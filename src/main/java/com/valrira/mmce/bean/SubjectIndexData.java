/*
 * Describes one module tile: a label, a float value, and either a background resource id, a
 * video-learning module or a question module, depending on which constructor built it. Fields the
 * chosen constructor does not set stay at their defaults (null or 0) until a setter fills them.
 * moduleColor is only ever set through its setter.
 */
package com.valrira.mmce.bean;

public class SubjectIndexData {

    public VideoLearnInfoBean.ModulesBean videModulesBean;
    public ModuleQuestionInfoBean.ModulesBean testModuleBean;
    public String moduleStr;
    public float moduleValue;
    public int moduleBgResId;
    public int moduleColor;

    public SubjectIndexData(int moduleBgResId, String moduleStr, float moduleValue) {
        this.moduleBgResId = moduleBgResId;
        this.moduleStr = moduleStr;
        this.moduleValue = moduleValue;
    }

    public int getModuleBgResId() {
        return moduleBgResId;
    }

    public int getModuleColor() {
        return moduleColor;
    }

    public String getModuleStr() {
        return moduleStr;
    }

    public float getModuleValue() {
        return moduleValue;
    }

    public ModuleQuestionInfoBean.ModulesBean getTestModuleBean() {
        return testModuleBean;
    }

    public VideoLearnInfoBean.ModulesBean getVideModulesBean() {
        return videModulesBean;
    }

    public void setModuleBgResId(int moduleBgResId) {
        this.moduleBgResId = moduleBgResId;
    }

    public void setModuleColor(int moduleColor) {
        this.moduleColor = moduleColor;
    }

    public void setModuleStr(String moduleStr) {
        this.moduleStr = moduleStr;
    }

    public void setModuleValue(float moduleValue) {
        this.moduleValue = moduleValue;
    }

    public void setTestModuleBean(ModuleQuestionInfoBean.ModulesBean testModuleBean) {
        this.testModuleBean = testModuleBean;
    }

    public void setVideModulesBean(VideoLearnInfoBean.ModulesBean videModulesBean) {
        this.videModulesBean = videModulesBean;
    }


     /**
      * Leaves moduleBgResId at 0 and testModuleBean null. Passing a bare null as the first
      * argument is ambiguous between this overload and the question-module one and does not
      * compile, so cast it to the intended type.
      */
     public SubjectIndexData(VideoLearnInfoBean.ModulesBean videModulesBean,String moduleStr,float moduleValue){
         this.videModulesBean = videModulesBean;
         this.moduleStr = moduleStr;
         this.moduleValue = moduleValue;
     }

     /**
      * Mirror of the video overload: here videModulesBean stays null.
      */
     public SubjectIndexData(ModuleQuestionInfoBean.ModulesBean testModuleBean,String moduleStr,float moduleValue){
         this.testModuleBean = testModuleBean;
         this.moduleStr = moduleStr;
         this.moduleValue = moduleValue;
     }
}
