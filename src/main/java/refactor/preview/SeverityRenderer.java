/*
 * Renders the severity column as an icon chosen from the Integer severity value, with nothing in
 * the label text.
 */
package refactor.preview;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import app.util.ResourceLoader2;

class SeverityRenderer extends ColumnRenderer
{
	/**
	 * Each renderer instance loads the three icons once, when it is created.
	 */
	private ImageIcon warningIcon = ResourceLoader2.getInstance().getIcon("icons/toolbar/Warning.png");
	private ImageIcon errorIcon = ResourceLoader2.getInstance().getIcon("icons/toolbar/Error.png");
	private ImageIcon infoIcon = ResourceLoader2.getInstance().getIcon("icons/toolbar/Information.png");

	final ResultTable table;

	SeverityRenderer(ResultTable table)
	{
		super(table);
		this.table = table;
	}

	@Override
	protected void render(JLabel tableCell, Object render)
	{
		// Values outside the cases below, such as 1, keep the information icon.
		ImageIcon icon = infoIcon;
		// Refactoring status severity: 2 = warning, 3 = error, 4 = fatal
		switch (((Integer) render).intValue())
		{
		case 2:
			icon = warningIcon;
			break;
		case 3:
		case 4:
			icon = errorIcon;
			break;
		default:
			break;
		}

		tableCell.setIcon(icon);
	}
}
