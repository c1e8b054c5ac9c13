package syntax.nodes;

/**
 * A node of the grammar's LexicalScope production; a visitor takes it through visitLexicalScope.
 */
public class LexicalScope extends Node2 {

    public LexicalScope(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitLexicalScope(this, argu);
    }
}
