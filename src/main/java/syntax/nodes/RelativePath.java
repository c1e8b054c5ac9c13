package syntax.nodes;

/**
 * A node of the grammar's RelativePath production; a visitor takes it through visitRelativePath.
 */
public class RelativePath extends Node2 {

    public RelativePath(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRelativePath(this, argu);
    }
}
