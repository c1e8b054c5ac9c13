package orm.codemodel;

/**
 * Modifier and flag bits of the generated code model. The modifier bits follow
 * java.lang.reflect.Modifier (0x400 is abstract); OVERRIDE is a flag bit above them.
 */
public final class Modifiers {
	public static final int PUBLIC = 0x1;
	public static final int PRIVATE = 0x2;
	public static final int PROTECTED = 0x4;
	public static final int STATIC = 0x8;
	public static final int FINAL = 0x10;
	public static final int ABSTRACT = 0x400;
	/** Flag of an operation that overrides or implements one of a supertype. */
	public static final int OVERRIDE = 0x10000;

	private Modifiers() {
	}
}
