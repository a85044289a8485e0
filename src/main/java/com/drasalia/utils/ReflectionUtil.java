/*
 * Reads and writes object members by reflection: it calls a public method by name, follows a
 * dotted getter chain, reads or sets a field found by searching up the class hierarchy, and builds
 * an Intent from a class name. Failures are logged or printed and become null or a no-op rather
 * than being thrown.
 */
package com.drasalia.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {

	/**
	 * 通过传入的对象、方法名和参数来执行对象中含有的方法
	 *
	 * @param object
	 *            要执行方法的对象
	 * @param methodName
	 *            要执行的方法名
	 * @param args
	 *            要执行方法的参数
	 */
	public static Object invokeMethod(Object object, String methodName,
			Object[] args) {
		Object result;
		if (object == null || TextUtils.isEmpty(methodName)) {
			return null;
		}
		Class<?> c = object.getClass();
		try {
			// Parameter types come from the runtime classes of args, so a method declared with a
			// supertype or primitive parameter does not match. A null element makes getClass()
			// throw, and the generic catch turns that into null. Null args looks up a no-argument
			// method.
			Class[] parameterTypes = null;
			if (args != null) {
				parameterTypes = new Class[args.length];
				for (int i = 0; i < args.length; i++) {
					parameterTypes[i] = args[i].getClass();
				}
			}
			// getMethod only sees public methods, including inherited ones; setAccessible does not
			// widen that search.
			Method method = c.getMethod(methodName, parameterTypes);
			method.setAccessible(true);
			result = method.invoke(object, args);
		} catch (NoSuchMethodException e) {
			Log.i("reflect", "method " + methodName + " not found in " + object.getClass().getName());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}


	public static Object getFieldValue(Object object, String fieldName) {
		if (object == null || TextUtils.isEmpty(fieldName)) {
			return null;
		}
		Class<?> c = object.getClass();

		// Tries getDeclaredField on each class from the runtime class up to, but not including,
		// Object, so private superclass fields are found. For example, a field declared in the
		// parent first throws NoSuchFieldException, then c becomes the parent and the lookup
		// succeeds.
		while (c != Object.class) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(object);
			} catch (Exception e) {
				e.printStackTrace();
				c = c.getSuperclass();
			}
		}

		// Reached only when no class below Object declares the field.
		Log.e("reflect", "get field " + fieldName + " not found in " + object.getClass().getName());
		return null;
	}

	/**
	 * Uses the same upward search as getFieldValue and returns silently if no class declares the
	 * field.
	 */
	public static void setFieldValue(Object object, String fieldName, Object value) {
		if (object == null || TextUtils.isEmpty(fieldName)) {
			return;
		}
		Class<?> c = object.getClass();

		while (c != Object.class) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				field.set(object, value);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				c = c.getSuperclass();
			}
		}
	}

	/**
	 * 按以"."分隔的属性链依次调用对应的getter方法取值
	 * 
	 * @param propertyPath
	 *            属性链，如 "a.b.c"
	 * @param object
	 *            取值的起始对象
	 */
	public static Object invokeMethod(String propertyPath, Object object) {
		if (null == object) {
			return null;
		}
		try {
			// For "a.b", getA() is invoked on object, then the method recurses with "b" on the
			// result; a null intermediate ends the chain with null through the check at the top.
			if (!propertyPath.contains(".")) {
				String methodName = "get" + getMethodName(propertyPath);
				return object.getClass().getMethod(methodName).invoke(object);
			} else {
				String methodName = "get" + getMethodName(propertyPath.substring(0, propertyPath.indexOf(".")));
				Method method = object.getClass().getMethod(methodName);
				Object result = method.invoke(object);
				propertyPath = propertyPath.substring(propertyPath.indexOf(".") + 1);
				return invokeMethod(propertyPath, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 将生成的字符串的第一个字母转换成大写
	 */
	private static String getMethodName(String fildeName) {
		byte[] items = fildeName.getBytes();
		// Shifts the first byte by the distance from 'a' to 'A', so "name" becomes "Name" and the
		// caller asks for getName.
		items[0] = (byte) ((char) items[0] - 'a' + 'A');
		return new String(items);
	}

	/**
	 * If the class cannot be loaded, the error is printed and an Intent with no component set is
	 * returned.
	 */
	public static Intent getIntent(Context context, String activityStr) {
		Intent intent = new Intent();
		try {
			intent.setClass(context, Class.forName(activityStr));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

}
