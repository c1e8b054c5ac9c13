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

	/** The modifier bits as code writes them, for a class: "public static". */
	public static String toClassText(int modifiers) {
		return Modifier.toString(modifiers);
	}

	public static String toMethodText(int modifiers) {
		return Modifier.toString(modifiers & ~(IMPLICIT | EXPLICIT | UNARY_OPERATOR | BINARY_OPERATOR));
	}

	// The .NET and C++ modifiers of an operation. Extern and synchronized are the native and
	// synchronized bits of java.lang.reflect.Modifier; the others are bits that neither a Java method
	// nor the .NET visibility (internal 0x2000, protected internal 0x4000) uses.

	public static final int IMPLICIT = 0x40;
	public static final int EXPLICIT = 0x80;
	public static final int UNARY_OPERATOR = 0x200;
	public static final int BINARY_OPERATOR = 0x800;
	public static final int EXTERN = Modifier.NATIVE;
	public static final int SYNCHRONIZED = Modifier.SYNCHRONIZED;
	public static final int SHADOW = 0x1000;
	public static final int VIRTUAL = 0x8000;
	public static final int OVERRIDE = 0x10000;
	public static final int UNICODE = 0x20000;
	public static final int AUTO = 0x40000;
	public static final int ANSI = 0x80000;
	public static final int UNSAFE = 0x100000;
	public static final int CONST = 0x200000;
	public static final int WITH_LINKAGE = 0x400000;
	public static final int OVERLOAD = 0x800000;
	public static final int FRIEND = 0x1000000;
	public static final int INLINE = 0x2000000;
	public static final int CONSTRUCTOR = 0x4000000;
	public static final int DESTRUCTOR = 0x8000000;
	public static final int OPERATOR = 0x10000000;
	public static final int FIRST_METHOD_KIND = 0x20000000;
	public static final int SECOND_METHOD_KIND = 0x40000000;
	public static final int THIRD_METHOD_KIND = 0x80000000;

	/** Every .NET modifier bit; mergeModifiers keeps the other bits of a word. */
	public static final int DOTNET_MODIFIERS = IMPLICIT | EXPLICIT | UNARY_OPERATOR | BINARY_OPERATOR | EXTERN | SYNCHRONIZED | SHADOW | VIRTUAL | OVERRIDE | UNICODE | AUTO | ANSI | UNSAFE | CONST | WITH_LINKAGE | OVERLOAD | FRIEND | INLINE | CONSTRUCTOR | DESTRUCTOR | OPERATOR | FIRST_METHOD_KIND | SECOND_METHOD_KIND | THIRD_METHOD_KIND;

	public static boolean isImplicit(int modifiers) {
		return (modifiers & IMPLICIT) != 0;
	}

	public static boolean isExplicit(int modifiers) {
		return (modifiers & EXPLICIT) != 0;
	}

	public static int setUnaryOperator(int modifiers, boolean set) {
		return with(modifiers, UNARY_OPERATOR, set);
	}

	public static int setBinaryOperator(int modifiers, boolean set) {
		return with(modifiers, BINARY_OPERATOR, set);
	}

	public static boolean isExtern(int modifiers) {
		return (modifiers & EXTERN) != 0;
	}

	public static int setExtern(int modifiers, boolean set) {
		return with(modifiers, EXTERN, set);
	}

	public static int setSynchronized(int modifiers, boolean set) {
		return with(modifiers, SYNCHRONIZED, set);
	}

	public static boolean isShadow(int modifiers) {
		return (modifiers & SHADOW) != 0;
	}

	public static int setShadow(int modifiers, boolean set) {
		return with(modifiers, SHADOW, set);
	}

	public static boolean isVirtual(int modifiers) {
		return (modifiers & VIRTUAL) != 0;
	}

	public static int setVirtual(int modifiers, boolean set) {
		return with(modifiers, VIRTUAL, set);
	}

	public static boolean isOverride(int modifiers) {
		return (modifiers & OVERRIDE) != 0;
	}

	public static int setOverride(int modifiers, boolean set) {
		return with(modifiers, OVERRIDE, set);
	}

	public static boolean isUnicode(int modifiers) {
		return (modifiers & UNICODE) != 0;
	}

	public static int setUnicode(int modifiers, boolean set) {
		return with(modifiers, UNICODE, set);
	}

	public static boolean isAuto(int modifiers) {
		return (modifiers & AUTO) != 0;
	}

	public static int setAuto(int modifiers, boolean set) {
		return with(modifiers, AUTO, set);
	}

	public static boolean isAnsi(int modifiers) {
		return (modifiers & ANSI) != 0;
	}

	public static int setAnsi(int modifiers, boolean set) {
		return with(modifiers, ANSI, set);
	}

	public static boolean isUnsafe(int modifiers) {
		return (modifiers & UNSAFE) != 0;
	}

	public static int setUnsafe(int modifiers, boolean set) {
		return with(modifiers, UNSAFE, set);
	}

	public static boolean isConst(int modifiers) {
		return (modifiers & CONST) != 0;
	}

	public static int setConst(int modifiers, boolean set) {
		return with(modifiers, CONST, set);
	}

	public static boolean isWithLinkage(int modifiers) {
		return (modifiers & WITH_LINKAGE) != 0;
	}

	public static boolean isOverload(int modifiers) {
		return (modifiers & OVERLOAD) != 0;
	}

	public static int setOverload(int modifiers, boolean set) {
		return with(modifiers, OVERLOAD, set);
	}

	public static boolean isFriend(int modifiers) {
		return (modifiers & FRIEND) != 0;
	}

	public static int setFriend(int modifiers, boolean set) {
		return with(modifiers, FRIEND, set);
	}

	public static boolean isInline(int modifiers) {
		return (modifiers & INLINE) != 0;
	}

	public static int setInline(int modifiers, boolean set) {
		return with(modifiers, INLINE, set);
	}

	public static int setConstructor(int modifiers, boolean set) {
		return with(modifiers, CONSTRUCTOR, set);
	}

	public static int setDestructor(int modifiers, boolean set) {
		return with(modifiers, DESTRUCTOR, set);
	}

	public static int setOperator(int modifiers, boolean set) {
		return with(modifiers, OPERATOR, set);
	}

	public static boolean isFirstMethodKind(int modifiers) {
		return (modifiers & FIRST_METHOD_KIND) != 0;
	}

	public static boolean isSecondMethodKind(int modifiers) {
		return (modifiers & SECOND_METHOD_KIND) != 0;
	}

	public static boolean isThirdMethodKind(int modifiers) {
		return (modifiers & THIRD_METHOD_KIND) != 0;
	}

	/** The previous modifiers with the .NET modifier bits taken from the new ones. */
	public static int mergeModifiers(int previous, int modifiers) {
		return (previous & ~DOTNET_MODIFIERS) | (modifiers & DOTNET_MODIFIERS);
	}
}
