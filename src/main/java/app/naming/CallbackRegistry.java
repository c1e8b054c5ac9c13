package app.naming;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/** Resolves model elements into the keys their references store. */
public class CallbackRegistry {

	private CallbackRegistry() {
	}

	/** The id of the element, which the repository finds it by; null when the repository lacks it. */
	public static String resolve(ModelElement3 element, ModelRepository2 environment) {
		if (element == null) {
			return null;
		}
		return environment == null || environment.getModelElementById(element.getId()) == element ? element.getId() : null;
	}
}
