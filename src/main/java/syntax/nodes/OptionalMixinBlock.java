package syntax.nodes;

/**
 * A node of the grammar's OptionalMixinBlock production; a visitor takes it through visitOptionalMixinBlock.
 */
public class OptionalMixinBlock extends Node2 {

    public OptionalMixinBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalMixinBlock(this, argu);
    }
}
