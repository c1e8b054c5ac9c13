/*
 * Visual Basic parameter checks: modifier conflicts first, then a required default value for
 * Optional parameters.
 */
package app.naming;

/**
 * Visual Basic checks of parameter modifiers and default values.
 */
public class VisualBasicParameterValidator extends ParameterValidator {

	//~ Methods

	@Override
	protected void checkParameterDefault(
			ImportList imports,
			boolean isOptional,
			String defaultValue) {
		// Only a null default is reported, and only for an Optional parameter.
		if (isOptional && defaultValue == null) {
			imports.add("Optional parameters must specify a default value.");
		}
	}

	@Override
	protected void checkParameterModifiers(
			ImportList imports,
			boolean isInOut,
			boolean isByVal,
			boolean isParamArray,
			boolean isOut,
			boolean isOptional) {
		// Exactly one branch applies. Optional is tested first, so an Optional ParamArray never
		// reaches the ByRef check; a ParamArray reports in/out (ByRef); any other parameter
		// reports ByVal with ByRef.
		if (isOptional) {
			if (isParamArray) {
				imports.add("'Optional' and 'ParamArray' cannot be combined.");
			}
		} else if (isParamArray) {
			if (isInOut) {
				imports.add("ParamArray parameters must be declared 'ByVal'.");
			}
		} else {
			if (isInOut && isByVal) {
				imports.add("'ByVal' and 'ByRef' can't be combined.");
			}
		}
	}
}
