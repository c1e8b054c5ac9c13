package syntax.nodes;

/**
 * A node of the grammar's LexicalBody production; a visitor takes it through visitLexicalBody.
 */
public class LexicalBody extends Node2 {

    public LexicalBody(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitLexicalBody(this, argu);
    }
}
