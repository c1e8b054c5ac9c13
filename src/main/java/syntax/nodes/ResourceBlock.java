package syntax.nodes;

/**
 * A node of the grammar's ResourceBlock production; a visitor takes it through visitResourceBlock.
 */
public class ResourceBlock extends Node2 {

    public ResourceBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceBlock(this, argu);
    }
}
