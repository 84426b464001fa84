/*
 * Mirrors one subject's course page as received: header values (sid, subject name, grade, version,
 * purchase flag), an optional course_data block and four lists. chapter_list is a three-level
 * tree, from chapter to father_list section to node_list lesson. chapter_data is a flat chapter
 * index, versions pairs each version with its grades, and price_list holds purchasable periods. In
 * the sample, ids link the levels: a lesson's cid equals its chapter id and its fid equals its
 * section id. Nothing here checks those links or fills any list, so each list field stays null
 * until set.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class SynCourseInfoBean {

    /**
     * have_versions : 0
     * chapter_list : [{"father_list":[{"node_list":[{"cid":"49","complete_question":2,"question_num":55,"fid":"51","id":"398","pl_id":"455,456,457,462,458,461","node_name":"生物质能的获取","isfree":1,"last_see":0}],"cid":"49","c_sort":"5.3-1","count_node":1,"f_sort":"1","father_name":"第1节能源的合理利用","id":"51"},{"node_list":[{"cid":"49","complete_question":2,"question_num":66,"fid":"52","id":"399","pl_id":"459,450","node_name":"新能源和常规能源","isfree":0,"last_see":0},{"cid":"49","complete_question":2,"question_num":80,"fid":"52","id":"400","pl_id":"463,451,452","node_name":"现代生活与能源","isfree":0,"last_see":0}],"cid":"49","c_sort":"5.3-2","count_node":2,"f_sort":"2","father_name":"第2节走进能源世界","id":"52"}],"sort":"5.3","name":"能源与能源管理","id":"49"}]
     * sid : 101
     * subject_name : 科学
     * grade : 7
     * version : 5
     * versions : [{"grades":[{"id":1,"name":"一年级"},{"id":2,"name":"二年级"},{"id":3,"name":"三年级"},{"id":4,"name":"四年级"},{"id":5,"name":"五年级"},{"id":6,"name":"六年级"},{"id":7,"name":"七年级"},{"id":8,"name":"八年级"},{"id":9,"name":"九年级"},{"id":10,"name":"高一年级"},{"id":11,"name":"高二年级"},{"id":12,"name":"高三年级"}],"name":"科学","id":5}]
     * chapter_data : [{"name":"能源与能源管理","sort":"5.3","id":"49"},{"name":"物质的状态和特性","sort":"5.4","id":"50"}]
     * price_list : [{"period":"上册","sid":"101","id":"383","price":"98.00"},{"period":"下册","sid":"101","id":"384","price":"98.00"},{"period":"上下册","sid":"101","id":"385","price":"198.00"}]
     * is_buy : 0
     */

    public int have_versions;
    /**
     * sid is text (sample 101) and appears again as sid in each price_list entry, so matching the
     * two is a String comparison.
     */
    public String sid;
    public String subject_name;
    /**
     * grade and version are ints. In the sample, version 5 equals the id of the single versions
     * entry, and grade 7 equals one of that entry's grade ids.
     */
    public int grade;
    public int version;
    /**
     * Not part of the top-level sample above; its shape is shown in the sample inside
     * CourseDataBean.
     */
    public CourseDataBean course_data;
    /**
     * is_buy is an int flag (sample 0) rather than a boolean, so tests compare it with a number.
     */
    public int is_buy;
    public List<ChapterListBean> chapter_list;
    /**
     * In the sample have_versions is 0 while versions still holds one entry, so the flag and the
     * list size are not interchangeable.
     */
    public List<VersionsBean> versions;
    /**
     * The sample lists chapters 49 and 50 here but only 49 in chapter_list, so this index can name
     * chapters whose sections and lessons are not present.
     */
    public List<ChapterDataBean> chapter_data;
    public List<Price_list> price_list;

    public int getHave_versions() {
        return have_versions;
    }

    public String getSid() {
        return sid;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getGrade() {
        return grade;
    }

    public int getVersion() {
        return version;
    }

    public CourseDataBean getCourse_data() {
        return course_data;
    }

    public int getIs_buy() {
        return is_buy;
    }

    /**
     * Returns the field itself, so edits made by callers change this bean's list.
     */
    public List<ChapterListBean> getChapter_list() {
        return chapter_list;
    }

    public List<VersionsBean> getVersions() {
        return versions;
    }

    public List<ChapterDataBean> getChapter_data() {
        return chapter_data;
    }

    public List<Price_list> getPrice_list() {
        return price_list;
    }

    public void setHave_versions(int have_versions) {
        this.have_versions = have_versions;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCourse_data(CourseDataBean course_data) {
        this.course_data = course_data;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public void setChapter_list(List<ChapterListBean> chapter_list) {
        this.chapter_list = chapter_list;
    }

    public void setVersions(List<VersionsBean> versions) {
        this.versions = versions;
    }

    public void setChapter_data(List<ChapterDataBean> chapter_data) {
        this.chapter_data = chapter_data;
    }

    public void setPrice_list(List<Price_list> price_list) {
        this.price_list = price_list;
    }

    /**
     * course_id and validity are Strings even though the sample shows validity as the bare number
     * 180. price keeps its two decimals as text.
     */
    public static class CourseDataBean {
        /**
         * price : 0.00
         * course_id : 522
         * validity : 180
         * validitydt : false
         */

        public String course_name;
        public String price;
        public String course_id;
        public String validity;
        /**
         * Typed Object, and the sample holds the boolean false; callers must check the runtime
         * type before casting, or a ClassCastException follows.
         */
        public Object validitydt;

        public String getCourse_name() {
            return course_name;
        }

        public String getPrice() {
            return price;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getValidity() {
            return validity;
        }

        public Object getValiditydt() {
            return validitydt;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setValiditydt(Object validitydt) {
            this.validitydt = validitydt;
        }
    }

    /**
     * One chapter. sort is text such as 5.3, so ordering chapters by String comparison puts 5.10
     * before 5.3; split on the dot and compare numbers if numeric order is wanted.
     */
    public static class ChapterListBean {
        /**
         * father_list : [{"node_list":[{"cid":"49","complete_question":2,"question_num":55,"fid":"51","id":"398","pl_id":"455,456,457,462,458,461","node_name":"生物质能的获取","isfree":1,"last_see":0}],"cid":"49","c_sort":"5.3-1","count_node":1,"f_sort":"1","father_name":"第1节能源的合理利用","id":"51"},{"node_list":[{"cid":"49","complete_question":2,"question_num":66,"fid":"52","id":"399","pl_id":"459,450","node_name":"新能源和常规能源","isfree":0,"last_see":0},{"cid":"49","complete_question":2,"question_num":80,"fid":"52","id":"400","pl_id":"463,451,452","node_name":"现代生活与能源","isfree":0,"last_see":0}],"cid":"49","c_sort":"5.3-2","count_node":2,"f_sort":"2","father_name":"第2节走进能源世界","id":"52"}]
         * sort : 5.3
         * name : 能源与能源管理
         * id : 49
         */

        public String sort;
        public String name;
        public String id;
        public List<FatherListBean> father_list;

        public String getSort() {
            return sort;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public List<FatherListBean> getFather_list() {
            return father_list;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFather_list(List<FatherListBean> father_list) {
            this.father_list = father_list;
        }

        /**
         * One section within a chapter. In the sample, c_sort joins the chapter sort and f_sort
         * with a hyphen (5.3 and 1 give 5.3-1), and cid points back to the chapter id.
         */
        public static class FatherListBean {
            /**
             * node_list : [{"cid":"49","complete_question":2,"question_num":55,"fid":"51","id":"398","pl_id":"455,456,457,462,458,461","node_name":"生物质能的获取","isfree":1,"last_see":0}]
             * cid : 49
             * c_sort : 5.3-1
             * count_node : 1
             * f_sort : 1
             * father_name : 第1节能源的合理利用
             * id : 51
             */

            public String cid;
            public String c_sort;
            /**
             * In the sample count_node matches the node_list size (1 for section 51, 2 for section
             * 52), but the two are stored separately and nothing keeps them equal.
             */
            public int count_node;
            public String f_sort;
            public String father_name;
            public String id;
            public List<NodeListBean> node_list;

            public String getCid() {
                return cid;
            }

            public String getC_sort() {
                return c_sort;
            }

            public int getCount_node() {
                return count_node;
            }

            public String getF_sort() {
                return f_sort;
            }

            public String getFather_name() {
                return father_name;
            }

            public String getId() {
                return id;
            }

            public List<NodeListBean> getNode_list() {
                return node_list;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setC_sort(String c_sort) {
                this.c_sort = c_sort;
            }

            public void setCount_node(int count_node) {
                this.count_node = count_node;
            }

            public void setF_sort(String f_sort) {
                this.f_sort = f_sort;
            }

            public void setFather_name(String father_name) {
                this.father_name = father_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNode_list(List<NodeListBean> node_list) {
                this.node_list = node_list;
            }

            /**
             * One lesson. Dividing complete_question by question_num, for example 2 by 55, gives 0
             * in int arithmetic, and a question_num of 0 would divide by zero. Convert to float
             * and guard against zero first.
             */
            public static class NodeListBean {
                /**
                 * cid : 49
                 * complete_question : 2
                 * question_num : 55
                 * fid : 51
                 * id : 398
                 * pl_id : 455,456,457,462,458,461
                 * node_name : 生物质能的获取
                 * isfree : 1
                 * last_see : 0
                 */

                public String cid;
                public int complete_question;
                public int question_num;
                /**
                 * fid is the parent section's id (sample 51 on a lesson inside section 51) and cid
                 * the chapter's. Both are Strings, so matching them uses equals.
                 */
                public String fid;
                public String id;
                /**
                 * pl_id packs several ids into one comma-separated String (the sample holds six),
                 * so split on commas to get single ids; a lone id has no comma.
                 */
                public String pl_id;
                public String node_name;
                /**
                 * isfree is an int flag; in the sample only lesson 398 has 1, and the other two
                 * have 0.
                 */
                public int isfree;
                public int last_see;

                public String getCid() {
                    return cid;
                }

                public int getComplete_question() {
                    return complete_question;
                }

                public int getQuestion_num() {
                    return question_num;
                }

                public String getFid() {
                    return fid;
                }

                public String getId() {
                    return id;
                }

                public String getPl_id() {
                    return pl_id;
                }

                public String getNode_name() {
                    return node_name;
                }

                public int getIsfree() {
                    return isfree;
                }

                public int getLast_see() {
                    return last_see;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public void setComplete_question(int complete_question) {
                    this.complete_question = complete_question;
                }

                public void setQuestion_num(int question_num) {
                    this.question_num = question_num;
                }

                public void setFid(String fid) {
                    this.fid = fid;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPl_id(String pl_id) {
                    this.pl_id = pl_id;
                }

                public void setNode_name(String node_name) {
                    this.node_name = node_name;
                }

                public void setIsfree(int isfree) {
                    this.isfree = isfree;
                }

                public void setLast_see(int last_see) {
                    this.last_see = last_see;
                }
            }
        }
    }

    /**
     * One purchasable period for the subject, with price as two-decimal text. In the sample the
     * combined period costs 198.00 while the two single periods add up to 196.00, so a combined
     * price must be read from its own entry, not summed.
     */
    public static class Price_list {
        /**
         * period : 上册
         * sid : 101
         * id : 383
         * price : 98.00
         */

        public String period;
        public String sid;
        public String id;
        public String price;

        public String getPeriod() {
            return period;
        }

        public String getSid() {
            return sid;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One textbook version with its grades. Its id is an int, while most ids in this class are
     * Strings, so comparing it with those needs a conversion.
     */
    public static class VersionsBean {
        /**
         * grades : [{"id":1,"name":"一年级"},{"id":2,"name":"二年级"},{"id":3,"name":"三年级"},{"id":4,"name":"四年级"},{"id":5,"name":"五年级"},{"id":6,"name":"六年级"},{"id":7,"name":"七年级"},{"id":8,"name":"八年级"},{"id":9,"name":"九年级"},{"id":10,"name":"高一年级"},{"id":11,"name":"高二年级"},{"id":12,"name":"高三年级"}]
         * name : 科学
         * id : 5
         */

        public String name;
        public int id;
        public List<GradesBean> grades;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public List<GradesBean> getGrades() {
            return grades;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGrades(List<GradesBean> grades) {
            this.grades = grades;
        }

        /**
         * One grade choice; the sample lists ids 1 through 12 in ascending order, each with a
         * display name.
         */
        public static class GradesBean {
            /**
             * id : 1
             * name : 一年级
             */

            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Flat chapter entry with only name, sort and id. Section and lesson detail exists only on the
     * ChapterListBean with the same id.
     */
    public static class ChapterDataBean {
        /**
         * name : 能源与能源管理
         * sort : 5.3
         * id : 49
         */

        public String name;
        public String sort;
        public String id;

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
