/*
 * Generates the navigator menu pages in a fixed order: diagrams, models, classes (only when the CB
 * flag is on), then logical view. The constants name each navigator's file prefix, and addMenuItem
 * appends a single-cell row to a menu table.
 */
package report.menu;

import app.publisher.PublishException;
import app.htmlelement.HtmlTable;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.config2.PlatformFlags;

public class NavigatorBuilder {
	public static final String DIAGRAM_NAVIGATOR = 	"diagram_navigator";
	public static final String MODEL_NAVIGATOR = 	"model_navigator";
	public static final String CLASS_NAVIGATOR = 	"class_navigator";
	public static final String LOGICAL_VIEW = 		"logical_view";

	public void buildNavigators(ReportContext context) throws PublishException {
		// All diagram list
		new DiagramNavigatorMenu(this, context).generate(context);
		// All model list
		new ModelNavigator(this, context).generate(context);
		if (PlatformFlags.enabledCB)
		{
			// Class Navigator
			new ClassNavigatorMenu(this, context).generate(context);
		}
		new LogicalViewNavigator(this, context).generate(context);
	}
	
	/**
	 * A nonzero colspan makes the cell span that many columns, otherwise it spans one; the cell is
	 * attached only when row is non-null, and the row joins the table only when both are non-null.
	 */
	final void addMenuItem(HtmlTable table, TableRow row, String text, int colspan)
	{
		TableCell column = null;
		if (colspan != 0)
		{
			column = new TableCell(text, colspan);
		}
		else
		{
			column = new TableCell(text);
		}
		if (row != null)
		{
			row.addCell(column);
		}
		if (row != null && table != null)
		{
			table.addRow(row);
		}
	}
}
