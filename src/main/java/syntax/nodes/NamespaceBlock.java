package syntax.nodes;

/**
 * A node of the grammar's NamespaceBlock production; a visitor takes it through visitNamespaceBlock.
 */
public class NamespaceBlock extends Node2 {

    public NamespaceBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitNamespaceBlock(this, argu);
    }
}
