/*
 * Updates the home-interface flag for an EJB class. syncClass never syncs and only logs a warning.
 * applyChange records whether a home exists before running the inherited change.
 */
package app.persist;

import app.model3.Namespace;
import app.util.Logger;
import app.model.ModelElement3;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class HomeUpdater extends AbstractHomeUpdater {
    public HomeUpdater(Namespace namespace, ModelElement3 namespaceMember,
                       ModificationTracker tracker, UpdateContext context) {
        super(namespace, namespaceMember, tracker, context);
    }

    @Override
    protected void syncClass(ModelElement3 classifier, Namespace namespace, ModelSyncer helper) {
        Logger.warn("EJB Home Class is not allowed to update");
    }

    @Override
    protected void applyChange(boolean remove, Sink sink) {
        Namespace namespace = getNamespace();
        getModelElement();
        // A namespace that is present and not flagged 'D' sets hasHome true, then the change is
        // applied. Otherwise the flag is set false, but only when the element still has a
        // repository; with no repository nothing happens.
        if ( namespace!=null && namespace.getSyncFlag() != 'D' ) {
            getDescriptor().setHasHome(getModelElement(), true);
            super.applyChange(remove, sink);
        } else if ( getModelElement().getModelRepository()!=null ) {
            getDescriptor().setHasHome(getModelElement(), false);
        }
    }

}
