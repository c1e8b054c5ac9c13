package syntax.nodes;

/**
 * A node of the grammar's TypeParams production; a visitor takes it through visitTypeParams.
 */
public class TypeParams extends Node2 {

    public TypeParams(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParams(this, argu);
    }
}
