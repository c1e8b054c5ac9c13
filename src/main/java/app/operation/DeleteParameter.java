/*
 * Removes the model element of a parameter dropped from a method's code. The method element is
 * still indexed by its old signature, so the code rebuilds it by putting the removed parameter's
 * type back at its stored index, finds the method element, deletes its Parameter child of that
 * name and unregisters the parameter from the listener registry.
 */
package app.operation;

import java.util.Vector;

import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.dispatch4.ListenerRegistry;
import app.codesync.ModificationTracker;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Parameter2;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class DeleteParameter extends AbstractNodeOperation {

    /**
     * Position the removed parameter held in the code; setIndex must be called before execute.
     */
    private int index;

    @Override
    public String flushListeners() {
        return "Delete_Parameter";
    }

    @Override
    public void execute(ModificationTracker tracker, UpdateContext ctx) {

        CodeMethod info = this.getSynchronizeInfo();
        Parameter2 parm = (Parameter2) getValue();
        int index = this.getIndex();

        Namespace ns = null;

        // rebuild the signature as it was before the parameter was removed
        Vector parmNames = new Vector();
        int length = info.getParameterCount();
        for (int i = 0; i < length; i++) {
            Parameter2 current = info.getParameter(i);

            // At the stored index the removed type goes in ahead of the current one: remaining
            // (int, long), index 1 and removed String give (int, String, long).
            if (index == i) {
                parmNames.add(ModelLookup.outerNameOf(parm.getTypeName()));
            }

            parmNames.add(ModelLookup.outerNameOf(current.getTypeName()));

        }

        // An index equal to the remaining count is never reached by the loop, so the removed type
        // is appended: (int), index 1 gives (int, String).
        if (index == length) {
            parmNames.add(ModelLookup.outerNameOf(parm.getTypeName()));
        }

        String[] parmNameArray = (String[]) parmNames.toArray(new String[parmNames.size()]);

        ModelElement3 owner = ModelUtil.findOperation(this.getRepository(), (app.model3.Namespace) info.getParent(), info.getName(), parmNameArray);

        ModelElement3 node = owner.getChildByName("Parameter", parm.getName());
        node.delete(null); // deletes parameter model element

        ListenerRegistry.getInstance().unregister(parm);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
