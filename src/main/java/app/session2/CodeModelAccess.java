/*
 * Gives a session its collaborators by type: a wrapper provider, an element synchronizer, a model
 * syncer for a given update context, an update context and a consistency checker.
 */
package app.session2;

import app.model.importer2.ElementSynchronizer;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.model.wrapper.WrapperProvider;

public interface CodeModelAccess
{
	public WrapperProvider getCodeAccess();
	public ElementSynchronizer getNameAccess();
	public ModelSyncer getElementAccess(UpdateContext ctx);
	public UpdateContext getRootAccess();
	public ModelConsistencyChecker getFactoryAccess();
}
