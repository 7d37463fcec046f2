/*
 * Stand-in for xUtils 2 HttpRequest (not served by any registry): only its HttpMethod enum
 * is used.
 */
package com.b.a.e.b;

public class c_2 {

	/** HttpMethod. */
	public enum a_2 {
		GET, POST, PUT, DELETE
	}
}
