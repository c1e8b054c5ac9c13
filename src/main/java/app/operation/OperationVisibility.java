/*
 * Applies a changed method visibility to the model: it finds the method's element from the stored
 * CodeMethod and passes the visibility string from getRoot to the store's operation code.
 */
package app.operation;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class OperationVisibility extends AbstractUpdate {

    @Override
    public String flushListeners() {
        return "Operation_Visibility";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        ModelElement3 node = ModelUtil.findOperation(this.getRepository(), this.getSynchronizeInfo());
        String visibility = (String) this.getRoot();

        ctx.getModelUpdater().getStore().getOperationCode().setVisibility(node, visibility);

    }
}
