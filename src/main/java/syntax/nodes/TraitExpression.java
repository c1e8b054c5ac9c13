package syntax.nodes;

/**
 * A node of the grammar's TraitExpression production; a visitor takes it through visitTraitExpression.
 */
public class TraitExpression extends Node2 {

    public TraitExpression(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTraitExpression(this, argu);
    }
}
