/*
 * Applies C# rules to the modifier flags of a property, event or field, adding one message to the
 * given ImportList for each rule that is broken. Events reuse the property rules unchanged, so
 * both report the same messages. The checks do not stop at the first hit: one member can collect
 * several messages, and nothing is returned or thrown.
 */
package app.naming;

/**
 * C# checks of attribute, property and event modifiers.
 */
public class CSharpMemberValidator extends ModelValidator {

	//~ Methods

	@Override
	protected void checkProperty(
			ImportList imports,
			boolean isNew,
			boolean isStatic,
			boolean isVirtual,
			boolean isSealed,
			boolean isAbstract,
			boolean isOverride,
			boolean isExtern) {
		// The name is fetched before any check so that every message can embed it, and it is
		// fetched even when no rule fires.
		final String qualifiedName = imports.qualifiedNameFor("C#");

		// The abstract-and-sealed check runs only for non-static members, so a static, abstract
		// and sealed member gets only the static message from this block.
		if (isStatic) {
			if (isVirtual || isAbstract || isOverride) {
				imports.add(
						"A static member '" + qualifiedName
							+ "' cannot be marked as override, virtual or abstract");
			}
		} else if (isAbstract && isSealed) {
			imports.add(
					"'" + qualifiedName + "' cannot be both abstract and sealed");
		}

		// Sealed without override is reported; with override, new or virtual is reported instead.
		// Example: sealed plus override plus new gives one message, the override one.
		if (isOverride) {
			if (isNew || isVirtual) {
				imports.add(
						"A member '" + qualifiedName
							+ "' marked as override cannot be marked as new or virtual");
			}
		} else if (isSealed) {
			imports.add(
					"'" + qualifiedName
						+ "' cannot be sealed because it is not an override");
		}

		// This check is independent of the two blocks above and can add a further message.
		if (isExtern && isAbstract) {
			imports.add("'" + qualifiedName + "' cannot be both extern and abstract");
		}
	}

	@Override
	protected void checkEvent(
			ImportList imports,
			boolean isNew,
			boolean isStatic,
			boolean isVirtual,
			boolean isSealed,
			boolean isAbstract,
			boolean isOverride,
			boolean isExtern) {
		// Events get exactly the property rules and messages.
		checkProperty(imports, isNew, isStatic, isVirtual, isSealed, isAbstract, isOverride, isExtern);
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
		final String qualifiedName = imports.qualifiedNameFor("C#");

		// For a constant, readonly, new (the shadow flag) and volatile each add their own message;
		// isNew is not consulted.
		if (isConstant) {
			if (isReadOnly)
				imports.add("The modifier 'readonly' is not valid for this item");

			if (isShadow)
				imports.add("The modifier 'new' is not valid for this item");

			if (isVolatile)
				imports.add("The modifier 'volatile' is not valid for this item");
		}

		// This also runs for constants, so a constant that is readonly and volatile gets three
		// messages: readonly, volatile and this one.
		if (isReadOnly && isVolatile) {
			imports.add(
					"'" + qualifiedName
						+ "': a field can not be both volatile and readonly");
		}
	}
}
