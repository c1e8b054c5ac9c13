package syntax.nodes;

/**
 * A node of the grammar's MixinBlock production; a visitor takes it through visitMixinBlock.
 */
public class MixinBlock extends Node2 {

    public MixinBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitMixinBlock(this, argu);
    }
}
