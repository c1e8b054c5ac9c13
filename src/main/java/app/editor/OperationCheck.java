package app.editor;

import app.model.Column2;
import app.model.ModelElement3;
import app.model.Operation;

/**
 * The signature an operation would have after a change, as ElementEditor.hasDuplicate compares
 * it with the other operations of its owner.
 */
public class OperationCheck {

    public Column2 parent;
    public Operation operation;
    public ModelElement3 element;
    public String name;
    public String visibility;
    public boolean abstractFlag;
}
