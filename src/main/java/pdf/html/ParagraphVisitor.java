package pdf.html;

/**
 * ParagraphVisitor allows paragraphs to be in container.
 */

public interface ParagraphVisitor{ 
    /**
     * Implementors of this interface know how to handle paragraphs.
     * @param paragraph ParagraphElement to add as a child to this
     */
    public void visitParagraph(ParagraphElement paragraph);
}
