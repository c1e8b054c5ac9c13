package syntax.nodes;

/**
 * A node of the grammar's RequiredParameters production; a visitor takes it through visitRequiredParameters.
 */
public class RequiredParameters extends Node2 {

    public RequiredParameters(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRequiredParameters(this, argu);
    }
}
