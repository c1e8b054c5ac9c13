package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb2.EjbTypeNames;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model.ModelElement3;

/**
 * Generator whose home-style element is the fixed setSessionContext callback of a session bean.
 */
public class SelectGenerator extends AbstractHomeGenerator
{
	public SelectGenerator(ModelElement3 element, CodeMethod root,
			ModificationTracker tracker,
			ElementSynchronizer sync,
			char kind) {
		super(element, root, tracker, sync, kind);
	}

	@Override
	protected ElementBase createHome(ModelElement3 element) {
		return new CallbackMethod(this, element, "setSessionContext", 'S', EjbTypeNames.ejbExceptions);
	}
}
