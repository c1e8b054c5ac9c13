package syntax.nodes;

/**
 * A node of the grammar's PreProcessorDirective production; a visitor takes it through visitPreProcessorDirective.
 */
public class PreProcessorDirective extends Node2 {

    public PreProcessorDirective(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitPreProcessorDirective(this, argu);
    }
}
