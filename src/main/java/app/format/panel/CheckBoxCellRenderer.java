package app.format.panel;

/**
 * Table cell renderer showing a check box. Mainly to handle
 * the selection color for cell component.
 */
public class CheckBoxCellRenderer extends javax.swing.JCheckBox implements javax.swing.table.TableCellRenderer {

	/**
	 * The default table cell renderer.
	 */
	private javax.swing.table.DefaultTableCellRenderer defaultRenderer = new javax.swing.table.DefaultTableCellRenderer();

	/**
	 * Creates a new instance of <code>CheckBoxCellRenderer</code>.
	 */
	public CheckBoxCellRenderer() {
		// Opaque so the copied background is actually painted.
		this.setOpaque(true);
		this.setBorder(null);
		this.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	}

	/**
	 * To handle the selection of model component.
	 */
	public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table,
									  Object value,
									  boolean isSelected,
									  boolean hasFocus,
									  int row,
									  int column) {
		// Clears colours left over from the previous cell before the delegate renders.
		defaultRenderer.setForeground(null);
		defaultRenderer.setBackground(null);
		// The plain delegate is rendered only to borrow its colours and border for this check box.
		java.awt.Component component = defaultRenderer.getTableCellRendererComponent(table, value,
				isSelected, hasFocus,
				row, column);
		javax.swing.MenuElement[] elements = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
		// An open menu has a non-empty selected path; highlighting is then left alone.
		boolean isMenuVisible = elements != null && elements.length> 0;
		if ((ModelTableCellRenderer.isHighlightEnabled() &&
			isSelected && !table.hasFocus() && !isMenuVisible)) {
			component.setBackground(javax.swing.UIManager.getColor("Panel.background"));
			component.setForeground(javax.swing.UIManager.getColor("Table.foreground"));
		}

		// Only a Boolean value selects the check box.
		if (value instanceof Boolean) this.setSelected(((Boolean) value).booleanValue());
		else this.setSelected(false);

		// Set component color and border.
		this.setForeground(component.getForeground());
		// Copied into a fresh Color, so a UIResource background is not treated as theme-supplied
		// and replaced.
		this.setBackground(new java.awt.Color(component.getBackground().getRGB()));
		this.setBorder(((javax.swing.JComponent) component).getBorder());
		return this;
	}
}
