package orm.codemodel;

/**
 * Flag bits of the generated code model's operations, kept apart from their
 * java.lang.reflect.Modifier bits (TypeInfo's flags, the C# writer's translation flags).
 */
public final class Modifiers {
	/** The operation overrides or implements one of a supertype: the flag written "override". */
	public static final int OVERRIDE = 0x10;

	private Modifiers() {
	}
}
