package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model.ModelElement3;

/**
 * Generator whose home-style element is the fixed ejbRemove method.
 */
public class RemoveGenerator extends AbstractHomeGenerator
{
	public RemoveGenerator(ModelElement3 element, CodeMethod root,
			ModificationTracker tracker,
			ElementSynchronizer sync,
			char kind) {
		super(element, root, tracker, sync, kind);
	}

	@Override
	protected ElementBase createHome(ModelElement3 element) {
		return new EjbRemoveMethod(this, element);
	}
}
