/*
 * Renders the source column from the IJavaElement stored in column 1.
 */
package refactor.preview;

import javax.swing.JLabel;

import org.eclipse.jdt.core.IJavaElement;

class SourceRenderer extends ColumnRenderer
{
	final ResultTable table;

	SourceRenderer(ResultTable table)
	{
		super(table);
		this.table = table;
	}

	@Override
	protected void render(JLabel tableCell, Object render)
	{
		IJavaElement elem = (IJavaElement) render;
		// Only the name of the element's resource is shown, for example its file name.
		tableCell.setText(elem.getResource().getName());
	}
}
