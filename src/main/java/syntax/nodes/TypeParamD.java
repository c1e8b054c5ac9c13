package syntax.nodes;

/**
 * A node of the grammar's TypeParamD production; a visitor takes it through visitTypeParamD.
 */
public class TypeParamD extends Node2 {

    public TypeParamD(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamD(this, argu);
    }
}
