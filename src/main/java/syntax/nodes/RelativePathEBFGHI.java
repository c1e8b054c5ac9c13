package syntax.nodes;

/**
 * A node of the grammar's RelativePathEBFGHI production; a visitor takes it through visitRelativePathEBFGHI.
 */
public class RelativePathEBFGHI extends Node2 {

    public RelativePathEBFGHI(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRelativePathEBFGHI(this, argu);
    }
}
