package syntax.nodes;

/**
 * A node of the grammar's FunctionBodyOption production; a visitor takes it through visitFunctionBodyOption.
 */
public class FunctionBodyOption extends Node2 {

    public FunctionBodyOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitFunctionBodyOption(this, argu);
    }
}
