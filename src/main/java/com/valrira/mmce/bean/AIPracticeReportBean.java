/*
 * Report model in three parts: the subject and module it covers, an assessment text with its
 * author, and a list of named result groups that each hold per-item rows. The nested classes
 * mirror the JSON example in the javadoc, and each has public fields with plain getters.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class AIPracticeReportBean {

    /**
     * module : {"subject":{"id":"2","name":"数学"},"module":{"id":"11","name":"初中代数"}}
     * assess : {"content":"...","author":"..."}
     * result : [{"name":"...","module":[{"name":"...","number":12,"rate":"80%"}]}]
     */

    public ModuleBeanX module;
    /**
     * Text plus author; it has the same shape as AIPracticeResultBean.AssessBean but is a separate
     * type, so one cannot be assigned to the other.
     */
    public AssessBean assess;
    public List<ResultBean> result;

    public ModuleBeanX getModule() {
        return module;
    }

    public AssessBean getAssess() {
        return assess;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Pairs the subject and the module, each as an id and a name; the ids arrive as strings, e.g.
     * "2" and "11".
     */
    public static class ModuleBeanX {
        public SubjectBean subject;
        public ModuleBean module;

        public SubjectBean getSubject() {
            return subject;
        }

        public ModuleBean getModule() {
            return module;
        }

        public static class SubjectBean {
            public String id;
            public String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ModuleBean {
            public String id;
            public String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class AssessBean {
        public String content;
        public String author;

        public String getContent() {
            return content;
        }

        public String getAuthor() {
            return author;
        }
    }

    /**
     * One named group whose module list holds the rows.
     */
    public static class ResultBean {
        public String name;
        public List<ModuleBeanXX> module;

        public String getName() {
            return name;
        }

        public List<ModuleBeanXX> getModule() {
            return module;
        }

        public static class ModuleBeanXX {
            public String name;
            public int number;
            /**
             * The rate is kept as text such as "80%", so using it as a number means stripping the
             * percent sign and then parsing, unlike number, which is already an int such as 12.
             */
            public String rate;

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
