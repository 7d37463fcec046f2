/*
 * Holds one character entry as text fields (character, pinyin, radical, stroke count, time) plus
 * two UI flags. Equality and hashing cover the five text fields, each null-tolerant, while
 * ordering looks only at the character text.
 */
package com.bin.fzh.bean;

public class BaseWordInfo implements Comparable<BaseWordInfo> {
    /**
     * 汉字字体
     */
    private String wordname;
    /**
     * 拼音
     */
    private String pinyin;
    /**
     * 词语所属部首
     */
    private String bushou;
    /**
     * 笔画数
     */
    private String bh;

    /**
     * 时间
     */
    private String time;

    /**
     * 是否被选中了
     */
    private boolean isChecked = false;

    /**
     * 字符属性是否是空
     */
    private boolean isNullAttrs = false;

    public String getWordname() {
        return wordname;
    }

    public void setWordname(String wordname) {
        this.wordname = wordname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getBushou() {
        return bushou;
    }

    public void setBushou(String bushou) {
        this.bushou = bushou;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The selected flag, like isNullAttrs, stays out of equals and hashCode, so toggling it never
     * changes set or map membership.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isNullAttrs() {
        return isNullAttrs;
    }

    public void setIsNullAttrs(boolean isNullAttrs) {
        this.isNullAttrs = isNullAttrs;
    }

    @Override
    public String toString() {
        return "BaseWordInfo [wordname=" + wordname + ", pinyin=" + pinyin + ", bushou=" + bushou + ", bh=" + bh + ", time=" + time + "]";
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field as result = 31 * result + h, with 0 for null; it
        // must use exactly the fields equals compares, or equal objects could hash apart.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bh == null) ? 0 : bh.hashCode());
        result = prime * result + ((bushou == null) ? 0 : bushou.hashCode());
        result = prime * result + ((pinyin == null) ? 0 : pinyin.hashCode());
        result = prime * result + ((time == null) ? 0 : time.hashCode());
        result = prime * result + ((wordname == null) ? 0 : wordname.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Exact class match rather than instanceof, so a WordInfo never equals a BaseWordInfo with
        // identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }

        BaseWordInfo other = (BaseWordInfo) obj;
        // Each field follows one pattern: two nulls match, null against a value fails, otherwise
        // String.equals decides; the first mismatch returns false.
        if (bh == null) {
            if (other.bh != null) {
                return false;
            }
        } else if (!bh.equals(other.bh)) {
            return false;
        }

        if (bushou == null) {
            if (other.bushou != null) {
                return false;
            }
        } else if (!bushou.equals(other.bushou)) {
            return false;
        }

        if (pinyin == null) {
            if (other.pinyin != null) {
                return false;
            }
        } else if (!pinyin.equals(other.pinyin)) {
            return false;
        }

        if (time == null) {
            if (other.time != null) {
                return false;
            }
        } else if (!time.equals(other.time)) {
            return false;
        }

        if (wordname == null) {
            if (other.wordname != null) {
                return false;
            }
        } else if (!wordname.equals(other.wordname)) {
            return false;
        }

        return true;
    }

    /**
     * 根据汉字字体排序
     */
    @Override
    public int compareTo(BaseWordInfo another) {
        // String.compareTo orders by UTF-16 code unit, not by pinyin or strokes; both wordname
        // values must be non-null. Same character with different pinyin compares as 0 while equals
        // is false.
        return this.getWordname().compareTo(another.getWordname());
    }
}
