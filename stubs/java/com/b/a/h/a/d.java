/*
 * Stand-in for xUtils 2 @ViewInject (not served by any registry): marks a field that
 * com.b.a.f_2 fills with findViewById(a()).
 */
package com.b.a.h.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface d {

	/** The view id. */
	int a();
}
