/*
 * Applies C# rules to operation modifiers, adding a message to the ImportList for each conflict.
 * The rules and messages match the C# property checks. MethodValidator calls checkMethodModifiers
 * before checkMethodExtern, and both write to the same list.
 */
package app.naming;

/**
 * C# checks of operation modifiers.
 */
public class CSharpMethodValidator extends MethodValidator {

	//~ Methods

	@Override
	protected void checkMethodExtern(
			ImportList imports,
			boolean isExtern,
			boolean isAbstract) {
		final String qualifiedName = imports.qualifiedNameFor("C#");

		if (isExtern && isAbstract) {
			imports.add("'" + qualifiedName + "' cannot be both extern and abstract");
		}
	}

	@Override
	protected void checkMethodModifiers(
			ImportList imports,
			boolean isStatic,
			boolean isVirtual,
			boolean isAbstract,
			boolean isSealed,
			boolean isNew,
			boolean isOverride) {
		final String qualifiedName = imports.qualifiedNameFor("C#");

		// A static operation skips the abstract-and-sealed check, so this block adds at most one
		// message.
		if (isStatic) {
			if (isVirtual || isAbstract || isOverride) {
				imports.add(
						"A static member '" + qualifiedName
							+ "' cannot be marked as override, virtual or abstract");
			}
		} else {
			if (isAbstract && isSealed) {
				imports.add(
						"'" + qualifiedName + "' cannot be both abstract and sealed");
			}
		}

		if (isOverride) {
			if (isNew || isVirtual) {
				imports.add(
						"A member '" + qualifiedName
							+ "' marked as override cannot be marked as new or virtual");
			}
		} else {
			// Sealed without override is reported whether or not the operation is static.
			if (isSealed) {
				imports.add(
						"'" + qualifiedName + "' cannot be sealed because it is not an override");
			}
		}
	}
}
