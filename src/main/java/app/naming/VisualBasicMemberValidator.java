/*
 * Visual Basic checks of property and field modifiers. The base class's new, static, virtual,
 * sealed, abstract and override flags arrive as Shadows, Shared, Overridable, NotOverridable,
 * MustOverride and Overrides. Events accept any combination, and extern is not read.
 */
package app.naming;

/**
 * Visual Basic checks of attribute and property modifiers.
 */
public class VisualBasicMemberValidator extends ModelValidator {

	//~ Methods

	@Override
	protected void checkProperty(
			ImportList imports,
			boolean isShadows,
			boolean isShared,
			boolean isOverridable,
			boolean isNotOverridable,
			boolean isMustOverride,
			boolean isOverrides,
			boolean isExtern) {
		// A Shared member reports each conflicting keyword on its own; a non-Shared member gets at
		// most one combined message.
		if (isShared) {
			if (isMustOverride)
				imports.add(
					"'Shared' cannot be combined with 'MustOverride' on a declaration");

			if (isOverridable)
				imports.add(
					"'Shared' cannot be combined with 'Overridable' on a declaration");

			if (isNotOverridable)
				imports.add(
					"'Shared' cannot be combined with 'NotOverridable' on a declaration");
		} else {
			// Counts how many of the three overridability keywords are set. Example: Overridable
			// and MustOverride give 2, which adds one message, while a single keyword gives 1 and
			// passes.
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

		// This check is independent of the block above. With Shadows only Overrides is checked;
		// Overrides with Overridable is reported only when Shadows is absent.
		if (isShadows) {
			if (isOverrides) {
				imports.add("'Overrides' and 'Shadows' cannot be combined.");
			}
		} else if (isOverrides && isOverridable) {
			imports.add(
				"Methods declared 'Overrides' cannot be declared 'Overridable' because they are implicity overridable.");
		}
	}

	/**
	 * Events get no checks, so the list stays empty for them.
	 */
	@Override
	protected void checkEvent(
			ImportList imports,
			boolean isShadows,
			boolean isShared,
			boolean isOverridable,
			boolean isNotOverridable,
			boolean isMustOverride,
			boolean isOverrides,
			boolean isExtern) {
		// nothing to do here.
	}

	@Override
	protected void checkField(
			ImportList imports,
			boolean isConstant,
			boolean isReadOnly,
			boolean isVolatile,
			boolean isWithEvents,
			boolean isStorageMember,
			boolean isNew,
			boolean isShadow) {
		// A constant (the isFinal flag) reports ReadOnly and WithEvents separately, while a
		// non-constant reports only the pair. Volatile, new and shadow are not read.
		if (isConstant) {
			if (isReadOnly) {
				imports.add("'ReadOnly' is not valid on a constant declaration.");
			}

			if (isWithEvents) {
				imports.add("'WithEvents' is not valid on a constant declaration.");
			}
		} else if (isReadOnly && isWithEvents) {
			imports.add("'ReadOnly' is not valid on a WithEvents declaration.");
		}
	}
}
