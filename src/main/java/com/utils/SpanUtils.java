/*
 * Holds a source-level Align annotation, a shared Context field and the platform line separator,
 * which is read once when the class loads.
 */
package com.utils;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SpanUtils {

	@Retention(RetentionPolicy.SOURCE)
	public @interface Align {}

	protected static Context context = null;

	private final static String lineSeparator = System.getProperty("line.separator");

}
