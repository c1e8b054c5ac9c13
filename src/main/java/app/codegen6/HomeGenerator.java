/*
 * Specializes AbstractModel so that its createComponent hook yields a HomeMethod component for the
 * model element. The ClassWrapper is taken from the owner's context at the moment the component is
 * created.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ComponentBase;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.ClassWrapper;
import app.model3.Namespace;
import app.model.ModelElement3;

public class HomeGenerator extends AbstractModel {
	public HomeGenerator(ModelElement3 element, 
			Namespace namespace,
			ModificationTracker tracker,
			ElementSynchronizer sync) 
	{
		super(element, namespace, tracker, sync);
	}
	
	@Override
	protected ComponentBase createComponent() {
		ClassWrapper helper = owner.getContext().getClassWrapper();
		return new HomeMethod(this, getModelElement(), helper);
	}

}
