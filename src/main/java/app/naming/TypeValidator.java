/*
 * Base of the per-language class checks, split into two passes. resolveFirst checks sealed and
 * abstract against interface and then the managed and value kind; resolveSecond checks visibility.
 * Each pass builds its own ImportList, so callers receive the messages of the two passes
 * separately. getProvider creates the static provider on first use.
 */
package app.naming;

import app.dotnet.ext.DotNetClassExtension;
import app.mapping3.Resolver;
import app.model.wrapper.ModelWrapper;
import app.model.ModelElement3;
import app.util.Logger;

/**
 * Checks the modifiers and the visibility of classes.
 */
public abstract class TypeValidator implements Resolver {

	//~ Static fields/initializers

	private static LanguageValidatorProvider provider;

	//~ Methods

	public ImportList resolveFirst(ModelElement3 topic, ModelWrapper m) {
		// The cast throws ClassCastException for any other wrapper type; both passes need a
		// DotNetClassExtension.
		DotNetClassExtension model = (DotNetClassExtension) m;
		ImportList result = new ImportList(topic);

		// Sealed and abstract are read once and shared by both first-pass hooks.
		final boolean isSealed = model.isSealed(topic);
		final boolean isAbstract = model.isAbstract(topic);
		checkSealedAbstract(result, isSealed, isAbstract, model.isInterface(topic));

		// The debug line reads the managed and value flags, and they are read again below for
		// checkTypeKind.
		Logger.debug(
			"gc="+model.isManaged(topic) + "; value="+model.isValue(topic)+ " this="+this);

		// Kind messages follow the sealed and abstract messages in the same list.
		checkTypeKind(
				result,
				isSealed,
				isAbstract,
				model.isManaged(topic),
				model.isValue(topic));

		return result;
	}

	public ImportList resolveSecond(ModelElement3 topic, ModelWrapper m) {
		DotNetClassExtension model = (DotNetClassExtension) m;
		ImportList result = new ImportList(topic);

		// Visibility is passed as the wrapper's raw string, and the subclasses compare it with
		// exact literals.
		checkVisibility(
				result,
				model.getVisibility(topic),
				model.isManaged(topic),
				model.isValue(topic),
				model.isNested(topic));

		return result;
	}

	protected abstract void checkVisibility(
			ImportList imports,
			String visibility,
			boolean isManaged,
			boolean isValue,
			boolean isNested);

	protected abstract void checkSealedAbstract(
			ImportList imports,
			boolean isSealed,
			boolean isAbstract,
			boolean isInterface);

	protected abstract void checkTypeKind(
			ImportList imports,
			boolean isSealed,
			boolean isAbstract,
			boolean isManaged,
			boolean isValue);

	/**
	 * The provider is static, so one instance serves every subclass and caller.
	 */
	public static LanguageValidatorProvider getProvider() {
		if (provider == null) {
			provider = new TypeValidatorProvider();
		}
		return provider;
	}
}
