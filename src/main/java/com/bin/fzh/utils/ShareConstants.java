/*
 * Holds the fixed texts of shared messages as plain constants without placeholders.
 */
package com.bin.fzh.utils;

/**
 * Texts of the shared messages.
 */
public class ShareConstants {

	public static final String SHARE_CONTENT = "我在用这个应用学福州话：查字、听发音、学对话，一起来学吧！";

	public static final String mDescription = "福州话字典、情景对话、每日一句，随时随地学说福州话。";

}
