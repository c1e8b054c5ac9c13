package app.naming;

/**
 * C# checks of parameter modifiers.
 */
public class CSharpParameterValidator extends ParameterValidator {

	//~ Methods

	@Override
	protected void checkParameterDefault(
			ImportList imports,
			boolean isOptional,
			String defaultValue) {
		// nothing to do for c#.
	}

	@Override
	protected void checkParameterModifiers(
			ImportList imports,
			boolean isInOut,
			boolean isByVal,
			boolean isParamArray,
			boolean isOut,
			boolean isOptional) {
		// A params parameter is checked only against ref/out; an ordinary parameter only for
		// having both ref and out.
		if (isParamArray) {
			// parameter is a params.
			if (isInOut || isOut) {
				imports.add("The params parameter cannot be declared as ref or out.");
			}
		} else {
			// not a params parameter
			if (isInOut && isOut) {
				imports.add("The parameter cannot be declared as ref and out.");
			}
		}
	}
}
