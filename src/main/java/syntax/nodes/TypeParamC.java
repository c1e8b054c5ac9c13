package syntax.nodes;

/**
 * A node of the grammar's TypeParamC production; a visitor takes it through visitTypeParamC.
 */
public class TypeParamC extends Node2 {

    public TypeParamC(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamC(this, argu);
    }
}
