package syntax.nodes;

/**
 * A node of the grammar's InitializationOption production; a visitor takes it through visitInitializationOption.
 */
public class InitializationOption extends Node2 {

    public InitializationOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitInitializationOption(this, argu);
    }
}
