/*
 * Stateless checks and labels. Every check except containsIllegalChars returns false for null
 * instead of throwing.
 */
package com.bin.fzh.utils;

/**
 * String checks for the login/register forms and notebook names, and the index labels of the
 * dictionary detail.
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 大陆手机号: 11位, 1[3-9]开头 */
	public static boolean isMobileNumber(String str) {
		// matches needs the whole string to fit: exactly 11 digits, 1 and then 3-9 first. A
		// twelfth digit or a country prefix fails.
		return str != null && str.matches("1[3-9]\\d{9}");
	}

	public static boolean isSame(String str1, String str2) {
		return str1 != null && str1.equals(str2);
	}

	/** 全部是汉字 */
	public static boolean isChinese(String str) {
		return str != null && str.matches("[\\u3400-\\u4dbf\\u4e00-\\u9fff\\uf900-\\ufaff]+");
	}

	/** 密码长度为6-16位 */
	public static boolean isPasswordLengthValid(String str) {
		return str != null && str.length() >= 6 && str.length() <= 16;
	}

	/** 只含字母和数字, 且两者都有 */
	public static boolean isLetterAndNumber(String str) {
		// The two lookaheads require at least one letter and one digit, so "abc123" passes while
		// "abcdef" and "123456" fail.
		return str != null && str.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+");
	}

	/** 笔记本名称只能含文字、数字和下划线 */
	public static boolean containsIllegalChars(String str) {
		// An empty string matches the star pattern and counts as legal. A null str throws
		// NullPointerException.
		return !str.matches("[\\p{L}\\p{N}_]*");
	}

	/** 义项序号, e.g. "1." */
	public static String toSequenceText(String f_no) {
		return isEmpty(f_no) ? "" : f_no + ".";
	}

	/** 普通话拼音序号, e.g. "(1)" */
	public static String toPinyinIndexText(String fp_no) {
		return isEmpty(fp_no) ? "" : "(" + fp_no + ")";
	}

}
