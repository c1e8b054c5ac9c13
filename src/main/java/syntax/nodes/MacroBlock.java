package syntax.nodes;

/**
 * A node of the grammar's MacroBlock production; a visitor takes it through visitMacroBlock.
 */
public class MacroBlock extends Node2 {

    public MacroBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitMacroBlock(this, argu);
    }
}
