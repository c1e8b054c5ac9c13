/*
 * Base of the per-language parameter checks. resolveFirst accepts two wrapper kinds, full
 * parameter details and the helper used for return values, and runs the modifier hook and then the
 * default-value hook on one new list. Any other wrapper gets an empty list instead of an
 * exception. resolveSecond returns an empty list, and getProvider creates the static provider on
 * first use.
 */
package app.naming;

import app.dotnet.ext.ParameterDetail;
import app.dotnet.ext.ParameterDetailHelper;
import app.mapping3.Resolver;
import app.model.wrapper.ModelWrapper;
import app.model.ModelElement3;

/**
 * Checks the modifiers and default values of parameters.
 */
public abstract class ParameterValidator implements Resolver {

	//~ Static fields/initializers

	private static LanguageValidatorProvider provider;

	//~ Methods

	public ImportList resolveFirst(ModelElement3 topic, ModelWrapper m) {
		ImportList result = new ImportList(topic);

		// instanceof is false for null, so a null wrapper gives an empty list.
		if (m instanceof ParameterDetail) {
			ParameterDetail model = (ParameterDetail) m;
			final boolean isOptional = model.isOptional(topic);

			checkParameterModifiers(
					result,
					model.isInOut(topic),
					model.isByVal(topic),
					model.isParamArray(topic),
					model.isOut(topic),
					isOptional);

			// The default-value check runs after the modifier check, so its message comes last.
			checkParameterDefault(result, isOptional, model.getDefaultValue(topic));
		} else if (m instanceof ParameterDetailHelper) {
			ParameterDetailHelper model = (ParameterDetailHelper) m;
			final boolean isOptional = model.isOptional(topic);

			// The helper path passes false for both in/out and out, so the C# ref and out
			// conflicts can never be reported here; only the ParamArray, ByVal and Optional checks
			// can fire.
			checkParameterModifiers(
					result,
					false,
					model.isByVal(topic),
					model.isParamArray(topic),
					false,
					isOptional);

			checkParameterDefault(result, isOptional, model.getDefaultValue(topic));
		}

		// The list is returned even when neither branch ran.
		return result;
	}

	public ImportList resolveSecond(ModelElement3 topic, ModelWrapper m) {
		ImportList result = new ImportList(topic);

		return result;
	}

	protected abstract void checkParameterDefault(
			ImportList imports,
			boolean isOptional,
			String defaultValue);

	protected abstract void checkParameterModifiers(
			ImportList imports,
			boolean isInOut,
			boolean isByVal,
			boolean isParamArray,
			boolean isOut,
			boolean isOptional);

	public static LanguageValidatorProvider getProvider() {
		if (provider == null) {
			provider = new ParameterValidatorProvider();
		}

		return provider;
	}
}
