package pdf.html;

/**
 * ListItemVisitor knows how to handle list items.
 */

public interface ListItemVisitor{ 
    /**
     * Implementors of this interface know how to handle list items.
     */
    public void visitListItem(ListItemElement lItem);
}
