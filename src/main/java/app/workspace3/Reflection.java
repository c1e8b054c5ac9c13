/*
 * Looks up classes and public members by name through the class loader that loaded Reflection, so
 * it sees the classes visible to this code.
 */
package app.workspace3;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {

	private static ClassLoader classLoader;

	static {
		classLoader = Reflection.class.getClassLoader ();
	}

	public static final Class loadClass (String className) throws ClassNotFoundException {
		// Throws ClassNotFoundException for a missing class; JavaProjects relies on that to detect
		// JDT.
		return classLoader.loadClass (className);
	}

	public static final Field getField (String className, String fieldName)
			throws ClassNotFoundException, SecurityException, NoSuchFieldException {
		Class cls = loadClass (className);
		// Class.getField finds only public fields, including inherited ones.
		return cls == null ? null : cls.getField (fieldName);
	}

	public static final Method getMethod (String className, String methodName, Class[] params)
			throws ClassNotFoundException, SecurityException, NoSuchMethodException {
		Class cls = loadClass (className);
		return cls == null ? null : cls.getMethod (methodName, params);
	}

	public static final Object getStaticFieldValue (String className, String fieldName)
			throws SecurityException, ClassNotFoundException, NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		Field field = getField (className, fieldName);
		// A null target makes Field.get read a static field.
		return field == null ? null : field.get (null);
	}

}
