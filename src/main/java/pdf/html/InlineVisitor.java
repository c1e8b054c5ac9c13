package pdf.html;

/**
 * InlineVisitor allows inline elements to be in container.
 */

public interface InlineVisitor{ 
    /**
     * Implementors of this interface know how to handle text elements.
     * @param te TextElement
     */
    public void visitText(TextElement te);

    /**
     * Implementors of this interface know how to handle image elements.
     * @param ie ImageElement
     */
    public void visitImage(ImageElement ie);
}
