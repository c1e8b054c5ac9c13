/*
 * Routes a model element to language-specific checks. The element's model type picks a provider,
 * the repository's language picks a validator from that provider, and the validator fills an
 * ImportList. validate runs the first pass and validateSubset the second, and the typed methods
 * forward to one of them. Neither returns null: a missing repository, an unknown model type or an
 * unknown language gives an empty list.
 */
package app.naming;

import java.util.WeakHashMap;

import app.mapping3.Resolver;
import app.model.wrapper.ModelWrapper;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.Logger;

/**
 * Validator registry.  Validates multiple model types depending on
 * the metatype of the validated model type and the language selected
 * for the model.
 */
public class ValidatorRegistry {

	//~ Instance fields

	private WeakHashMap validators;

	//~ Constructors

	public ValidatorRegistry() {
		// Keys are the four model-type strings that getModelType() is matched against. Values are
		// the static providers of the validator base classes, so every registry shares them.
		this.validators = new WeakHashMap();

		validators.put(
				"Parameter",
				ParameterValidator.getProvider());

		validators.put(
				"Operation",
				MethodValidator.getProvider());

		validators.put(
				"Attribute",
				ModelValidator.getProvider());

		validators.put(
				"Class",
				TypeValidator.getProvider());

	}

	//~ Methods

	public ImportList validate(ModelElement3 topic, ModelWrapper m) {
		ModelRepository2 model = topic.getModelRepository();

		// An element without its own repository falls back to its parent's; only one level is
		// tried.
		if (model == null) {
			ModelElement3 parent = topic.getParent();

			if (parent != null) {
				model = parent.getModelRepository();
			}
		}

		ImportList result = null;

		if (model != null) {
			// Types other than Parameter, Operation, Attribute and Class get no checks, only a
			// debug message.
			LanguageValidatorProvider maker =
				(LanguageValidatorProvider) validators.get(topic.getModelType());

			if (maker != null) {
				Resolver worker = maker.forLanguage(model.getLanguage());

				// forLanguage returns null for a language it doesn't know, and then no
				// validation runs.
				if (worker != null) {
					// The cast in each validator expects the wrapper type that matches the model
					// type; a mismatch throws ClassCastException.
					result = worker.resolveFirst(topic, m);
				}
			} else {
				Logger.debug(
						"unable to find validator for "
							+ topic.getModelType());
			}
		}

		// Every path that produced no list ends here with an empty one for the element.
		if (result == null) {
			result = new ImportList(topic);
		}

		return result;
	}

	/**
	 * Same lookup as validate, but runs the second pass. Only the class validators add messages
	 * there; the others return empty lists.
	 */
	public ImportList validateSubset(ModelElement3 topic, ModelWrapper m) {
		ModelRepository2 model = topic.getModelRepository();

		if (model == null) {
			ModelElement3 parent = topic.getParent();

			if (parent != null) {
				model = parent.getModelRepository();
			}
		}

		ImportList result = null;

		if (model != null) {
			LanguageValidatorProvider maker =
				(LanguageValidatorProvider) validators.get(topic.getModelType());

			if (maker != null) {
				Resolver worker = maker.forLanguage(model.getLanguage());

				if (worker != null) {
					// resolveSecond of the class validators reads the wrapper as a
					// DotNetClassExtension.
					result = worker.resolveSecond(topic, m);
				}
			} else {
				Logger.debug(
						"unable to find validator for "
							+ topic.getModelType());
			}
		}

		if (result == null) {
			result = new ImportList(topic);
		}

		return result;
	}

	/** The second pass over a class: its visibility. */
	public ImportList validateClassVisibility(ModelElement3 topic, app.dotnet.ext.DotNetClassExtension m) {
		return validateSubset(topic, (ModelWrapper) m);
	}

	/** The first pass over a class: sealed, abstract and its kind. */
	public ImportList validateClassAbstract(ModelElement3 topic, app.dotnet.ext.DotNetClassExtension m) {
		return validate(topic, (ModelWrapper) m);
	}

	/**
	 * Fields, properties and events share the Attribute entry, and the wrapper must be a
	 * DotNetPropertyExtension once it reaches ModelValidator.
	 */
	public ImportList validateFieldModifiers(ModelElement3 topic, ModelWrapper m) {
		return validate(topic, m);
	}

	/**
	 * Reaches the operation checks only when the element's model type is Operation.
	 */
	public ImportList validateOperationModifiers(ModelElement3 topic, app.dotnet.ext.OperationDetail m) {
		return validate(topic, (ModelWrapper) m);
	}

	public ImportList validateParameterModifiers(ModelElement3 topic, app.dotnet.ext.ParameterDetail m) {
		return validate(topic, (ModelWrapper) m);
	}

	/**
	 * The helper goes through the same lookup, so it reaches the parameter checks only when the
	 * element's model type is Parameter.
	 */
	public ImportList validateReturnModifiers(ModelElement3 topic, app.dotnet.ext.ParameterDetailHelper m) {
		return validate(topic, (ModelWrapper) m);
	}
}
