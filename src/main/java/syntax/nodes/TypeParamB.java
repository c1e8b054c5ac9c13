package syntax.nodes;

/**
 * A node of the grammar's TypeParamB production; a visitor takes it through visitTypeParamB.
 */
public class TypeParamB extends Node2 {

    public TypeParamB(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamB(this, argu);
    }
}
