package syntax.nodes;

/**
 * A node of the grammar's TypeParamE production; a visitor takes it through visitTypeParamE.
 */
public class TypeParamE extends Node2 {

    public TypeParamE(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamE(this, argu);
    }
}
