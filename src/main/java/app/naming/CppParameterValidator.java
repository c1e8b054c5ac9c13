package app.naming;

/**
 * C++ parameters are not checked.
 */
public class CppParameterValidator extends ParameterValidator {

	//~ Methods

	@Override
	protected void checkParameterDefault(
			ImportList imports,
			boolean isOptional,
			String defaultValue) {
		// nothing to do for cpp.
	}

	/**
	 * C++ parameters pass with no errors whatever flags are set.
	 */
	@Override
	protected void checkParameterModifiers(
			ImportList imports,
			boolean isInOut,
			boolean isByVal,
			boolean isParamArray,
			boolean isOut,
			boolean isOptional) {
		// nothing to do for cpp.
	}
}
