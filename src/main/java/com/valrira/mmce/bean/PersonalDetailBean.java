/*
 * Models a user profile: a map of grade entries keyed by code, the user's own details with nested
 * location and school beans, and a list of subjects that each carry a chose value. Every type is a
 * plain public-field holder with getters. Nothing here links a user's grade to the grades map or
 * validates any value.
 */
package com.valrira.mmce.bean;

import java.util.List;
import java.util.Map;

public class PersonalDetailBean {

    /**
     * grades : {"1000":{"name":"未设置"},"1007":{"name":"七年级"}}
     * user : {"avatar":"...","email":null,"username":null,"nick":"...","sex":"1","birthday_year":"2006","birthday_month":"5","birthday_day":"1","grade":"1007","classes":"3","province":{"name":"..."},"city":{"name":"..."},"area":{"id":"110101","name":"..."},"school":{"name":"..."},"openid_qq":0,"openid_weixin":1,"openid_weibo":0}
     * subjects : [{"name":"数学","chose":1}]
     */

    public Map<String, GradeBean> grades;
    public UserBean user;
    public List<SubjectsBean> subjects;

    /**
     * Keys are strings, so a lookup needs the code's string form, for example
     * getGrades().get("1007") for the sample's entry.
     */
    public Map<String, GradeBean> getGrades() {
        return grades;
    }

    public UserBean getUser() {
        return user;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class GradeBean {
        public String name;

        public String getName() {
            return name;
        }
    }

    public static class SubjectsBean {
        public String name;
        /**
         * chose is an int and defaults to 0 if never assigned.
         */
        public int chose;

        public String getName() {
            return name;
        }

        public int getChose() {
            return chose;
        }
    }

    public static class UserBean {
        public String avatar;
        /**
         * email and username can be null, as in the sample data.
         */
        public String email;
        public String username;
        public String nick;
        public String sex;
        /**
         * The birthday is split into three strings for year, month and day, and the sample month
         * has no leading zero.
         */
        public String birthday_year;
        public String birthday_month;
        public String birthday_day;
        /**
         * grade is a string code in the same form as the grades map keys, and classes is also
         * text.
         */
        public String grade;
        public String classes;
        public ProvinceBean province;
        public CityBean city;
        /**
         * Inside UserBean this name resolves to the nested UserBean.AreaBean, not the
         * package-level AreaBean, although both have the same id and name fields.
         */
        public AreaBean area;
        public SchoolBean school;
        /**
         * The openid fields are ints, not booleans, and default to 0 when never assigned.
         */
        public int openid_qq;
        public int openid_weixin;
        public int openid_weibo;

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getUsername() {
            return username;
        }

        public String getNick() {
            return nick;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday_year() {
            return birthday_year;
        }

        public String getBirthday_month() {
            return birthday_month;
        }

        public String getBirthday_day() {
            return birthday_day;
        }

        public String getGrade() {
            return grade;
        }

        public String getClasses() {
            return classes;
        }

        public ProvinceBean getProvince() {
            return province;
        }

        public CityBean getCity() {
            return city;
        }

        public AreaBean getArea() {
            return area;
        }

        public SchoolBean getSchool() {
            return school;
        }

        public int getOpenid_qq() {
            return openid_qq;
        }

        public int getOpenid_weixin() {
            return openid_weixin;
        }

        public int getOpenid_weibo() {
            return openid_weibo;
        }

        /**
         * Province, city and school each hold only a name.
         */
        public static class ProvinceBean {
            public String name;

            public String getName() {
                return name;
            }
        }

        public static class CityBean {
            public String name;

            public String getName() {
                return name;
            }
        }

        public static class AreaBean {
            public String id;
            public String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SchoolBean {
            public String name;

            public String getName() {
                return name;
            }
        }
    }
}
