package syntax.nodes;

/**
 * A node of the grammar's FunctionBodyOptionEBFGHIBeginning production; a visitor takes it through visitFunctionBodyOptionEBFGHIBeginning.
 */
public class FunctionBodyOptionEBFGHIBeginning extends Node2 {

    public FunctionBodyOptionEBFGHIBeginning(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitFunctionBodyOptionEBFGHIBeginning(this, argu);
    }
}
