/*
 * Copies a method's abstract flag into the model, finding the element from the stored CodeMethod
 * and setting the Boolean from getRoot through the Java operation editor.
 */
package app.operation;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class UpdateAbstract extends AbstractUpdate {

    @Override
    public String flushListeners() {
        return "Update_Abstract";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        ModelElement3 node = ModelUtil.findOperation(this.getRepository(), this.getSynchronizeInfo());
        // Unboxing throws NullPointerException if the root value is null.
        boolean v = (Boolean) this.getRoot();

        this.getModelEditor(ctx).setAbstract(node, v);

    }
}
