package syntax.nodes;

/**
 * A node of the grammar's TypeParameters production; a visitor takes it through visitTypeParameters.
 */
public class TypeParameters extends Node2 {

    public TypeParameters(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParameters(this, argu);
    }
}
