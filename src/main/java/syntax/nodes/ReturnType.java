package syntax.nodes;

/**
 * A node of the grammar's ReturnType production; a visitor takes it through visitReturnType.
 */
public class ReturnType extends Node2 {

    public ReturnType(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitReturnType(this, argu);
    }
}
