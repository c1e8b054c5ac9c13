/*
 * Keeps the local-home flag of an EJB class in step with its namespace. syncClass only logs a
 * warning instead of syncing, and applyChange does the work.
 */
package app.persist;

import app.model3.Namespace;
import app.util.Logger;
import app.model.ModelElement3;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class LocalHomeUpdater extends AbstractHomeUpdater {

    public LocalHomeUpdater(Namespace namespace, ModelElement3 namespaceMember,
                            ModificationTracker tracker, UpdateContext context) {
        super(namespace, namespaceMember, tracker, context);
    }

    @Override
    protected void syncClass(ModelElement3 classifier, Namespace namespace, ModelSyncer helper) {
        Logger.warn("EJB Local Home Class is not allowed to update");
    }

    @Override
    protected void applyChange(boolean remove, Sink sink) {
        Namespace namespace = getNamespace();
        getModelElement();
        // A namespace that exists and is not flagged 'D' sets hasLocalHome true before the
        // inherited change runs. Otherwise the flag is cleared, but only if the model element
        // still has a repository.
        if ( namespace!=null && namespace.getSyncFlag() != 'D' ) {
            getDescriptor().setHasLocalHome(getModelElement(), true);
            super.applyChange(remove, sink);
        } else if ( getModelElement().getModelRepository()!=null ) {
            getDescriptor().setHasLocalHome(getModelElement(), false);
        }
    }

}
