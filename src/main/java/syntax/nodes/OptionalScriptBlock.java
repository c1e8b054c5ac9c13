package syntax.nodes;

/**
 * A node of the grammar's OptionalScriptBlock production; a visitor takes it through visitOptionalScriptBlock.
 */
public class OptionalScriptBlock extends Node2 {

    public OptionalScriptBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalScriptBlock(this, argu);
    }
}
