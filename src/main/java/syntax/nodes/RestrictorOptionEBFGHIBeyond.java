package syntax.nodes;

/**
 * A node of the grammar's RestrictorOptionEBFGHIBeyond production; a visitor takes it through visitRestrictorOptionEBFGHIBeyond.
 */
public class RestrictorOptionEBFGHIBeyond extends Node2 {

    public RestrictorOptionEBFGHIBeyond(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRestrictorOptionEBFGHIBeyond(this, argu);
    }
}
