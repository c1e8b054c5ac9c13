package syntax.nodes;

/**
 * A node of the grammar's TypeParamConstraintsOption production; a visitor takes it through visitTypeParamConstraintsOption.
 */
public class TypeParamConstraintsOption extends Node2 {

    public TypeParamConstraintsOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamConstraintsOption(this, argu);
    }
}
