/*
 * Reads settings from the application resource bundle, loaded once for the default locale when the
 * class initializes. No getter throws for a missing or bad key: each catches the exception, prints
 * a note and returns a default.
 */
package com.fennolin.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class PropertiesConfigUtil {
	private static ResourceBundle  localResource;

	static {
		Locale locale = Locale.getDefault();
		// If no application bundle exists, getBundle throws here and class initialization fails,
		// so the class cannot be used.
		localResource = ResourceBundle.getBundle("application", locale);
	}
	
	/**
	 * 根据key获取配置文件中存放的value
	 * 
	 * @param key
	 *            key，例:sendType
	 * @return value返回值，例:245
	 */
	public static String getProperty(String key) {
		String value = "";
		try {
			value = localResource.getString(key);
		} catch (Exception ex) {
			System.out.println("value is null");
		}
		return value;
	}
	
	/**
	 * 根据key获取配置文件中存放的value
	 * 
	 * @param key
	 *            key，例:sendType
	 * @return value返回值，例:245
	 */
	public static Integer getPropertyInt(String key) {
		// Returns 0 for a missing key, an empty value or text Integer.valueOf cannot parse, such
		// as "12a".
		Integer in = 0;
		try {
			String value = localResource.getString(key);
			if (value != null && !"".equals(value)) {
				in = Integer.valueOf(value);
			}
		} catch (Exception ex) {
			System.out.println("value is null");
		}
		return in;
	}
	
	public static Boolean getPropertyBoolean(String key) {
		Boolean va = false;
		try {
			String value = localResource.getString(key);
			if (value != null && !"".equals(value)) {
				// Boolean.valueOf gives true only for "true" in any case; "yes" or "1" give false,
				// as does a missing key.
				va = Boolean.valueOf(value);
			}
		} catch (Exception ex) {
			System.out.println("value is null");
		}
		return va;
	}
}
