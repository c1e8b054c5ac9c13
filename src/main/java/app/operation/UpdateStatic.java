/*
 * Copies a method's static flag into the model as its classifier scope, finding the element from
 * the stored CodeMethod and calling the store's operation code directly with the Boolean from
 * getRoot.
 */
package app.operation;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class UpdateStatic extends AbstractUpdate {

    @Override
    public String flushListeners() {
        return "Update_Static";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        ModelElement3 node = ModelUtil.findOperation(this.getRepository(), this.getSynchronizeInfo());
        boolean value = (Boolean) this.getRoot();

        ctx.getModelUpdater().getStore().getOperationCode().setClassifierScope(node, value);

    }
}
