/*
 * Keeps Variable elements registered with the shared ListenerRegistry: add and remove pass one
 * straight through, and updateParameter registers it only when initGuiProps is true.
 */
package model.sync;

import app.model3.Variable;
import app.model.ModelElement3;
import app.dispatch4.ListenerRegistry;

public class ParameterUpdater extends ElementUpdater {

	public ParameterUpdater(UpdateContext context) {
		super(context);
	}

	void addParameter(Variable field2) {
		ListenerRegistry.getInstance().add(field2);
	}

	void removeParameter(Variable field2) {
		ListenerRegistry.getInstance().remove(field2);
	}

	public void updateParameter(Variable parameter, ModelElement3 modelElement,
			boolean initGuiProps) {
		if ( initGuiProps)
			ListenerRegistry.getInstance().add(parameter);
	}
}
