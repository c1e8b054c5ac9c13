/*
 * Adds a model element for a parameter just added to a method's code. It finds the method's
 * element by the signature it had before the addition, inserts a new Parameter child at the
 * parameter's position, then binds, fills in and registers it through the context's updaters.
 */
package app.operation;

import java.util.Vector;

import app.codegen7.ModelLookup;
import app.codesync.ModificationTracker;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Parameter2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class CreateParameter extends AbstractOperation {

    @Override
    public String flushListeners() {
        return "Create_Parameter";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        CodeMethod info = this.getSynchronizeInfo();

        Parameter2 parm = (Parameter2) getRoot();

        Namespace ns = null;

        // the operation node is still registered under the signature without the new parameter
        Vector parmNames = new Vector();
        int length = info.getParameterCount();
        for (int i = 0; i < length; i++) {
            Parameter2 current = info.getParameter(i);
            // The identity check drops the new parameter, so a method now typed (int, String) with
            // String new is looked up as (int).
            if (current == parm) {
                continue;
            }
            parmNames.add(ModelLookup.outerNameOf(current.getTypeName()));
        }

        String[] parmNameArray = (String[]) parmNames.toArray(new String[parmNames.size()]);

        ModelElement3 node = this.findTreeNode((app.model3.Namespace) info.getParent(), info.getName(), parmNameArray);
        // The parameter's position in the code becomes the child index, keeping model order equal
        // to code order.
        int index = info.indexOfParameter(parm);

        ModelRepository2 repo = this.getRepository();
        ModelElement3 newParamNode = repo.createElement("Parameter");

        node.addChild(newParamNode, index);
        repo.addElement(newParamNode);

        if (newParamNode != null) {
            ModelSyncer updater = ctx.getModelUpdater();
            // Links the new element to the code parameter, copies its attributes into it, then
            // registers the parameter with the syncer.
            updater.bind(newParamNode, parm, tracker);
            ctx.getAttributeUpdater().updateAttribute(parm, newParamNode, true);
            updater.register(parm);
        }

    }

}
