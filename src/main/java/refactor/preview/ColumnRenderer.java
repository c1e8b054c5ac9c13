package refactor.preview;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Base of the result table's column renderers: one label, painted in the colours of the owning
 * table (selected rows in its selection colours), whose text or icon the subclass sets from the
 * cell's value in render.
 */
abstract class ColumnRenderer extends JLabel implements TableCellRenderer
{
	final ResultTable owner;

	ColumnRenderer(ResultTable owner)
	{
		super();
		this.owner = owner;
		// Opaque so the selection background actually shows.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (isSelected)
		{
			setForeground(owner.getSelectionForeground());
			setBackground(owner.getSelectionBackground());
		}
		else
		{
			setForeground(owner.getForeground());
			setBackground(owner.getBackground());
		}
		setText(null);
		setIcon(null);
		render(this, value);
		return this;
	}

	/** Shows the value in the cell's label. */
	protected abstract void render(JLabel tableCell, Object value);
}
