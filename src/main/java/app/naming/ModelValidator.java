/*
 * Base of the per-language attribute checks. resolveFirst picks exactly one hook by stereotype,
 * Property first, then Event, otherwise field, and the hook adds messages to a new ImportList that
 * is returned. resolveSecond returns an empty list. getProvider creates, on first use, the static
 * provider that maps a language to a subclass.
 */
package app.naming;

import app.dotnet.ext.DotNetPropertyExtension;
import app.mapping3.Resolver;
import app.model.wrapper.ModelWrapper;
import app.model.ModelElement3;

/**
 * Checks the modifiers of attributes, properties and events.
 */
public abstract class ModelValidator implements Resolver {

	//~ Static fields/initializers

	private static LanguageValidatorProvider provider;

	//~ Methods

	public ImportList resolveFirst(ModelElement3 topic, ModelWrapper m) {
		// The cast throws ClassCastException for any other wrapper type.
		DotNetPropertyExtension model = (DotNetPropertyExtension) m;
		ImportList result = new ImportList(topic);

		// Property is tested first, so an element with both stereotypes gets only the property
		// checks.
		if (model.hasStereotype(
					topic,
					"Property")) {
			// The hook's isNew slot receives isShadow and its isSealed slot receives isFinal;
			// subclasses see these values under their own parameter names.
			checkProperty(
					result,
					model.isShadow(topic),
					model.isStatic(topic),
					model.isVirtual(topic),
					model.isFinal(topic),
					model.isAbstract(topic),
					model.isOverride(topic),
					model.isExtern(topic));
		} else if (model.hasStereotype(
					topic,
					"Event")) {
			checkEvent(
					result,
					model.isShadow(topic),
					model.isStatic(topic),
					model.isVirtual(topic),
					model.isFinal(topic),
					model.isAbstract(topic),
					model.isOverride(topic),
					model.isExtern(topic));
		} else {
			// For fields, isFinal fills the isConstant slot and isStorageMember fills the sixth
			// slot, which the C++ subclass names isExtern; isNew and isShadow are both passed.
			checkField(
					result,
					model.isFinal(topic),
					model.isReadOnly(topic),
					model.isVolatile(topic),
					model.isWithEvents(topic),
					model.isStorageMember(topic),
					model.isNew(topic),
					model.isShadow(topic));
		}

		return result;
	}

	/**
	 * This pass always returns an empty list.
	 */
	public ImportList resolveSecond(ModelElement3 topic, ModelWrapper m) {
		ImportList result = new ImportList(topic);

		return result;
	}

	protected abstract void checkProperty(
			ImportList imports,
			boolean isNew,
			boolean isStatic,
			boolean isVirtual,
			boolean isSealed,
			boolean isAbstract,
			boolean isOverride,
			boolean isExtern);

	protected abstract void checkEvent(
			ImportList imports,
			boolean isNew,
			boolean isStatic,
			boolean isVirtual,
			boolean isSealed,
			boolean isAbstract,
			boolean isOverride,
			boolean isExtern);

	protected abstract void checkField(
			ImportList imports,
			boolean isConstant,
			boolean isReadOnly,
			boolean isVolatile,
			boolean isWithEvents,
			boolean isStorageMember,
			boolean isNew,
			boolean isShadow);

	/**
	 * The provider is static, so one instance serves every subclass and caller.
	 */
	public static LanguageValidatorProvider getProvider() {
		if (provider == null) {
			provider = new DefaultLanguageValidatorProvider();
		}

		return provider;
	}
}
