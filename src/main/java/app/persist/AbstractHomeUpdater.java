/*
 * Base for EJB interface class updaters: each instance reports itself as external. getDescriptor
 * exposes the class code detail from the update helper, which subclasses use to set their
 * has-interface flags.
 */
package app.persist;

import ejb.codedetail.ClassCodeDetail;
import app.model3.Namespace;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import app.sync.apply.ClassUpdater;
import model.sync.UpdateContext;

abstract class AbstractHomeUpdater extends ClassUpdater {

    protected AbstractHomeUpdater(Namespace namespace, ModelElement3 namespaceMember,
                                  ModificationTracker tracker, UpdateContext context) {
        super(namespace, namespaceMember, tracker, context);
    }

    @Override
    public final boolean isExternal() {
        return true;
    }

    protected ClassCodeDetail getDescriptor() {
        return getUpdateHelper().getClassDetail();
    }

}
