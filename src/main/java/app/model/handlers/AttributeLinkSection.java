/*
 * Writes a bordered Attribute Links table for a model element, with one row per attribute link
 * showing the owning class, the attribute name and the link's initial value. doProcess returns
 * false only when the model feature is off. In every other case it returns true, writing output
 * only when links exist. Output goes to the index writer in this order: item header, heading,
 * table.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.NodeItem;
import app.table.TableBuilder;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;

public class AttributeLinkSection extends ElementHandler
{
	@Override
	public boolean doProcess(HtmlReportContext context, 
		XmlElement modelElement, ItemHeaderWriter headerWriter)
	{
		if (!context.getProject().getFeatures().isModelSupported())
			return false;
		
		XmlElement attributeLinks = ModelFinder.findModelProperty(
				modelElement, "attributeLinks");
    	// With no links the element counts as handled, yet nothing is written, not even the item
    	// header.
    	if (attributeLinks == null || attributeLinks.countChildren("Model") == 0)
    		return true;

		// The item header is written only once there is content to follow it.
		headerWriter.write();
		HtmlWriter writer = context.getIndexWriter();
		HeadingWriter.writeHeading(writer, ReportStrings.ATTRIBUTE_LINKS);
		
		Table2 table = new Table2(true);
		TableBuilder.addThreeHeaderCells(table,
			ReportStrings.CLASS, ReportStrings.ATTRIBUTE, ReportStrings.INITIAL_VALUE);
		
		Iterator iterator = attributeLinks.childrenNamed("Model");
		while (iterator.hasNext())
		{
			XmlElement modelElement1 = (XmlElement) iterator.next();
			XmlElement prop = ModelFinder.findModelProperty(modelElement1, "attribute");
			// A link without an attribute property produces no row.
			if (prop != null)
			{
				// A link whose attribute property has no ModelRef is skipped as well.
				XmlElement modelRef = prop.getChild("ModelRef", 0);
				if (modelRef == null)
					continue;
				String parentID = modelRef.getValue("parentId");
				String name = modelRef.getValue("parentName");
				String type = modelRef.getValue("parentModelType");
				String displayType = modelRef.getValue("parentDisplayModelType");
				
				// The class cell is built from the ModelRef's parent id, name and types, so it
				// names the attribute's owner rather than the attribute.
				NodeItem item = new NodeItem(parentID, name, type, null, displayType, 1, null);
				
				String name1 = getAttributeName(modelRef);
				// A missing initialValue property gives an empty cell, not a missing row.
				String initial = getInitialValue(modelElement1);
				TableBuilder.addDiagramElementTwoTextRow(table, item, name1, initial, context);
			}

		}
		// A spacer row closes the table before it is rendered.
		TableBuilder.addSpacerRow(table);
		TableRenderer renderer = new TableRenderer(writer);
		renderer.writeTable(table);
		
		return true;

	}
	
	private String getAttributeName(XmlElement modelRef)
	{
		// The caller already skips null refs; this guard would return an empty name.
		if (modelRef != null)
			return modelRef.getAttribute("name", "");
		return "";
	}
	
	private String getInitialValue(XmlElement modelElement)
	{
		XmlElement prop = ModelFinder.findModelProperty(modelElement, "initialValue");
		if (prop != null)
			return prop.getAttribute("value", "");
		return "";
	}
}
