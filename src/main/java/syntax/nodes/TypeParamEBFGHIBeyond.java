package syntax.nodes;

/**
 * A node of the grammar's TypeParamEBFGHIBeyond production; a visitor takes it through visitTypeParamEBFGHIBeyond.
 */
public class TypeParamEBFGHIBeyond extends Node2 {

    public TypeParamEBFGHIBeyond(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamEBFGHIBeyond(this, argu);
    }
}
