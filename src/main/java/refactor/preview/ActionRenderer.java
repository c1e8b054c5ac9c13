/*
 * Renders the result table's Action column by putting the outcome name string into the label text.
 */
package refactor.preview;

import javax.swing.JLabel;

class ActionRenderer extends ColumnRenderer
{
	final ResultTable table;

	ActionRenderer(ResultTable table)
	{
		super(table);
		this.table = table;
	}

	@Override
	protected void render(JLabel tableCell, Object render)
	{
		tableCell.setText((String) render);
	}
}
