package app.dotnet;

import java.lang.reflect.Modifier;

/**
 * Reads and changes single modifier bits of a code element's modifier word; the access, static
 * and abstract bits are those of java.lang.reflect.Modifier.
 */
public final class DotNetModifierNames {

	private DotNetModifierNames() {
	}

	private static int with(int modifiers, int bit, boolean set) {
		return set ? modifiers | bit : modifiers & ~bit;
	}

	public static boolean isPrivate(int modifiers) {
		return Modifier.isPrivate(modifiers);
	}

	public static int setPrivate(int modifiers, boolean set) {
		return with(modifiers, Modifier.PRIVATE, set);
	}

	public static boolean isProtected(int modifiers) {
		return Modifier.isProtected(modifiers);
	}

	public static int setProtected(int modifiers, boolean set) {
		return with(modifiers, Modifier.PROTECTED, set);
	}

	public static boolean isStatic(int modifiers) {
		return Modifier.isStatic(modifiers);
	}

	public static int setStatic(int modifiers, boolean set) {
		return with(modifiers, Modifier.STATIC, set);
	}

	public static int withStatic(int modifiers, boolean set) {
		return setStatic(modifiers, set);
	}

	public static boolean isAbstract(int modifiers) {
		return Modifier.isAbstract(modifiers);
	}

	public static int setAbstract(int modifiers, boolean set) {
		return with(modifiers, Modifier.ABSTRACT, set);
	}

	public static int withAbstract(int modifiers, boolean set) {
		return setAbstract(modifiers, set);
	}

	/** The modifier bits as code writes them, for a class or a method: "public static". */
	public static String toClassText(int modifiers) {
		return Modifier.toString(modifiers);
	}

	public static String toMethodText(int modifiers) {
		return Modifier.toString(modifiers);
	}
}
