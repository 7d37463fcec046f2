/*
 * Maps a ResourceType value to the matching Resources getter, or to AnimationUtils for animations,
 * and returns the result as an Object. Primitive results such as int, boolean and float come back
 * boxed, so callers cast to Integer, Boolean or Float.
 */
package com.common.android.resource;

import android.content.Context;
import android.view.animation.AnimationUtils;

public class TypedResourceLoader {
	
    public static Object loadResource(ResourceType resourceType, Context context, int resourceID) {
		
		Object resource = null;
		// A null context or an id below 1 returns null without touching resources; valid generated
		// resource ids are positive.
		if (context == null || resourceID < 1) { return resource; }
		
		// A null resourceType throws NullPointerException, as switching on an enum does.
		switch (resourceType) {
		case String:
			resource = context.getResources().getString(resourceID);
			break;
		case StringArray:
			resource = context.getResources().getStringArray(resourceID);
			break;
		case Text:
			resource = context.getResources().getText(resourceID);
			break;
		case TextArray:
			resource = context.getResources().getTextArray(resourceID);
			break;
		case IntArray:
			resource = context.getResources().getIntArray(resourceID);
			break;
		case ColorStateList:
			resource = context.getResources().getColorStateList(resourceID);
			break;
		case Drawable:
			resource = context.getResources().getDrawable(resourceID);
			break;
		case Movie:
			resource = context.getResources().getMovie(resourceID);
			break;
		case Xml:
			resource = context.getResources().getXml(resourceID);
			break;
		case Integer:
			resource = context.getResources().getInteger(resourceID);
			break;
		case Boolean:
			resource = context.getResources().getBoolean(resourceID);
			break;
		case Color:
			resource = context.getResources().getColor(resourceID);
			break;
		case Dimension:
			resource = context.getResources().getDimension(resourceID);
			break;
		case DimensionPixelOffset:
			resource = context.getResources().getDimensionPixelOffset(resourceID);
			break;
		case DimensionPixelSize:
			resource = context.getResources().getDimensionPixelSize(resourceID);
			break;
		case Animation:
			resource = AnimationUtils.loadAnimation(context, resourceID);
			break;
		// Types without a case here fall through and return null.
		default:
			break;
		}
		
		return resource;
	}
}
