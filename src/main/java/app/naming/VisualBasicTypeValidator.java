/*
 * Visual Basic class checks: top-level visibility in the second pass, and NotInheritable and
 * MustInherit, which are the base's sealed and abstract, in the first. The kind check adds
 * nothing, so the managed and value flags have no effect.
 */
package app.naming;

/**
 * Visual Basic checks of class modifiers and visibility.
 */
public class VisualBasicTypeValidator
	extends TypeValidator {

	//~ Methods

	@Override
	protected void checkVisibility(
			ImportList imports,
			String visibility,
			boolean isManaged,
			boolean isValue,
			boolean isNested) {
		// Same rule as C#: nested classes are skipped, and a top-level class must be exactly
		// public, internal or package, with null failing.
		if (!isNested) {
			boolean visibilityGood = false;

			if ("public".equals(visibility)
				|| "internal".equals(visibility)
				|| "package".equals(visibility)) {
				visibilityGood = true;
			}

			if (!visibilityGood) {
				final String qualifiedName = imports.qualifiedNameFor("Visual Basic");
				imports.add(
						"Illegal visibility for the class " + qualifiedName
							+ ", only public or internal is permitted");
			}
		}
	}

	@Override
	protected void checkSealedAbstract(
			ImportList imports,
			boolean notInheritable,
			boolean mustInherit,
			boolean isInterface) {
		// On an interface each keyword is reported on its own; on a class only the pair is
		// reported.
		if (isInterface) {
			if (notInheritable) {
				imports.add("'NotInheritable' is not valid on an Interface declaration.");
			}
			if (mustInherit) {
				imports.add("'MustInheritable' is not valid on an Interface declaration.");
			}
		} else {
			if (notInheritable && mustInherit) {
				imports.add("'MustInherit' and 'NotInheritable' cannot be combined.");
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
