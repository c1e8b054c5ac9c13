package syntax.nodes;

/**
 * A node of the grammar's OptionalStaticKeyword production; a visitor takes it through visitOptionalStaticKeyword.
 */
public class OptionalStaticKeyword extends Node2 {

    public OptionalStaticKeyword(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalStaticKeyword(this, argu);
    }
}
