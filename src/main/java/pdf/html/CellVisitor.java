package pdf.html;

/**
 * CellVisitor knows how to handle CellElement containers.
 */

public interface CellVisitor{ 
    /**
     * Implementors of this interface know how to handle HTML table cells.
     * @param cell CellElement to add to children.
     */
    public void visitCell(CellElement cell);
}
