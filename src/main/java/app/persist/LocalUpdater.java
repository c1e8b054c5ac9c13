/*
 * Keeps the local-interface flag of an EJB class in step with its namespace. syncClass refuses to
 * sync and only logs a warning, while applyChange sets the flag and decides whether the inherited
 * change runs.
 */
package app.persist;

import app.model3.Namespace;
import app.util.Logger;
import app.model.ModelElement3;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class LocalUpdater extends AbstractHomeUpdater {

    public LocalUpdater(Namespace namespace, ModelElement3 namespaceMember,
                        ModificationTracker tracker, UpdateContext context) {
        super(namespace, namespaceMember,
                tracker, context);
    }

    @Override
    protected void syncClass(ModelElement3 classifier, Namespace namespace, ModelSyncer helper) {
        Logger.warn("EJB Local Class is not allowed to update");
    }

    @Override
    protected void applyChange(boolean remove, Sink sink) {
        Namespace namespace = getNamespace();
        getModelElement();
        // A namespace that is present and not flagged 'D' sets hasLocal true, then applies the
        // inherited change. Otherwise hasLocal is set false only if the element has a repository,
        // and nothing is applied.
        if ( namespace!=null && namespace.getSyncFlag() != 'D' ) {
            getDescriptor().setHasLocal(getModelElement(), true);
            super.applyChange(remove, sink);
        } else if ( getModelElement().getModelRepository()!=null ) {
            getDescriptor().setHasLocal(getModelElement(), false);
        }
    }

}
