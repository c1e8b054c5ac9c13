/*
 * Applies C# rules to a class: top-level visibility in the second pass, and sealed and abstract in
 * the first. checkTypeKind adds nothing, so the managed and value flags have no effect for C#.
 */
package app.naming;

/**
 * C# checks of class modifiers and visibility.
 */
public class CSharpTypeValidator
	extends TypeValidator {

	//~ Methods

	@Override
	protected void checkVisibility(
			ImportList imports,
			String visibility,
			boolean isManaged,
			boolean isValue,
			boolean isNested) {
		// Nested classes are not checked. A top-level class must have one of three exact,
		// case-sensitive strings, and a null visibility fails.
		if (!isNested) {
			boolean visibilityGood = false;

			// 'package' is accepted along with the two values named in the message.
			if ("public".equals(visibility)
				|| "internal".equals(visibility)
				|| "package".equals(visibility)) {
				visibilityGood = true;
			}

			if (!visibilityGood) {
				final String qualifiedName = imports.qualifiedNameFor("C#");
				imports.add(
						"Illegal visibility for the class " + qualifiedName
							+ ", only public or internal is permitted");
			}
		}
	}

	@Override
	protected void checkSealedAbstract(
			ImportList imports,
			boolean isSealed,
			boolean isAbstract,
			boolean isInterface) {
		// On an interface each modifier is reported on its own; on a class only the pair is
		// reported.
		if (isInterface) {
			if (isSealed) {
				imports.add("The modifier 'sealed' is not valid for this item");
			}
			if (isAbstract) {
				imports.add("The modifier 'abstract' is not valid for this item");
			}
		} else {
			if (isSealed && isAbstract) {
				final String qualifiedName = imports.qualifiedNameFor("C#");

				imports.add(
						"'" + qualifiedName
							+ "' cannot be both abstract and sealed");
			}
		}
	}

	@Override
	protected void checkTypeKind(
			ImportList imports,
			boolean isSealed,
			boolean isAbstract,
			boolean isManaged,
			boolean isValue) {
	}
}
