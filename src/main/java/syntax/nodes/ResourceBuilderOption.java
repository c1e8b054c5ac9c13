package syntax.nodes;

/**
 * A node of the grammar's ResourceBuilderOption production; a visitor takes it through visitResourceBuilderOption.
 */
public class ResourceBuilderOption extends Node2 {

    public ResourceBuilderOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceBuilderOption(this, argu);
    }
}
