package syntax.nodes;

/**
 * A node of the grammar's SourceDirective production; a visitor takes it through visitSourceDirective.
 */
public class SourceDirective extends Node2 {

    public SourceDirective(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitSourceDirective(this, argu);
    }
}
