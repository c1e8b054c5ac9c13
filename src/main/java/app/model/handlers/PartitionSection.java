/*
 * Lists the partitions of an activity element in a model table: the Model children of
 * horizontalPartitions, followed by those of verticalPartitions. isApplicable requires the project
 * feature and at least one such child on either side. renderProperty first offers each property to
 * the inherited rendering. Only when that declines does it show a containedElements property as a
 * nested table of linked elements with descriptions.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.table.TableBuilder;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import html.builder.Table2;
import java.util.Iterator;

public class PartitionSection extends ModelTableRenderer
{
	@Override
	protected boolean isApplicable(HtmlReportContext context, XmlElement element)
	{
		if (!context.getProject().getFeatures().isSupported())
			return false;
		XmlElement horizontalProperty = ModelFinder.findModelProperty(element, "horizontalPartitions");
		XmlElement verticalProperty = ModelFinder.findModelProperty(element, "verticalPartitions");
		// Either side alone is enough, so an element with only vertical partitions still gets the
		// section.
		return (horizontalProperty != null && horizontalProperty.hasChild("Model"))
			|| (verticalProperty != null && verticalProperty.hasChild("Model"));
	}

	
	@Override
	protected String getSectionTitle()
	{ return ReportStrings.ACTIVITY_PARTITIONS; }

	
	@Override
	protected Iterator getItems(XmlElement element)
	{
		NodeList2 list = new NodeList2();
		XmlElement property = ModelFinder.findModelProperty(element, "horizontalPartitions");
		// A missing side contributes an empty iterator, and horizontal items always come first:
		// two horizontal and one vertical partition give the order h1, h2, v1.
		Iterator iterator = property != null ? property.childrenNamed("Model") : new NodeList2().iterator();
		while (iterator.hasNext())
			list.add((XmlElement) iterator.next());
		
		property = ModelFinder.findModelProperty(element, "verticalPartitions");
		iterator = property != null ? property.childrenNamed("Model") : new NodeList2().iterator();
		while (iterator.hasNext())
			list.add((XmlElement) iterator.next());
		return list.iterator();
	}
	
	
	@Override
	protected boolean renderProperty(HtmlReportContext context,
		XmlElement modelElement, XmlElement property, Table2 table)
	{
		// Inherited handling takes precedence; this class only renders properties that the
		// superclass declines.
		if (super.renderProperty(context, modelElement, property, table))
			return true;
		String name = property.getAttribute("name", "");
		String displayName = property.getValue("displayName");
		displayName = ExportMessages.translate(displayName);
		if ("containedElements".equals(name) && property.hasChild("ModelRef"))
		{
			Iterator iterator = property.childrenNamed("ModelRef");
			Table2 table2 = new Table2(false);
			TableBuilder.addTwoHeaderCells(table2,
				ReportStrings.NAME, ReportStrings.DESCRIPTION, false);
			while (iterator.hasNext())
			{
				XmlElement modelRef = (XmlElement) iterator.next();
				// When the ModelRef carries a non-empty documentaiton_plainText attribute, the
				// row's documentation comes from the ref itself; otherwise the description is
				// empty.
				String doc = modelRef.getAttribute(
					"documentaiton_plainText", (String) null);
				if (doc != null && doc.length() > 0)
					TableBuilder.addDocumentationRowFromModel(table2,
						modelRef, modelRef, context, 1);
				else
					TableBuilder.addDocumentationRow(table2, modelRef, "", context, 1);
			}
			TableBuilder.addBlankRow(table2);
			TableBuilder.addNestedTableRow(table, displayName, table2);
			return true;
		}
		// Any other property the superclass declined is reported as not written.
		return false;
	}
	
	
	@Override
	protected String getItemLabel()
	{ return ReportStrings.ACTIVITY_PARTITION; }


	@Override
	protected void renderExtra(HtmlReportContext context, XmlElement item,
		Table2 table)
	{}
}
