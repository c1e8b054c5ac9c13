package syntax.nodes;

/**
 * A node of the grammar's ResourceOption production; a visitor takes it through visitResourceOption.
 */
public class ResourceOption extends Node2 {

    public ResourceOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceOption(this, argu);
    }
}
