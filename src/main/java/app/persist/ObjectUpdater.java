/*
 * Keeps the remote-interface flag of an EJB class in step with its namespace. syncClass never
 * syncs and only logs a warning, while applyChange records hasRemote and gates the inherited
 * change.
 */
package app.persist;

import app.model3.Namespace;
import app.util.Logger;
import app.model.ModelElement3;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class ObjectUpdater extends AbstractHomeUpdater {
    public ObjectUpdater(Namespace namespace, ModelElement3 namespaceMember,
                         ModificationTracker tracker, UpdateContext context) {
        super(namespace, namespaceMember, tracker, context);
    }

    @Override
    protected void syncClass(ModelElement3 classifier, Namespace namespace, ModelSyncer helper) {
        Logger.warn("EJB Object Class is not allowed to update");
    }

    @Override
    protected void applyChange(boolean remove, Sink sink) {
        Namespace namespace = getNamespace();
        getModelElement();
        // A namespace that is present and not flagged 'D' sets hasRemote true, then runs the
        // inherited change. Otherwise hasRemote is cleared only when the element has a repository,
        // and no change is applied.
        if ( namespace!=null && namespace.getSyncFlag() != 'D' ) {
            getDescriptor().setHasRemote(getModelElement(), true);
            super.applyChange(remove, sink);
        } else if ( getModelElement().getModelRepository()!=null ) {
            getDescriptor().setHasRemote(getModelElement(), false);
        }
    }

}
