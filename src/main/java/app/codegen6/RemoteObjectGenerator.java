/*
 * Specializes AbstractModel so that its createComponent hook yields a RemoteObjectMethod for the
 * model element. The ClassWrapper is taken from the owner's context each time a component is
 * created.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ComponentBase;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.ClassWrapper;
import app.model3.Namespace;
import app.model.ModelElement3;

public class RemoteObjectGenerator extends AbstractModel {
	public RemoteObjectGenerator(ModelElement3 element, 
			Namespace namespace,
			ModificationTracker tracker,
			ElementSynchronizer sync) 
	{
		super(element, namespace, tracker, sync);
	}
	
	@Override
	protected ComponentBase createComponent() {
		ClassWrapper fw = owner.getContext().getClassWrapper();
		return new RemoteObjectMethod(this, getModelElement(), fw);
	}

}
