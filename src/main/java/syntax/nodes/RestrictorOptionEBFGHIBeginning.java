package syntax.nodes;

/**
 * A node of the grammar's RestrictorOptionEBFGHIBeginning production; a visitor takes it through visitRestrictorOptionEBFGHIBeginning.
 */
public class RestrictorOptionEBFGHIBeginning extends Node2 {

    public RestrictorOptionEBFGHIBeginning(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRestrictorOptionEBFGHIBeginning(this, argu);
    }
}
