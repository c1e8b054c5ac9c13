package syntax.nodes;

/**
 * A node of the grammar's ScriptBlock production; a visitor takes it through visitScriptBlock.
 */
public class ScriptBlock extends Node2 {

    public ScriptBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitScriptBlock(this, argu);
    }
}
