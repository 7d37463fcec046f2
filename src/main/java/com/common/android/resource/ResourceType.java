/*
 * One constant per kind of resource a typed loader can be asked for.
 */
package com.common.android.resource;

/**
 * The kinds of resource that TypedResourceLoader can load.
 */
public enum ResourceType {
	String, StringArray, Text, TextArray, IntArray, ColorStateList, Drawable, Movie, Xml, Integer, Boolean, Color,
	Dimension, DimensionPixelOffset, DimensionPixelSize, Animation
}
