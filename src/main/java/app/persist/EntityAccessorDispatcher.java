/*
 * Routes home method sync to a strategy chosen by kind, and names methods through a home naming
 * helper built for the target.
 */
package app.persist;

import app.model3.CodeMethod;
import ejb.naming.MethodNaming;
import ejb.naming.NamingFactory;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import model.sync.UpdateContext;

public class EntityAccessorDispatcher extends CodedPerformer {
    public EntityAccessorDispatcher(CodeMethod field, ModelElement3 namespaceMember,
                                    ModificationTracker tracker, UpdateContext updater, char kind) {
        super(field, namespaceMember, tracker, updater, kind);
    }

    @Override
    protected Performer getPerformer() {
        // Built once and cached in performer: kind 'e' gives HomeCreateUpdater, 'h'
        // HomeRemoveUpdater, 'o' HomeFindUpdater, and any other kind the inherited default. Later
        // calls return the cached instance without checking the kind again.
        if ( performer == null) {
            if ( getKind() == 'e' ) {
                performer = new HomeCreateUpdater(this, this);
            } else if (getKind() == 'h') {
                performer = new HomeRemoveUpdater(this, this);
            } else if (getKind() == 'o') {
                performer = new HomeFindUpdater(this, this);
            } else {
                performer = getDefaultPerformer();
            }
        }
        return performer;
    }

    @Override
    protected MethodNaming createHelper() {
        return NamingFactory.getInstance().createHome(getTarget());
    }

}
