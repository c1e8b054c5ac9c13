package syntax.nodes;

/**
 * A node of the grammar's RequiredParameterEBFGHI production; a visitor takes it through visitRequiredParameterEBFGHI.
 */
public class RequiredParameterEBFGHI extends Node2 {

    public RequiredParameterEBFGHI(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRequiredParameterEBFGHI(this, argu);
    }
}
