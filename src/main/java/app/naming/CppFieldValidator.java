/*
 * C++ checks of attribute modifiers. Properties and events accept any combination, and fields are
 * checked for a single conflict. The isExtern parameter receives what ModelValidator passes as the
 * storage-member flag.
 */
package app.naming;

/**
 * C++ checks of attribute modifiers.
 */
public class CppFieldValidator extends ModelValidator {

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
		// nothing to do here.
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
		// nothing to do here.
	}

	@Override
	protected void checkField(
			ImportList imports,
			boolean isConstant,
			boolean isReadOnly,
			boolean isVolatile,
			boolean isWithEvents,
			boolean isExtern,
			boolean isNew,
			boolean isShadow) {
		final String qualifiedName = imports.qualifiedNameFor("C++");

		// A constant field that is also extern gets one message; every other combination passes.
		if (isConstant && isExtern) {
			imports.add("'" + qualifiedName + "' : illegal storage class");
		}
	}
}
