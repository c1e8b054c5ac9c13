package syntax.nodes;

/**
 * A node of the grammar's NamespaceKeyword production; a visitor takes it through visitNamespaceKeyword.
 */
public class NamespaceKeyword extends Node2 {

    public NamespaceKeyword(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitNamespaceKeyword(this, argu);
    }
}
