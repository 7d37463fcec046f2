/*
 * Stand-in for xUtils 2 @ViewInject (not served by any registry): marks a field that
 * ViewUtils fills with findViewById(value()).
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {

	/** The view id. */
	int value();
}
