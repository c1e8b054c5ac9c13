/*
 * Keeps Parameter2 elements registered with the shared ListenerRegistry: add and remove pass one
 * straight through, and updateAttribute registers it only when initGuiProps is true.
 */
package model.sync;

import app.model3.Parameter2;
import app.model.ModelElement3;
import app.dispatch4.ListenerRegistry;

public class AttributeUpdater extends ElementUpdater {

	public AttributeUpdater(UpdateContext context) {
		super(context);
	}
	
	void addAttribute(Parameter2 field2) {
		ListenerRegistry.getInstance().add(field2);
	}

	void removeAttribute(Parameter2 field2) {
		ListenerRegistry.getInstance().remove(field2);
	}

	public void updateAttribute(Parameter2 attribute, ModelElement3 modelElement,
			boolean initGuiProps) {
		if ( initGuiProps)
			ListenerRegistry.getInstance().add(attribute);
	}
}
