package app.format.panel;

import app.settings2.OptionsRegistry;

/**
 * This class is DEFAULT renderer for all cell not overloaded
 * it mainly to set the model component color when selection
 */
public class ModelTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer {

	/**
	 * Overrides super class.
	 */
	public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table,
						Object value,
						boolean isSelected,
						boolean hasFocus,
						int row,
						int column)

	{
		// Clear the colors left from the previous cell.
		setForeground(null);
		// Clears colours left from the previous cell; with them null, the superclass uses the
		// table's colours.
		setBackground(null);
		java.awt.Component result = super.getTableCellRendererComponent(table, value,
									  isSelected, hasFocus,
									  row, column);

		/**
		 * Use the panel background for a selected cell
		 * while the table is out of focus and no menu is open.
		 */
		javax.swing.MenuElement[] elements = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
		boolean isMenuVisible = elements != null && elements.length> 0;
    	// A selected cell with the table out of focus is still shown with the panel background.
    	if ((isHighlightEnabled() &&
    		isSelected && !table.hasFocus() && !isMenuVisible)) {
    		result.setBackground(javax.swing.UIManager.getColor("Panel.background"));
    		result.setForeground(javax.swing.UIManager.getColor("Table.foreground"));
		}

		return result;
	}


	/**
	 * Is the color change enabled.
	 * property to indicate whether color highlight is enabled
	 * if true then highlight model component color in table
	 * if false then no highlight model component
	 *
	 * @return <code>true</code> if color change enabled
	 */
	public static boolean isHighlightEnabled() {
		// Highlighting is off only for highlight mode 6.
		return OptionsRegistry.getInstance().getGeneralOptions().getHighlightMode() != 6;
	}
}
