package syntax.nodes;

/**
 * A node of the grammar's TraitBlock production; a visitor takes it through visitTraitBlock.
 */
public class TraitBlock extends Node2 {

    public TraitBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitTraitBlock(this, argu);
    }
}
