/*
 * Reads typed values by key from a parsed JSON map, in which numbers arrive as Double. Each getter
 * starts with a fallback value, swaps in the cast result, and prints the stack trace on a
 * ClassCastException. The return inside finally discards any exception, so a failed lookup yields
 * the fallback.
 */
package net.elmenix.maven.toolbox.config;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Map;

public class LinkedTreeMapGetter {

	public static int getIntFromDouble(Map json, String key) {
		int data = -1;
		try {
			// A missing key unboxes null and throws, and the finally return swallows that, so the
			// result is -1; a value such as 3.9 truncates to 3.
			data = (int) ((double) json.get(key));
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}
	public static long getLongFromDouble(Map json, String key) {
		long data = -1;
		try {
			data = (long) ((double) json.get(key));
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}
	public static String getString(Map json, String key) {
		String data = "";
		try {
			// A missing key casts null without error, so null comes back, not the empty string.
			data = (String) json.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}

	public static LinkedTreeMap getLinkedTreeMap(Map json, String key) {
		LinkedTreeMap data = new LinkedTreeMap();
		try {
			data = (LinkedTreeMap) json.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}

	public static Boolean getBoolean(Map json, String key) {
		Boolean data = false;
		try {
			// As with the other object casts, a missing key returns null rather than the fallback.
			data = (Boolean) json.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}

	public static ArrayList getArrayList(Map json, String key) {
		ArrayList data = new ArrayList<Object>();
		try {
			data = (ArrayList) json.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}
	public static Object getObject(Map json, String key) {
		Object data = new Object();
		try {
			data =  json.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}
}
