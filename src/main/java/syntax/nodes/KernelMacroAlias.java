package syntax.nodes;

/**
 * A node of the grammar's KernelMacroAlias production; a visitor takes it through visitKernelMacroAlias.
 */
public class KernelMacroAlias extends Node2 {

    public KernelMacroAlias(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitKernelMacroAlias(this, argu);
    }
}
