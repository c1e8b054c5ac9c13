package syntax.nodes;

/**
 * A node of the grammar's ResourceInheritsFrom production; a visitor takes it through visitResourceInheritsFrom.
 */
public class ResourceInheritsFrom extends Node2 {

    public ResourceInheritsFrom(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceInheritsFrom(this, argu);
    }
}
