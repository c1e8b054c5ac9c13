package syntax.nodes;

/**
 * A node of the grammar's InitializationOptions production; a visitor takes it through visitInitializationOptions.
 */
public class InitializationOptions extends Node2 {

    public InitializationOptions(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitInitializationOptions(this, argu);
    }
}
