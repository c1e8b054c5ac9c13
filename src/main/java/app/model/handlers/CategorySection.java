/*
 * Renders an element's categories property as a one-column table of string values. addCategories
 * embeds that table, unbordered, as a nested row of a caller's table. doProcess writes the item
 * header, a heading and a bordered table to the index writer. Both skip their table when the
 * property is missing or has no children.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;
import app.util.Logger;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;

public class CategorySection extends ElementHandler
{
	public void addCategories(XmlElement element, Table2 table)
	{
    	XmlElement categories = ModelFinder.findModelProperty(element, "categories");
    	if (categories == null || categories.childCount() == 0)
    		return;
    	TableBuilder.addNestedTableRow(table, ReportStrings.CATEGORIES,
    		buildCategories(categories, false));
    }

    
	@Override
	public boolean doProcess(HtmlReportContext context,
		XmlElement modelElement, ItemHeaderWriter headerWriter)
	{
		// Returns false only when the model feature is off; an absent or empty categories property
		// still returns true with nothing written.
		if (!context.getProject().getFeatures().isModelSupported())
			return false;
		
		XmlElement categories = ModelFinder.findModelProperty(
				modelElement, "categories");
    	if (categories == null || categories.childCount() == 0)
    		return true;

		// The header is written only after content is known to exist.
		headerWriter.write();
		HtmlWriter writer = context.getIndexWriter();
		HeadingWriter.writeHeading(writer, ReportStrings.CATEGORIES);
		
		// Failures while building or rendering are logged and swallowed, so true is still returned
		// after the heading was written.
		try
		{
			Table2 table = buildCategories(categories, true);
			TableRenderer renderer = new TableRenderer(writer);
			renderer.writeTable(table);
		}
		catch (Exception error)
		{
			Logger.logException(error);
		}
		return true;
	}
	
	
	private Table2 buildCategories(XmlElement item, boolean bordered)
	{
		Table2 table = new Table2(bordered);
		TableBuilder.addHeaderCell(table, ReportStrings.VALUE, bordered);
		Iterator iterator = item.childIterator();
		while (iterator.hasNext())
		{
			XmlElement child = (XmlElement) iterator.next();
			// Each category child is expected to have a value property; only a StringValue child
			// inside it yields a row.
			XmlElement property = ModelFinder.findModelProperty(child, "value");
			XmlElement value = property.getChild("StringValue", 0);
			if (value != null)
				TableBuilder.addContentRow(table,
					value.getAttribute("value", ""));
		}	
		// The footer spacer is added even when no child produced a row.
		TableBuilder.addFooterSpacer(table);
		return table;
	}
}
