package syntax.nodes;

/**
 * A node of the grammar's FunctionBodyForm production; a visitor takes it through visitFunctionBodyForm.
 */
public class FunctionBodyForm extends Node2 {

    public FunctionBodyForm(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitFunctionBodyForm(this, argu);
    }
}
