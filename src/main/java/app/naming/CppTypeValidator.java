/*
 * C++ checks of class modifiers, in which the managed and value flags decide which rules apply.
 * The first pass checks sealed and abstract against interface, then the kind; the second checks
 * visibility, and only for managed or value classes.
 */
package app.naming;

/**
 * C++ checks of class modifiers and visibility.
 */
public class CppTypeValidator
	extends TypeValidator {

	//~ Methods

	@Override
	protected void checkVisibility(
			ImportList imports,
			String visibility,
			boolean isManaged,
			boolean isValue,
			boolean isNested) {
		// Unmanaged, non-value classes skip this check. Otherwise visibility must be exactly
		// 'public', 'private' or 'package', and null fails.
		if (isManaged || isValue) {
			boolean visibilityGood = false;

			if ("public".equals(visibility)
				|| "private".equals(visibility)
				|| "package".equals(visibility)) {
				visibilityGood = true;
			}

			if (!visibilityGood) {
				final String qualifiedName = imports.qualifiedNameFor("C++");
				imports.add(
						"Illegal visibility for the class " + qualifiedName
							+ ", only public or private is permitted");
			}
		}
	}

	@Override
	protected void checkSealedAbstract(
			ImportList imports,
			boolean isSealed,
			boolean isAbstract,
			boolean isInterface) {
		final String qualifiedName = imports.qualifiedNameFor("C++");

		// On an interface sealed and abstract are each reported; on a class only the pair is
		// reported.
		if (isInterface) {
			if (isSealed) {
				imports.add(
						"'" + qualifiedName
							+ "': '__sealed' can only be used on __gc classes and non-pure virtual functions of a __gc class");
			}
			if (isAbstract) {
				imports.add(
						"'" + qualifiedName
							+ "': '__abstract' can only be applied to a class or struct");
			}
		} else {
			if (isSealed && isAbstract) {
				imports.add(
						"'" + qualifiedName
							+ "': a class that is declared as '__abstract' cannot be a value nor can it be declared as '__sealed'");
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
		// A class flagged both managed and value gets one message, which has no element name,
		// whatever the other flags are. A class that is neither is reported only if it is sealed.
		// A class that is only managed or only value passes here.
		if (isManaged && isValue) {
			imports.add(
					"'__value' : '__gc' can only be applied to class, struct, interface, array or pointer");
		} else if (!isManaged && !isValue) {
			final String qualifiedName = imports.qualifiedNameFor("C++");

			if (isSealed) {
				imports.add(
						"'" + qualifiedName
							+ "': '__sealed' can only be used on __gc classes and non-pure virtual functions of a __gc class");
			}
		}
	}
}
