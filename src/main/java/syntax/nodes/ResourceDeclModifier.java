package syntax.nodes;

/**
 * A node of the grammar's ResourceDeclModifier production; a visitor takes it through visitResourceDeclModifier.
 */
public class ResourceDeclModifier extends Node2 {

    public ResourceDeclModifier(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceDeclModifier(this, argu);
    }
}
