/*
 * Binds AbstractRowRenderer to a PopupMenuCellEditor and adds no behaviour of its own.
 */
package app.table.cell;

public class PopupMenuCellRenderer extends AbstractRowRenderer
{
    public PopupMenuCellRenderer(PopupMenuCellEditor editor)
    {
        super(editor);
    }

}
