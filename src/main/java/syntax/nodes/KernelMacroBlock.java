package syntax.nodes;

/**
 * A node of the grammar's KernelMacroBlock production; a visitor takes it through visitKernelMacroBlock.
 */
public class KernelMacroBlock extends Node2 {

    public KernelMacroBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitKernelMacroBlock(this, argu);
    }
}
