package syntax.nodes;

/**
 * A node of the grammar's TypeParameter production; a visitor takes it through visitTypeParameter.
 */
public class TypeParameter extends Node2 {

    public TypeParameter(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParameter(this, argu);
    }
}
