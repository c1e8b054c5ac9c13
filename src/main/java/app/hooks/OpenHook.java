package app.hooks;

import app.dispatch.ModelDispatcher;
import app.dispatch.ModelHandler;
import app.model.ModelElement3;

/**
 * A handler that a commit hands to the import of the server's project once, when a hook is
 * pending: it takes each element as it is read, and leaves it as it is.
 */
public class OpenHook implements ModelHandler {

	public boolean handle(ModelElement3 model, ModelDispatcher dispatcher, Object arg) {
		return model != null;
	}
}
