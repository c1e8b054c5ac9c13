package pdf.html;

/**
 * ListVisitor knows how to handle lists.
 */
public interface ListVisitor {
    /**
     * Implementors take ordered and unordered lists alike through the shared base type.
     */
    public void visitList(ListElementBase list);
}
