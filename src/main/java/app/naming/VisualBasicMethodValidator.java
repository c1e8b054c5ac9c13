/*
 * Visual Basic checks of operation modifiers. The base's static, virtual, abstract, sealed, new
 * and override flags arrive as Shared, Overridable, MustOverride, NotOverridable, Shadows and
 * Overrides. The rules match the VB property checks, and the Shared messages name a method
 * declaration.
 */
package app.naming;

/**
 * Visual Basic checks of operation modifiers.
 */
public class VisualBasicMethodValidator extends MethodValidator {

	//~ Methods

	@Override
	protected void checkMethodExtern(
			ImportList imports,
			boolean isExtern,
			boolean isAbstract) {
		// Extern corresponds to Declare and abstract to MustOverride; the message carries no
		// element name.
		if (isExtern && isAbstract) {
			final String qualifiedName = imports.qualifiedNameFor("Visual Basic");

			imports.add("'Declare' cannot be combined with 'MustOverride' on a method declaration");
		}
	}

	@Override
	protected void checkMethodModifiers(
			ImportList imports,
			boolean isShared,
			boolean isOverridable,
			boolean isMustOverride,
			boolean isNotOverridable,
			boolean isShadows,
			boolean isOverrides) {
		// A Shared operation reports each conflicting keyword separately.
		if (isShared) {
			if (isMustOverride)
				imports.add("'Shared' cannot be combined with 'MustOverride' on a method declaration");

			if (isOverridable)
				imports.add("'Shared' cannot be combined with 'Overridable' on a method declaration");

			if (isNotOverridable)
				imports.add("'Shared' cannot be combined with 'NotOverridable' on a method declaration");
		} else {
			// Counts the overridability keywords set. Example: NotOverridable alone gives 1 and
			// passes, and all three give 3, which still adds only one message.
			int countOfOverrides = 0;

			if (isOverridable) {
				countOfOverrides++;
			}
			if (isMustOverride) {
				countOfOverrides++;
			}
			if (isNotOverridable) {
				countOfOverrides++;
			}
			if (countOfOverrides > 1) {
				imports.add(
					"Only one of 'NotOverridable', 'MustOverride', or 'Overridable' can be specified.");
			}
		}

		// Shadows excludes Overrides, and without Shadows Overrides excludes Overridable. Example:
		// Shadows, Overrides and Overridable together give only the Shadows message.
		if (isShadows) {
			if (isOverrides) {
				imports.add("'Overrides' and 'Shadows' cannot be combined.");
			}
		} else if (isOverrides && isOverridable) {
			imports.add(
				"Methods declared 'Overrides' cannot be declared 'Overridable' because they are implicity overridable.");
		}
	}
}
