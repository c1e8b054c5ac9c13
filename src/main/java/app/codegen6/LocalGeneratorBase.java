package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;

/**
 * Base of the generators of a method of the local interfaces; the subclass builds the element in
 * createLocal.
 */
public abstract class LocalGeneratorBase extends MemberModelBase {

	protected LocalGeneratorBase(ModelElement3 element, CodeMethod method, ModificationTracker tracker,
			ElementSynchronizer synchronizer, char kind) {
		super(element, method, tracker, synchronizer, kind);
	}

	@Override
	protected final ElementBase createElement() {
		return createLocal();
	}

	protected abstract ElementBase createLocal();
}
