package syntax.nodes;

/**
 * A node of the grammar's TypeParamConstraints production; a visitor takes it through visitTypeParamConstraints.
 */
public class TypeParamConstraints extends Node2 {

    public TypeParamConstraints(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamConstraints(this, argu);
    }
}
