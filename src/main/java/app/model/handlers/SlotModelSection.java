package app.model.handlers;

import java.util.Iterator;

import html.builder.Cell2;
import html.builder.Table2;
import html.builder.Text2;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.diagram.state.ExportMessages;
import app.table.TableBuilder;
import app.xml.XmlElement;

/*
 * Create a Slot Model section supporting basic property types, ModelRef types and
 * nested Slot Value properties.
 */
public class SlotModelSection extends ModelTableRenderer
{
	// Determine whether there is a Slots section to write.
	@Override
	protected boolean isApplicable(HtmlReportContext htmlReportContext, XmlElement modelElement)
	{
		// Skip if feature not enabled.
		if(!htmlReportContext.getProject().getFeatures().supportsModelStructure())
			return false;

		// If there are no Slot model properties in the document give up.
		XmlElement slotsProperty = ModelFinder.findModelProperty(modelElement, "slots");
		// A slots property with no Model children is treated like a missing one, so getItems is
		// only reached when findModelProperty has returned a non-null element.
		if(slotsProperty == null || slotsProperty.countChildren("Model") == 0)
			return(false);

		// Reaching here means at least one Model child exists under the slots property.
		return(true);
	}

	// Return the section title.
	@Override
	protected String getSectionTitle()
	{
		// The title is a ReportStrings constant, unlike the tagged value sections, which pass
		// their titles through ExportMessages.translate.
		return(ReportStrings.SLOTS);
	}

	// Return an iterator over items in this section.
	@Override
	protected Iterator getItems(XmlElement modelElement)
	{
		// Return an iterator over the slot properties.
		return(ModelFinder.findModelProperty(modelElement, "slots").iterateChildren("Model"));
	}
	
	// Return the item label.
	@Override
	protected String getItemLabel()
	{
		// Each Model child of the slots property is labelled as one slot.
		return(ReportStrings.SLOT);
	}

	// Render a table row for a single Slot property.
	@Override
	protected boolean renderProperty(HtmlReportContext htmlReportContext, XmlElement modelElement, XmlElement modelProperty, Table2 table)
	{
		// Allow base class to process first.
		if(super.renderProperty(htmlReportContext, modelElement, modelProperty, table))
			return(true);

		// Determine the slot type and text label to display.
		String slotType = modelProperty.getAttribute("name");
		// slotType, taken from the name attribute, drives the branching below; the translated
		// displayName is used only as the row label.
		String slotName = ExportMessages.translate(modelProperty.getAttribute("displayName"));

		// Process ModelRef properties.
		if(modelProperty.countChildren("ModelRef") == 1 && !modelProperty.getType().equals("ModelRefsProperty"))
		{
			// Write the table rows.
			TableBuilder.addIndexedRow(table, slotName, modelProperty.getChild("ModelRef", 0), htmlReportContext, 1);
			// A single ModelRef becomes one indexed row; a ModelRefsProperty is left for other
			// handlers even when it holds exactly one ModelRef.
			return(true);
		}
		
		// Process slot values.
		if("values".equals(slotType))
			return(addSlotValues(htmlReportContext, modelProperty, table));

		// Returning false lets the caller fall back to its own handling of properties this section
		// does not recognise.
		return(false);
	}

	// Output the slot values.
	private boolean addSlotValues(HtmlReportContext htmlReportContext, XmlElement slotModel, Table2 table)
	{
		// Return immediately if there are no slot values.
		if(slotModel.countChildren("Model") == 0)
			return(false);

		// Create a nested table in a new cell to hold all of the slot values.
		Cell2 cell = new Cell2("TableTextContent");

		// Loop through the slot properties.
		for(Iterator slotIter = slotModel.children(); slotIter.hasNext();)
		{
			// Get the next slot value values.
			XmlElement slotValueModel = (XmlElement)slotIter.next();

			// Determine the name of the value to display.
			String valueName = slotValueModel.getAttribute("name", "");
			// A missing or empty name is shown as the unnamed value label, so each nested table
			// still gets a header.
			if(valueName.length() == 0)
				valueName = ReportStrings.UNNAMED + " " + ReportStrings.VALUE;
			
			// Create a nested table to hold this slot value and add the slot name header row.
			Table2 slotTable = new Table2(false);
			// The header row holds the value name, so every slot value is visually separated
			// within the shared cell.
			TableBuilder.addEncodedHeaderCell(slotTable, valueName, false);

			// output the slot value model properties.
			XmlElement slotProperties = slotValueModel.getChild("ModelProperties", 0);
			// Each slot value model is assumed to carry a ModelProperties child; getChild
			// returning null here would fail on children().
			for(Iterator propertyIter = slotProperties.children(); propertyIter.hasNext();)
			{
				// Get the next property.
				XmlElement slotProperty = (XmlElement)propertyIter.next();

				// Determine type and label text.
				String type = slotProperty.getAttribute("name");
				// The else-if chain below is ordered: documentation is tested first, so a
				// documentation property with plain text never falls through to the simple value
				// row.
				String typeLabel = ExportMessages.translate(slotProperty.getAttribute("displayName"));

				// Get the simple string value for the property.
				String value = slotProperty.getAttribute("value");

				/* 
				 * Filter out some undesirable output.
				 */

				// Handle Documentation text property.
				if("documentation".equals(type) && slotProperty.getAttribute("plainTextValue").length() > 0)
					TableBuilder.addValueRow(slotTable, typeLabel, slotProperty, htmlReportContext);

				// Write a simple key-value table row. 'name' and 'modelType' values are not written as simple rows.
				else if(!"name".equals(type) && !"modelType".equals(type) && value.length() > 0)
					TableBuilder.addEscapedTextRow(slotTable, typeLabel, value);

				// Write a ModelRef table row.
				else if(slotProperty.countChildren("ModelRef") == 1 && !slotProperty.getType().equals("ModelRefsProperty"))
					TableBuilder.addIndexedRow(slotTable, typeLabel, slotProperty.getChild("ModelRef", 0), htmlReportContext, 1);

				// Write a StringValue table row.
				else if(slotProperty.countChildren("StringValue") == 1)
					TableBuilder.addEscapedTextRow(slotTable, typeLabel, slotProperty.getChild("StringValue", 0).getAttribute("value"));
			}

			// Add this nested table to the cell.
			cell.addTable(slotTable);

			// Add some spacing between slot values.
			if(slotIter.hasNext())
				cell.addText(new Text2("<br>", null));
		}

		// Add the completed slot table and cell to the document.
		TableBuilder.addCellRow(table, ExportMessages.translate(slotModel.getAttribute("displayName")), cell);

		// Returning true tells renderProperty the values property has been written, so no further
		// handling is attempted.
		return(true);
	}

	// No extra processing needed for slots.
	@Override
	protected void renderExtra(HtmlReportContext htmlReportContext, XmlElement modelElement, Table2 table)
	{
	}
}
