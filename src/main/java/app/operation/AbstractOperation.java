/*
 * Base for create changes on a method: it keeps the target CodeMethod and resolves it to its model
 * element, either directly or from its namespace, name and parameter type names. The method must
 * be stored through setElement before execute reads it back.
 */
package app.operation;

import app.change.CreateChange;
import app.codegen7.ModelUtil;
import model.java.JavaOperationCode;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public abstract class AbstractOperation extends CreateChange implements Operation2 {

    private CodeMethod element;

    public void setElement(CodeMethod op) {
        this.element = op;
    }

    public CodeMethod getSynchronizeInfo() {
        return this.element;
    }

    public ModelElement3 toTreeNode(CodeMethod info) {
        return ModelUtil.findOperation(getRepository(), info);
    }

    public ModelElement3 findTreeNode(Namespace ns, String nsName, String[] parms) {
        return ModelUtil.findOperation(getRepository(), ns, nsName, parms);
    }

    @Override
    public String currentTicket() {
        return "Operation";
    }

    /**
     * The cast assumes the store's operation code is a JavaOperationCode; any other kind throws
     * ClassCastException.
     */
    public JavaOperationCode getModelEditor(UpdateContext ctx) {
        return (JavaOperationCode) ctx.getModelUpdater().getStore().getOperationCode();
    }

}
