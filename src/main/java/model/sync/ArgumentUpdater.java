/*
 * Keeps type parameters registered with the shared ListenerRegistry: add and remove pass one
 * straight through, and updateArgument registers it only when initGuiProps is true.
 */
package model.sync;

import app.model3.TypeParameter2;
import app.model.ModelElement3;
import app.dispatch4.ListenerRegistry;

public class ArgumentUpdater extends ElementUpdater {

	public ArgumentUpdater(UpdateContext context) {
		super(context);
	}

	void addArgument(TypeParameter2 field2) {
		ListenerRegistry.getInstance().add(field2);
	}

	void removeArgument(TypeParameter2 field2) {
		ListenerRegistry.getInstance().remove(field2);
	}

	public void updateArgument(TypeParameter2 argument, ModelElement3 modelElement,
			boolean initGuiProps) {
		if ( initGuiProps)
			ListenerRegistry.getInstance().add(argument);
	}
}
