/*
 * C++ checks of operation modifiers, based on the static, virtual, abstract and sealed flags; the
 * new and override flags are not read here. Extern is checked separately, against abstract only.
 */
package app.naming;

/**
 * C++ checks of operation modifiers.
 *
 * Static member functions cannot be virtual.
 */
public class CppMethodValidator extends MethodValidator {

	//~ Methods

	@Override
	protected void checkMethodModifiers(
			ImportList imports,
			boolean isStatic,
			boolean isVirtual,
			boolean isAbstract,
			boolean isSealed,
			boolean isNew,
			boolean isOverride) {
		final String qualifiedName = imports.qualifiedNameFor("C++");

		// A static operation can collect two messages at most. Example: static, abstract and
		// sealed without virtual gives the abstract message and the sealed message.
		if (isStatic) {
			if (isVirtual) {
				imports.add("'" + qualifiedName + "': virtual member functions cannot be static");
			}
			if (isAbstract) {
				imports.add("'" + qualifiedName + "': pure specifier only applies to virtual function - specifier ignored");
			}
			if (!isVirtual && isSealed) {
				imports.add("'" + qualifiedName + "': '__sealed' can only be used on non-pure virtual functions of a __gc class");
			}
		} else if (isAbstract) {
			if (isSealed) {
				imports.add("'" + qualifiedName + "': '__sealed' can only be used on non-pure virtual functions of a __gc class");
			}
		} else {
			// For a non-static, non-abstract operation, sealed is allowed only together with
			// virtual.
			if (!isVirtual && isSealed) {
				imports.add("'" + qualifiedName + "': '__sealed' can only be used on non-pure virtual functions of a __gc class");
			}
		}
	}

	@Override
	protected void checkMethodExtern(
			ImportList imports,
			boolean isExtern,
			boolean isAbstract) {
		if (isExtern && isAbstract) {
			// The name is looked up only when the message is needed.
			final String qualifiedName = imports.qualifiedNameFor("C++");

			imports.add("'" + qualifiedName + "' : 'extern' storage-class specific illegal on members");
		}
	}
}
