package syntax.nodes;

/**
 * A node of the grammar's RestrictorOptionC production; a visitor takes it through visitRestrictorOptionC.
 */
public class RestrictorOptionC extends Node2 {

    public RestrictorOptionC(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRestrictorOptionC(this, argu);
    }
}
