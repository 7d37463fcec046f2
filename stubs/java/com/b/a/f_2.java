/*
 * Stand-in for xUtils 2 ViewUtils (not served by any registry): sets every field annotated
 * with @com.b.a.h.a.d to the view with that id, by reflection.
 */
package com.b.a;

import android.app.Activity;
import android.view.View;

import com.b.a.h.a.d;

import java.lang.reflect.Field;

public class f_2 {

	/** Injects the activity's own fields from its window. */
	public static void a(Activity activity) {
		a(activity, activity.getWindow().getDecorView());
	}

	/** Injects the handler's fields (its class and superclasses up to the Android ones) from root. */
	public static void a(Object handler, View root) {
		for (Class<?> c = handler.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				d inject = field.getAnnotation(d.class);
				if (inject == null) {
					continue;
				}
				field.setAccessible(true);
				try {
					field.set(handler, root.findViewById(inject.a()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}
}
