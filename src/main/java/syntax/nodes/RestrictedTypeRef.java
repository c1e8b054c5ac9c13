package syntax.nodes;

/**
 * A node of the grammar's RestrictedTypeRef production; a visitor takes it through visitRestrictedTypeRef.
 */
public class RestrictedTypeRef extends Node2 {

    public RestrictedTypeRef(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRestrictedTypeRef(this, argu);
    }
}
