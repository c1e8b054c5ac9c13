/*
 * Contract for method-level changes: store the target CodeMethod, map it or a signature to its
 * model element, and get the Java operation editor.
 */
package app.operation;

import model.java.JavaOperationCode;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public interface Operation2 {

    void setElement(CodeMethod op);

    CodeMethod getSynchronizeInfo();

    ModelElement3 toTreeNode(CodeMethod info);

    ModelElement3 findTreeNode(Namespace ns, String nsName, String[] parms);

    JavaOperationCode getModelEditor(UpdateContext ctx);

}
