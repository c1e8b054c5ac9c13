package syntax.nodes;

/**
 * A node of the grammar's Paragraph production; a visitor takes it through visitParagraph.
 */
public class Paragraph extends Node2 {

    public Paragraph(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitParagraph(this, argu);
    }
}
