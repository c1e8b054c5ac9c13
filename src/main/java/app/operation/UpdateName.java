/*
 * Renames a method's model element after its name changes in the code. The element is looked up by
 * the old name from getValue together with the current parameter type names, then given the new
 * name from getRoot.
 */
package app.operation;

import java.util.Vector;

import app.codegen7.ModelLookup;
import app.codesync.ModificationTracker;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Parameter2;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class UpdateName extends AbstractUpdate {

    @Override
    public String flushListeners() {
        return "Update_Name";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        CodeMethod info = this.getSynchronizeInfo();

        String value = (String) getValue();   // old name
        String current = (String) getRoot();  // new name

        Namespace ns = null;

        Vector parmNames = new Vector();
        int length = info.getParameterCount();
        // Every parameter counts here, because a rename leaves the parameter types, and so the
        // lookup signature, unchanged.
        for (int i = 0; i < length; i++) {
            Parameter2 parm = info.getParameter(i);
            parmNames.add(ModelLookup.outerNameOf(parm.getTypeName()));
        }

        String[] parmNameArray = (String[]) parmNames.toArray(new String[parmNames.size()]);

        // the node is still found under the old name
        ModelElement3 node = this.findTreeNode((app.model3.Namespace) info.getParent(), value, parmNameArray);

        node.setName(current);

    }

}
