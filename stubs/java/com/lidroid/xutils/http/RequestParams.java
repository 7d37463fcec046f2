/*
 * Stand-in for xUtils 2 RequestParams (not served by any registry): query string parameters,
 * body parameters and files of one request.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	final List<String[]> query = new ArrayList<String[]>();
	final List<String[]> body = new ArrayList<String[]>();
	final List<Object[]> files = new ArrayList<Object[]>();

	/** Adds a query string parameter. */
	public void addQueryStringParameter(String name, String value) {
		query.add(new String[] { name, value });
	}

	/** Adds a body parameter. */
	public void addBodyParameter(String name, String value) {
		body.add(new String[] { name, value });
	}

	/** Adds a file, sent as multipart/form-data. */
	public void addBodyParameter(String name, File file) {
		files.add(new Object[] { name, file });
	}
}
