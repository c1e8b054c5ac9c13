package app.editor;

import app.model.Column2;
import app.model.ModelElement3;
import app.model.Operation;

/**
 * The signature an operation would have with its const flag set to value, as
 * ElementEditor.hasSameSignature compares it with the other operations of its owner.
 */
public class SignatureCheck {

    public Column2 column;
    public Boolean value;
    public ModelElement3 element;
    public Operation operation;
    public String nickname;
    public int returnTypeId;
}
