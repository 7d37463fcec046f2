/*
 * Receives the parsed response object and tells handlers which class to parse into, read from the
 * type argument that a subclass declares.
 */
package com.bin.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> {
	public abstract void onSuccess(T object);

	// 取子类声明的泛型参数类型，取不到时为 Object
	public Class<Object> getBeanClass(int index) {
		Class clazz = null;
		Type type = getClass().getGenericSuperclass();
		// A raw subclass has no parameterized superclass, so Object is returned.
		if (!(type instanceof ParameterizedType)) {
			return Object.class;
		}
		Type[] typeArguments = ((ParameterizedType) type)
				.getActualTypeArguments();
		if (index >= typeArguments.length || index < 0) {
			throw new RuntimeException("Index outof bounds");
		}
		// If the argument is not a plain class, for example List<User> or a type variable, Object
		// is returned.
		if (!(typeArguments[index] instanceof Class)) {
			return Object.class;
		}
		clazz = (Class) typeArguments[index];
		return clazz;
	}
}
