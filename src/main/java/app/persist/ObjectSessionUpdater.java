/*
 * Class updater whose syncClass syncs the classifier from its namespace with the tracker, false
 * and a new QualifiedNaming for that namespace. All other behaviour, including applyChange, is
 * inherited.
 */
package app.persist;

import app.model3.Namespace;
import ejb.naming.QualifiedNaming;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class ObjectSessionUpdater extends AbstractHomeUpdater {

    public ObjectSessionUpdater(Namespace namespace, ModelElement3 namespaceMember,
                                ModificationTracker tracker, UpdateContext context) {
        super(namespace, namespaceMember, tracker, context);
    }

     @Override
     protected void syncClass(ModelElement3 clazz, Namespace namespace, ModelSyncer helper) {
        helper.syncClassifierWith(clazz, namespace, getTracker(), false, new QualifiedNaming(namespace));
    }
}
