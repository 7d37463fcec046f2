/*
 * Stand-in for Umeng social SocializeListeners (not served by any registry): the listener
 * interfaces of sign-in, sharing, client calls and user data.
 */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;

import java.util.Map;

public class SocializeListeners {

	/** Sign-in: a(p) started, a(Bundle, p) done, a(a_2, p) failed, b(p) cancelled. */
	public interface UMAuthListener {
		void a(p platform);

		void a(Bundle value, p platform);

		void a(a_2 e, p platform);

		void b(p platform);
	}

	/** Sharing: a() started, a(p, int, ay) done with a status (200 = shared). */
	public interface SnsPostListener {
		void a();

		void a(p platform, int status, ay entity);
	}

	/** A client call: a() started, a(int, ay) done with a status. */
	public interface SocializeClientListener {
		void a();

		void a(int status, ay entity);
	}

	/** User data: a() started, a(int, Map) done with a status and the data. */
	public interface UMDataListener {
		void a();

		void a(int status, Map<String, Object> info);
	}
}
