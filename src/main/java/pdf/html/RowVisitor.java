package pdf.html;

/**
 * RowVisitor knows how to visit RowElement.
 */

public interface RowVisitor{ 
    /**
     * Implementors of this interface know how to handle table rows.
     * @param row RowElement to add as child to this.
     */
    public void visitRow(RowElement row);
}
