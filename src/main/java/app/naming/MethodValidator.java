/*
 * Base of the per-language operation checks. resolveFirst reads the modifier flags from the
 * wrapper and passes them to two subclass hooks, which write messages into one new ImportList.
 * resolveSecond does no checks. getProvider creates, on first use, the shared provider that maps a
 * language to the matching subclass.
 */
package app.naming;

import app.dotnet.ext.OperationDetail;
import app.mapping3.Resolver;
import app.model.wrapper.ModelWrapper;
import app.model.ModelElement3;

/**
 * Checks the modifiers of operations.
 */
public abstract class MethodValidator implements Resolver {

	//~ Static fields/initializers

	private static LanguageValidatorProvider provider;

	//~ Methods

	public ImportList resolveFirst(ModelElement3 topic, ModelWrapper m) {
		// The cast throws ClassCastException if the wrapper is not an OperationDetail.
		OperationDetail model = (OperationDetail) m;
		ImportList result = new ImportList(topic);
		final boolean isStatic = model.isStatic(topic);
		final boolean isSealed = model.isSealed(topic);
		final boolean isVirtual = model.isVirtual(topic);
		final boolean isAbstract = model.isAbstract(topic);
		// Modifiers are checked before extern, so their messages come first in the list;
		// isAbstract is read once and passed to both hooks.
		checkMethodModifiers(
				result,
				isStatic,
				isVirtual,
				isAbstract,
				isSealed,
				model.isNew(topic),
				model.isOverride(topic));

		checkMethodExtern(result, model.isExtern(topic), isAbstract);

		return result;
	}

	/**
	 * This pass always returns an empty list for the element.
	 */
	public ImportList resolveSecond(ModelElement3 topic, ModelWrapper m) {
		ImportList result = new ImportList(topic);

		return result;
	}

	protected abstract void checkMethodModifiers(
			ImportList imports,
			boolean isStatic,
			boolean isVirtual,
			boolean isAbstract,
			boolean isSealed,
			boolean isNew,
			boolean isOverride);

	protected abstract void checkMethodExtern(
			ImportList imports,
			boolean isExtern,
			boolean isAbstract);

	/**
	 * The provider is static, so one instance serves every subclass and caller.
	 */
	public static LanguageValidatorProvider getProvider() {
		if (provider == null) {
			provider = new MethodValidatorProvider();
		}

		return provider;
	}
}
