package syntax.nodes;

/**
 * A node of the grammar's LexicalBlock production; a visitor takes it through visitLexicalBlock.
 */
public class LexicalBlock extends Node2 {

    public LexicalBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitLexicalBlock(this, argu);
    }
}
