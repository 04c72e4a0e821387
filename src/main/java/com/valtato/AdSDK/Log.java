/*
 * Writes verbose logcat lines under the SDK tag, each prefixed with the simple class name, method
 * and line number of the code that called v.
 */
package com.valtato.AdSDK;

import android.text.TextUtils;

public final class Log {

	public static void v(String msg) {
		android.util.Log.v(Constants.TAG, Log.getLocation() + msg);
	}

	private static String getLocation() {
		final String className = Log.class.getName();
		final StackTraceElement[] traces = Thread.currentThread()
				.getStackTrace();

		String result = "[]: ";
		boolean trace = false;

		// Frames before the first Log frame belong to the stack walk itself, and Log's own frames
		// follow them, so the first frame after those is the caller.
		for (StackTraceElement aTrace : traces) {
			try {
				if (!trace) {
					if (aTrace.getClassName().startsWith(className)) {
						trace = true;
					}
					continue;
				}
				if (aTrace.getClassName().startsWith(className)) {
					continue;
				}
				final Class<?> clazz = Class.forName(aTrace.getClassName());
				result = "[" + getClassName(clazz) + ":"
						+ aTrace.getMethodName() + ":"
						+ aTrace.getLineNumber() + "]: ";
				break;
			} catch (ClassNotFoundException e) {
				// frames whose class can't be loaded are skipped
			}
		}

		return result;
	}

	private static String getClassName(final Class<?> clazz) {
		String result;

		if (clazz != null) {
			if (!TextUtils.isEmpty(clazz.getSimpleName())) {
				result = clazz.getSimpleName();
			} else {
				// Anonymous classes have an empty simple name, so BannerView$1 is reported as
				// BannerView.
				result = getClassName(clazz.getEnclosingClass());
			}
		} else {
			result = "";
		}

		return result;
	}
}
