/*
 * Stand-in for xUtils 2 RequestParams (not served by any registry): query string parameters,
 * body parameters and files of one request.
 */
package com.b.a.e;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class d {

	final List<String[]> query = new ArrayList<String[]>();
	final List<String[]> body = new ArrayList<String[]>();
	final List<Object[]> files = new ArrayList<Object[]>();

	/** Adds a query string parameter. */
	public void c(String name, String value) {
		query.add(new String[] { name, value });
	}

	/** Adds a body parameter. */
	public void d(String name, String value) {
		body.add(new String[] { name, value });
	}

	/** Adds a file, sent as multipart/form-data. */
	public void a(String name, File file) {
		files.add(new Object[] { name, file });
	}
}
