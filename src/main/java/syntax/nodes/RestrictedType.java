package syntax.nodes;

/**
 * A node of the grammar's RestrictedType production; a visitor takes it through visitRestrictedType.
 */
public class RestrictedType extends Node2 {

    public RestrictedType(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRestrictedType(this, argu);
    }
}
