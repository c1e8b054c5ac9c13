/*
 * Registers one new logging listener with the given repository per call.
 */
package app.binding2;

import app.model.ModelRepository2;

public class ModelListeners {

	public static void attachListener(ModelRepository2 repos) {
		repos.addListener(new ModelLogListener());

	}

}
