package app.codegen6;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;

/**
 * Base of the generators of a bean method that is derived from another method of the bean, such
 * as the ejbPostCreate of a create method.
 */
public abstract class GeneratorBase extends MemberModelBase {

	protected GeneratorBase(ModelElement3 element, CodeMethod method, ModificationTracker tracker,
			ElementSynchronizer synchronizer, char kind) {
		super(element, method, tracker, synchronizer, kind);
	}
}
