/*
 * Points a method's model element at a new return type: the element comes from toTreeNode on the
 * stored CodeMethod, and the SynchBase from getRoot is handed to the store's operation code as the
 * return type reference.
 */
package app.operation;

import app.model3.SynchBase;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class UpdateReturnType extends AbstractUpdate {

    @Override
    public String flushListeners() {
        return "Update_ReturnType";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        SynchBase retTypeRef = (SynchBase) getRoot();

        ModelElement3 opNode = this.toTreeNode(this.getSynchronizeInfo());
        ctx.getModelUpdater().getStore().getOperationCode().setReturnTypeRef(opNode, retTypeRef);

    }
}
