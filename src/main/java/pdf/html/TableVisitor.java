package pdf.html;

/**
 * TableVisitor allows tables to be in container.
 */

public interface TableVisitor{ 
    /**
     * Implementors of this interface know how to handle HTML tables.
     * @param table TableElement to add to children.
     */
    public void visitTable(TableElement table);
}
