package syntax.nodes;

/**
 * A node of the grammar's OptionalMacroBlock production; a visitor takes it through visitOptionalMacroBlock.
 */
public class OptionalMacroBlock extends Node2 {

    public OptionalMacroBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalMacroBlock(this, argu);
    }
}
