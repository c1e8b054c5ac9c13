package app.ast;

/** The return type clause of an operation: ": type". */
public class ReturnTypeNode extends CommentsRenderer {

    public ReturnTypeNode(int id) {
        super(id);
    }

    public ReturnTypeNode(ScriptParser p, int id) {
        super(p, id);
    }
}
