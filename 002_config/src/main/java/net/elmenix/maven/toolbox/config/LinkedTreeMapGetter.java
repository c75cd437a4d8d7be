package net.elmenix.maven.toolbox.config;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Map;

public class LinkedTreeMapGetter {

	public static int getIntFromDouble(Map jason, String key) {
		int data = -1;
		try {
			data = (int) ((double) jason.get(key));
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}
	public static long getLongFromDouble(Map jason, String key) {
		long data = -1;
		try {
			data = (long) ((double) jason.get(key));
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}
	public static String getString(Map jason, String key) {
		String data = "";
		try {
			data = (String) jason.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}

	public static LinkedTreeMap getLinkedTreeMap(Map jason, String key) {
		LinkedTreeMap data = new LinkedTreeMap();
		try {
			data = (LinkedTreeMap) jason.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}

	public static Boolean getBoolean(Map jason, String key) {
		Boolean data = false;
		try {
			data = (Boolean) jason.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}

	public static ArrayList getArrayList(Map jason, String key) {
		ArrayList data = new ArrayList<Object>();
		try {
			data = (ArrayList) jason.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}
	public static Object getObject(Map jason, String key) {
		Object data = new Object();
		try {
			data =  jason.get(key);
		} catch (ClassCastException e) {
			e.printStackTrace();
		} finally {
			return data;
		}
	}
}
