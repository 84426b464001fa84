/*
 * Models a two-level tree: a list of subjects, each with an id, a name and its own list of
 * ModulesBean entries that carry an id and a name. Ids are strings, matching the quoted values in
 * the sample above, so they compare as text.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class SubjectAndModuleBean {

    /**
     * subjects : [{"id":"2","name":"初中数学","modules":[{"id":"1","name":"初中几何"}]}]
     */

    public List<SubjectsBean> subjects;

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class SubjectsBean {
        public String id;
        public String name;
        /**
         * Null when an entry has no modules key, so code walking the tree checks it at both
         * levels.
         */
        public List<ModulesBean> modules;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ModulesBean> getModules() {
            return modules;
        }

        public static class ModulesBean {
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
