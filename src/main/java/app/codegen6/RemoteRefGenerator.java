/*
 * Specializes AbstractModel so that createComponent returns a MessageBeanComponent for the model
 * element. It takes the ClassWrapper from getClassWrapper() rather than from the owner's context,
 * as the other generators in this package do.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ComponentBase;
import app.ejb4.MessageBeanComponent;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.ClassWrapper;
import app.model3.Namespace;
import app.model.ModelElement3;

public class RemoteRefGenerator extends AbstractModel {
	public RemoteRefGenerator(ModelElement3 element, 
			Namespace namespace,
			ModificationTracker tracker,
			ElementSynchronizer sync) 
	{
		super(element, namespace, tracker, sync);
	}
	
	@Override
	protected ComponentBase createComponent() {
		ClassWrapper helper = getClassWrapper();
		return new MessageBeanComponent(getModelElement(), helper); 
	}

}
