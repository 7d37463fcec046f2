/*
 * Describes a daily entry: the outer bean carries an EveryDayEntity, which wraps a single
 * EveryDliogEntity holding text, pinyin and address fields, all strings with plain accessors and
 * no checks.
 */
package com.bin.fzh.bean;

public class EveryDayBean extends BaseObjectBean<EveryDayBean.EveryDayEntity> {
    /**
     * Static nesting lets this class and EveryDliogEntity be created without an EveryDayBean
     * instance.
     */
    public static class EveryDayEntity {
        /**
         * Null until set; getEveryDliog returns it unchanged, so callers must check for null
         * before reading its fields.
         */
        private EveryDliogEntity everyDliog;

        public void setEveryDliog(EveryDliogEntity everyDliog) {
            this.everyDliog = everyDliog;
        }

        public EveryDliogEntity getEveryDliog() {
            return everyDliog;
        }

        /**
         * Every field is a String, including cratettime and showtime, which stay unparsed; getters
         * return exactly what was last set, or null.
         */
        public static class EveryDliogEntity {
            private String id;
            private String cratettime;
            private String pronurl;
            private String commstr;
            private String showtime;
            private String transliter;
            private String pinyin;
            private String pthurl;

            public void setCommstr(String commstr) {
                this.commstr = commstr;
            }

            public void setCratettime(String cratettime) {
                this.cratettime = cratettime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPronurl(String pronurl) {
                this.pronurl = pronurl;
            }

            public void setShowtime(String showtime) {
                this.showtime = showtime;
            }

            public void setTransliter(String transliter) {
                this.transliter = transliter;
            }

            public String getCommstr() {
                return commstr;
            }

            public String getCratettime() {
                return cratettime;
            }

            public String getId() {
                return id;
            }

            public String getPronurl() {
                return pronurl;
            }

            public String getShowtime() {
                return showtime;
            }

            public String getTransliter() {
                return transliter;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public String getPthurl() {
                return pthurl;
            }

            public void setPthurl(String pthurl) {
                this.pthurl = pthurl;
            }
        }
    }
}
