/*
 * Holds an int status and a nested selection made of a subject and a module, each an id and name
 * pair kept as text. The wrapper type is named ModuleBeanX so it does not clash with its own
 * nested ModuleBean.
 */
package com.valrira.mmce.bean;

public class IsChooseSubjectGradeBean {

    /**
     * status : 1
     * module : {"subject":{"id":"2","name":"数学"},"module":{"id":"11","name":"初中代数"}}
     */

    public int status;
    public ModuleBeanX module;

    public int getStatus() {
        return status;
    }

    public ModuleBeanX getModule() {
        return module;
    }

    public static class ModuleBeanX {
        public SubjectBean subject;
        /**
         * Reached as getModule().getModule(): the outer call returns the wrapper, and this one
         * returns the inner id and name pair.
         */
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
}
