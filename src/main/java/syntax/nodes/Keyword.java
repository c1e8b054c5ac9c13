package syntax.nodes;

/**
 * A node of the grammar's Keyword production; a visitor takes it through visitKeyword.
 */
public class Keyword extends Node2 {

    public Keyword(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitKeyword(this, argu);
    }
}
