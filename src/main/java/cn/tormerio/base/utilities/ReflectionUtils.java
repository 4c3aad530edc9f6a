package cn.tormerio.base.utilities;

import java.lang.reflect.Method;

public final class ReflectionUtils {
	/** The public method, own or inherited, of the object's class. */
	public static Method getMethod(Object object, String name, Class<?>... types) throws NoSuchMethodException {
		return object.getClass().getMethod(name, types);
	}
}
