/*
 * Saves SharedPreferences edits through Editor.apply when the runtime has it, looked up once by
 * reflection at class load, and otherwise through commit.
 */
package com.vallelia.news.splashlibrary.cache;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class SharedPreferencesCompat {
	private static final Method sApplyMethod = findApplyMethod();

	static {
		// Probes for the string-set accessors; the result is not kept
		try {
			Class[] cs = {String.class, Set.class};
			SharedPreferences.class.getMethod("getStringSet", cs);
			Editor.class.getMethod("putStringSet", cs);
		} catch (NoSuchMethodException unused) {
		}
	}

	private static Method findApplyMethod() {
		try {
			return Editor.class.getMethod("apply");
		} catch (NoSuchMethodException unused) {
			return null;
		}
	}

	public static void apply(Editor editor) {
		Method method = sApplyMethod;
		if (method != null) {
			try {
				method.invoke(editor, new Object[0]);
				return;
			} catch (IllegalAccessException | InvocationTargetException unused) {
			}
		}
		// Reached when apply is missing or its reflective call throws, and commit writes
		// synchronously and returns a result that is dropped here.
		editor.commit();
	}

}
