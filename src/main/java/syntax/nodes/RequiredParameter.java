package syntax.nodes;

/**
 * A node of the grammar's RequiredParameter production; a visitor takes it through visitRequiredParameter.
 */
public class RequiredParameter extends Node2 {

    public RequiredParameter(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRequiredParameter(this, argu);
    }
}
