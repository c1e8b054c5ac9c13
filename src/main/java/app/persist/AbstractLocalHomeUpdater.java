/*
 * Thin AttributeUpdater base whose constructor passes field, member, tracker and context straight
 * through. Subclasses either add nothing or override syncAttribute.
 */
package app.persist;

import app.model3.SyncableField;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import app.sync.apply.AttributeUpdater;
import model.sync.UpdateContext;

public abstract class AbstractLocalHomeUpdater extends AttributeUpdater {
    protected AbstractLocalHomeUpdater(SyncableField field, ModelElement3 namespaceMember,
                                       ModificationTracker tracker, UpdateContext context) {
        super(field, namespaceMember,
                tracker, context);
    }
}
