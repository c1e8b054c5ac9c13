/*
 * Produces the remote element for a constructor. The superclass constructor gets every argument
 * unchanged, and createRemote wraps the given parent in a ConstructorMember that uses this model
 * for context lookups.
 */
package app.codegen6;

import app.model3.CodeMethod;
import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;

/*
 * Helper class for creating constructor methods.
 */
public class ConstructorModel
	extends AbstractRemoteGenerator
{
	/**
	 * Constructor.
	 */
	public ConstructorModel(
		final ModelElement3 owner,
		final CodeMethod method,
		final ModificationTracker tracker,
		final ElementSynchronizer context,
		final char remoteType
	) {
		super(owner, method, tracker, context, remoteType);
	}

	@Override
	protected ElementBase createRemote(
		final ModelElement3 parent
	) {
		return new ConstructorMember(this, parent);
	}
}
