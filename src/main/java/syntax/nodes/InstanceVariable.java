package syntax.nodes;

/**
 * A node of the grammar's InstanceVariable production; a visitor takes it through visitInstanceVariable.
 */
public class InstanceVariable extends Node2 {

    public InstanceVariable(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitInstanceVariable(this, argu);
    }
}
