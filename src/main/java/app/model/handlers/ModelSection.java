/*
 * Abstract base giving element handlers helpers that turn one model property into rows of a
 * caller's table. Each helper reads and translates the property's displayName. It then either
 * nests a small unbordered table under that label or adds a single indexed row. A helper returns
 * false and adds nothing when the property holds nothing to show, and true once it has added
 * output.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import html.builder.Table2;
import java.util.Iterator;

public abstract class ModelSection extends ElementHandler
{
        
	protected boolean addRelationship(HtmlReportContext context,
        XmlElement element, Table2 table)
	{
		// Only the first Model child is shown; any further ones are ignored.
		if (element.countChildren("Model") == 0)
			return false;

		String displayName = element.getValue("displayName");
		displayName = ExportMessages.translate(displayName);
        Table2 table2 = new Table2(false);
    	TableBuilder.addTwoHeaderCells(table2,
        	ReportStrings.NAME, ReportStrings.VALUE, false);
        XmlElement model = element.getChild("Model", 0);
        String name = model.getValue("name");
		// The first row pairs the translated display model type with the relationship's name.
		TableBuilder.addEscapedTextRow(table2, 
        	ExportMessages.translate(model.getValue("displayModelType")), name);

        XmlElement from = ModelFinder.findModelProperty(model, "from");
        // A From or To row appears only when that end property has children, and it links to the
        // end's first ModelRef.
        if (from != null && from.childCount() > 0)
        {
        	XmlElement modelRef = from.getChild("ModelRef", 0);
        	TableBuilder.addIndexedRow(table2, 
        		ReportStrings.FROM, modelRef, context, 1);
        }
        
        XmlElement to = ModelFinder.findModelProperty(model, "to");
        if (to != null && to.childCount() > 0)
        {
        	XmlElement modelRef = to.getChild("ModelRef", 0);
        	TableBuilder.addIndexedRow(table2, 
        		ReportStrings.TO, modelRef, context, 1);
        }

        TableBuilder.addBlankRow(table2);
    	TableBuilder.addNestedTableRow(table, displayName, table2);
		return true;
	}
       
        
    protected boolean addPropertyEntries(HtmlReportContext context,
        XmlElement element, Table2 table)
    {
    	if (element.countChildren("Model") == 0)
    		return false;

    	String displayName = element.getValue("displayName");
    	displayName = ExportMessages.translate(displayName);
        Table2 table2 = new Table2(false);
    	TableBuilder.addTwoHeaderCells(table2,
        	ReportStrings.NAME, ReportStrings.VALUE, false);

    	XmlElement model = element.getChild("Model", 0);
    	// Expects the first Model to have a ModelProperties child, which is iterated directly.
    	XmlElement properties = model.getChild("ModelProperties", 0);

    	Iterator iterator = properties.childIterator();
    	while (iterator.hasNext())
    	{
    	    XmlElement modelProperty = (XmlElement) iterator.next();
    	    String name = modelProperty.getAttribute("name", "");
    	    String label = modelProperty.getValue("displayName");
    	    label = ExportMessages.translate(label);
    	    String value = modelProperty.getAttribute("value", "");
    	    
    	    // Row choice per property: modelType is skipped; documentation shows through
    	    // addValueRow only when its plainTextValue is non-empty; any other property with a
    	    // value attribute gets an escaped text row; a valueless participant with a ModelRef
    	    // gets an indexed link; anything else is dropped.
    	    if (name.equals("modelType"))
    	    	continue;
    	    if ("documentation".equals(name)
    	    	&& modelProperty.getValue("plainTextValue").length() == 0)
    	    {
    	    	continue;
    	    }
    	    
    	    if ("documentation".equals(name))
    	    	TableBuilder.addValueRow(table2, label, modelProperty, context);
    	    else if (value.length() != 0)
        		TableBuilder.addEscapedTextRow(table2, label, value);
    	    else if ("participant".equals(name)
    	    	&& modelProperty.countChildren("ModelRef") > 0)
    	    {
				TableBuilder.addIndexedRow(table2, label, 
					modelProperty.getChild("ModelRef", 0), context, 1);
    	    }
    	}
    	TableBuilder.addBlankRow(table2);
		TableBuilder.addNestedTableRow(table, displayName, table2);
		return true;
    }


    protected boolean addModelRef(HtmlReportContext context,
        XmlElement element, Table2 table)
	{
		// Single-row variant: no nested table, just a link to the first ModelRef under the
		// property's label.
		if (element.countChildren("ModelRef") == 0)
			return false;

		String displayName = element.getValue("displayName");
		displayName = ExportMessages.translate(displayName);
        XmlElement modelRef = element.getChild("ModelRef", 0);
		TableBuilder.addIndexedRow(table, displayName, modelRef, context, 1);
		return true;
    }


	protected boolean addValueList(XmlElement element, Table2 table)
	{
    	// Unlike the other helpers, this one accepts null, so callers can pass a lookup result
    	// straight in.
    	if (element == null || element.childCount() == 0)
    		return false;

    	String displayName = element.getValue("displayName");
    	displayName = ExportMessages.translate(displayName);

		Table2 table2 = new Table2(false);
		TableBuilder.addHeaderCell(table2, ReportStrings.VALUE, false);

    	Iterator iterator = element.childIterator();
    	while (iterator.hasNext())
    	{
    		XmlElement child = (XmlElement) iterator.next();
    		// Only a StringValue inside each child's value property yields a row.
    		XmlElement property = ModelFinder.findModelProperty(child, "value");
    		XmlElement value = property.getChild("StringValue", 0);
    		if (value != null)
				TableBuilder.addContentRow(table2,
					value.getAttribute("value", ""));
    	}	

		// The footer spacer is added even if no child produced a row.
		TableBuilder.addFooterSpacer(table2);
		TableBuilder.addNestedTableRow(table, displayName, table2);
    	return true;
	}
}
