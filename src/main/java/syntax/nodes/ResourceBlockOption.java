package syntax.nodes;

/**
 * A node of the grammar's ResourceBlockOption production; a visitor takes it through visitResourceBlockOption.
 */
public class ResourceBlockOption extends Node2 {

    public ResourceBlockOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceBlockOption(this, argu);
    }
}
