package app.format.panel;

/**
 * This class will display the appearance as other cell render
 * See ModelTableCellRenderer for more detail
 */
public class ListItemRenderer extends javax.swing.DefaultListCellRenderer {

	/**
	 * Overrides super class.
	 */
	public java.awt.Component getListCellRendererComponent(javax.swing.JList list,
							Object value,
							int index,
							boolean isSelected,
							boolean cellHasFocus) {

		// Same selection-colour rule as ModelTableCellRenderer, for list cells.
		java.awt.Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		javax.swing.MenuElement[] elements = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
		boolean isMenuVisible = elements != null && elements.length> 0;
    	if ((ModelTableCellRenderer.isHighlightEnabled() &&
    		isSelected && !list.hasFocus() && !isMenuVisible)) {
			component.setBackground(javax.swing.UIManager.getColor("Panel.background"));
			component.setForeground(list.getForeground());
		}
		return component;
	}
}
