/*
 * Class updater that syncs the classifier from its namespace via syncClassifierWith, passing the
 * tracker, false and a QualifiedNaming for the namespace. applyChange is the inherited one, and
 * isExternal is true.
 */
package app.persist;

import app.model3.Namespace;
import ejb.naming.QualifiedNaming;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class ObjectFieldUpdater extends AbstractHomeUpdater {
    public ObjectFieldUpdater(Namespace namespace, ModelElement3 namespaceMember,
                              ModificationTracker tracker, UpdateContext context) {
        super(namespace, namespaceMember, tracker, context);
    }

    @Override
    protected void syncClass(ModelElement3 classifier, Namespace namespace, ModelSyncer helper) {
        helper.syncClassifierWith(classifier, namespace, getTracker(), false, new QualifiedNaming(namespace));
    }

}
