/*
 * Nested dictionary reply. FzhEntity holds the character and a list of FzhdylistEntity, one per
 * reading; each reading holds a PyhdyListEntity list, and each of those holds DetialListEntity
 * examples. Reaching one example means walking FzhEntity, then a reading, then a pinyin entry,
 * then its detail list. Any list the reply omits stays null, so each level needs a null check
 * before it is iterated.
 */
package com.bin.fzh.bean;

import java.util.List;

/**
 * A dictionary entry: the character, its readings, the pinyin of each reading and the examples.
 */
public class FzhInfoBean extends BaseObjectBean<FzhInfoBean.FzhEntity> {

    public static class FzhEntity {
        private String f_fzhname;
        private String f_fti;
        /** 笔画, "0" when unknown. */
        private String f_fbh;
        private String f_fbs;
        /**
         * Readings come in the order received; this is null when the reply has none.
         */
        private List<FzhdylistEntity> fzhdylist;

        public String getF_fzhname() {
            return f_fzhname;
        }

        public String getF_fti() {
            return f_fti;
        }

        /**
         * Returns text, so the unknown marker is compared as the string "0", not as a number.
         */
        public String getF_fbh() {
            return f_fbh;
        }

        public String getF_fbs() {
            return f_fbs;
        }

        public List<FzhdylistEntity> getFzhdylist() {
            return fzhdylist;
        }

        /**
         * One reading, numbered by f_no, with its own strings and its nested pinyin list.
         */
        public static class FzhdylistEntity {
            private String f_no;
            private String f_fzhpystr;
            private String f_fzhyd;
            private String f_gjybstr;
            private String f_gjybyd;
            private String f_fzhfyurl;
            private List<PyhdyListEntity> pyhdyList;

            public String getF_no() {
                return f_no;
            }

            public String getF_fzhpystr() {
                return f_fzhpystr;
            }

            public String getF_fzhyd() {
                return f_fzhyd;
            }

            public String getF_gjybstr() {
                return f_gjybstr;
            }

            public String getF_gjybyd() {
                return f_gjybyd;
            }

            public String getF_fzhfyurl() {
                return f_fzhfyurl;
            }

            public List<PyhdyListEntity> getPyhdyList() {
                return pyhdyList;
            }

            /**
             * One pinyin entry within a reading, numbered by fp_no, with its list of examples.
             */
            public static class PyhdyListEntity {
                private String fp_no;
                private String f_ptpystr;
                private List<DetialListEntity> detialList;

                public String getFp_no() {
                    return fp_no;
                }

                public String getF_ptpystr() {
                    return f_ptpystr;
                }

                public List<DetialListEntity> getDetialList() {
                    return detialList;
                }

                /**
                 * One example: the example text f_ljstr together with its companion url string
                 * f_ljfyurl.
                 */
                public static class DetialListEntity {
                    private String f_ljstr;
                    private String f_ljfyurl;

                    public String getF_ljstr() {
                        return f_ljstr;
                    }

                    public String getF_ljfyurl() {
                        return f_ljfyurl;
                    }
                }
            }
        }
    }
}
