/*
 * Every call builds its own SimpleDateFormat, so no formatter instance is shared between callers
 * or threads.
 */
package com.bin.fzh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps stored with notebooks and saved words ("yyyy-MM-dd HH:mm:ss") and their display form
 * ("yyyy-MM-dd").
 */
public class DateUtils {

	private static final String STORED = "yyyy-MM-dd HH:mm:ss";

	public static String getCurrentTime() {
		return new SimpleDateFormat(STORED, Locale.CHINA).format(new Date());
	}

	/** Unparsable text is returned unchanged. */
	public static String formatDate(String stored) {
		if (stored == null) {
			return "";
		}
		try {
			// parse reads from the start of the text, so extra characters after the seconds do not
			// cause a ParseException.
			Date date = new SimpleDateFormat(STORED, Locale.CHINA).parse(stored);
			// Everything after the day is dropped, so hours, minutes and seconds are lost.
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
		} catch (ParseException e) {
			return stored;
		}
	}

}
