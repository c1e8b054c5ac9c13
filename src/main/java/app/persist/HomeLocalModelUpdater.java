/*
 * Syncs an attribute from its code field, then turns off all four interface exposure flags: getter
 * and setter, each in the local and remote interfaces.
 */
package app.persist;

import ejb.codedetail.AttributeCodeDetail;
import app.model3.SyncableField;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class HomeLocalModelUpdater extends AbstractLocalHomeUpdater {
    public HomeLocalModelUpdater(SyncableField field, ModelElement3 attribute,
                                 ModificationTracker tracker, UpdateContext context) {
        super(field, attribute, tracker, context);
    }

    @Override
    protected void syncAttribute(ModelElement3 namespaceMember, SyncableField field, ModelSyncer helper) {
        helper.syncAttributeWith(namespaceMember, field, getTracker(), false);
        // Runs after syncAttributeWith, so these false values stand whatever that sync wrote. The
        // detail comes from the syncer's store, not from this updater.
        AttributeCodeDetail descriptor = helper.getStore().getDetailHelper().getAttributeDetail();
        descriptor.setExposeGetterMethodInLocalInterface(namespaceMember, false);
        descriptor.setExposeGetterMethodInRemoteInterface(namespaceMember, false);
        descriptor.setExposeSetterMethodInLocalInterface(namespaceMember, false);
        descriptor.setExposeSetterMethodInRemoteInterface(namespaceMember, false);
    }

}
