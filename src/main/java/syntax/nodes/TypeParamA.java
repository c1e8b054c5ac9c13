package syntax.nodes;

/**
 * A node of the grammar's TypeParamA production; a visitor takes it through visitTypeParamA.
 */
public class TypeParamA extends Node2 {

    public TypeParamA(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTypeParamA(this, argu);
    }
}
