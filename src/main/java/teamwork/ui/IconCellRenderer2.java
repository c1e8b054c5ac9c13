package teamwork.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for drawing any icon in a table cell.
 */
class IconCellRenderer2 extends DefaultTableCellRenderer
{
	final RevisionTablesPanel panel;
	
	/**
	 * Constructor.
     * @param panel The panel from which this event arises.
	 */
	IconCellRenderer2(RevisionTablesPanel panel)
	{
		super();
		this.panel = panel;
	}


	@Override
	public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Icons are shown as the cell's icon rather than as text.
        Icon icon = null;
        
        if (value instanceof Icon)
        {
        	icon = (Icon)value;
        	// The value is cleared so the icon's toString is not drawn as text.
        	value = null;
        }
        
        Component rnd = super.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column);

        // The icon is set after the super call, also to none, because the super call leaves the
        // icon of a previously rendered cell in place.
        setIcon(icon);
        
        
        return rnd; 
    }

}
