package app.ast;

/** The node the ODL parser builds for its Signature rule. */
public class SignatureNode extends OperationDeclaration {

    public SignatureNode(int id) {
        super(id);
    }

    public SignatureNode(ScriptParser p, int id) {
        super(p, id);
    }
}
