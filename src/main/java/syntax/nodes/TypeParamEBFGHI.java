package syntax.nodes;

/**
 * A node of the grammar's TypeParamEBFGHI production; a visitor takes it through visitTypeParamEBFGHI.
 */
public class TypeParamEBFGHI extends Node2 {

    public TypeParamEBFGHI(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamEBFGHI(this, argu);
    }
}
