package syntax.nodes;

/**
 * A node of the grammar's RestrictorOption production; a visitor takes it through visitRestrictorOption.
 */
public class RestrictorOption extends Node2 {

    public RestrictorOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRestrictorOption(this, argu);
    }
}
