package syntax.nodes;

/**
 * A node of the grammar's ConstructorBodyOption production; a visitor takes it through visitConstructorBodyOption.
 */
public class ConstructorBodyOption extends Node2 {

    public ConstructorBodyOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitConstructorBodyOption(this, argu);
    }
}
