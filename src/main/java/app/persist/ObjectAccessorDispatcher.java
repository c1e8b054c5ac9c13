/*
 * Dispatches object method sync: kind 'e' uses ObjectCreateUpdater and other kinds use the default
 * performer. Method names come from a select naming helper built for the target.
 */
package app.persist;

import app.model3.CodeMethod;
import ejb.naming.MethodNaming;
import ejb.naming.NamingFactory;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import model.sync.UpdateContext;

public class ObjectAccessorDispatcher extends CodedPerformer {
    public ObjectAccessorDispatcher(CodeMethod field, ModelElement3 namespaceMember,
                                    ModificationTracker tracker, UpdateContext updater, char kind) {
        super(field, namespaceMember, tracker, updater, kind);
    }

    @Override
    protected Performer getPerformer() {
        // Created on the first call and cached in performer, so the kind is checked only once.
        if ( performer == null) {
            if ( getKind() == 'e' ) {
                performer = new ObjectCreateUpdater(this, this);
            } else {
                performer = getDefaultPerformer();
            }
        }
        return performer;
    }

    @Override
    protected MethodNaming createHelper() {
        return NamingFactory.getInstance().createSelect(getTarget());
    }
}
