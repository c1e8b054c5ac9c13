package app.model.handlers;

import java.util.Iterator;

import html.builder.Table2;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.diagram.state.ExportMessages;
import app.table.TableBuilder;
import app.xml.XmlElement;

/*
 * Format an ActionType section for an Action.
 */
public class ActionTypeSection extends PropertyListWriter
{
	// Override the base to handle ActionType properties.
	@Override
	protected boolean writeProperty(HtmlReportContext htmlReportContext, XmlElement modelProperty, Table2 table)
	{
		// Allow main processor to have first crack at the property.
		if(super.writeProperty(htmlReportContext, modelProperty, table))
			return(true);
		else
		// Check for an ActionType property.
		if("actionType".equals(modelProperty.getAttribute("name", "")))
			return(addActionTypeDetails(htmlReportContext, modelProperty, table));
		
		// Properties other than actionType that the base class did not write are left unrendered.
		return(false);
	}

	// Output the details of an action type.
	private boolean addActionTypeDetails(HtmlReportContext htmlReportContext, XmlElement actionTypeProperty, Table2 table)
	{
		// An ActionType property is a container of a nested model.  
		// If there is no model simply return.
		XmlElement actionTypeModel = actionTypeProperty.getChild("Model", 0);
		// Without a nested Model or its ModelProperties, no row is added, and false tells the
		// caller nothing was written.
		if(actionTypeModel == null)
			return(false);

		// Ensure that model properties exist.
		if(actionTypeModel.countChildren("ModelProperties") == 0)
			return(false);

		// Create a nested table to contain Action Type information.
		String actionTypeName = ExportMessages.translate(actionTypeProperty.getAttribute("displayName"));
		Table2 actionTypeTable = new Table2(true);

		// The nested table has its own name and value header, separate from the parent table.
		TableBuilder.addTwoHeaderCells(actionTypeTable, ReportStrings.NAME, ReportStrings.VALUE, false);

		// Loop through the action type model properties and render them.
		XmlElement modelProperties = actionTypeModel.getChild("ModelProperties", 0);
		for(Iterator modelPropertyIter = modelProperties.children(); modelPropertyIter.hasNext();)
		{
			// Get the next model property.
			XmlElement modelProperty = (XmlElement)modelPropertyIter.next();
			
			String propertyName = modelProperty.getAttribute("name", "");
			String propertyDisplayName = ExportMessages.translate(modelProperty.getAttribute("displayName"));
			String propertyValue = modelProperty.getAttribute("value", "");
			
			// The model type is never shown; documentation is shown only when it has plain text.
			if(propertyName.equals("modelType"))
				continue;
			else
			if("documentation".equals(propertyName) && modelProperty.getAttribute("plainTextValue").length() == 0)
				continue;
			else
			if("documentation".equals(propertyName))
				TableBuilder.addValueRow(actionTypeTable, propertyDisplayName, modelProperty, htmlReportContext);
			else
			if("behavior".equals(propertyName))
			{
				XmlElement behaviorRef = modelProperty.getChild("ModelRef", 0);
				// A behavior with no ModelRef produces no row, and it never falls through to the
				// plain value row.
				if(behaviorRef != null)
					TableBuilder.addIndexedRow(actionTypeTable, propertyDisplayName, behaviorRef, htmlReportContext, 1);
			}
			else
			if(propertyValue.length() != 0)
				TableBuilder.addEscapedTextRow(actionTypeTable, propertyDisplayName, propertyValue);
		}
		
		// Add a blank row to the table and add the model table to the main modelTable.
		TableBuilder.addBlankRow(actionTypeTable);
		// The nested table goes into the parent under the translated actionType display name.
		TableBuilder.addNestedTableRow(table, actionTypeName, actionTypeTable);

		return(true);
	}
}
