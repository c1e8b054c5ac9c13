/*
 * Attribute updater with no behaviour of its own; it only forwards construction, and syncing comes
 * from AttributeUpdater.
 */
package app.persist;

import app.model3.SyncableField;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import model.sync.UpdateContext;

public class LocalObjectAdapter extends AbstractLocalHomeUpdater {
    public LocalObjectAdapter(SyncableField field, ModelElement3 attribute,
                              ModificationTracker tracker, UpdateContext context) {
        super(field, attribute, tracker, context);
    }

}
