package app.model.handlers;

import java.util.Iterator;

import html.builder.Cell2;
import html.builder.Table2;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.diagram.state.ExportMessages;
import app.table.TableBuilder;
import app.xml.XmlElement;

/*
 * Write the common Tagged Values and Tagged Value Definitions sections.
 */
public class TaggedValuesSection extends ModelTableRenderer
{
	// Headings for the two possible sections.
	private static final String taggedValueTitle = "Tagged Value";
	/**
	 * The plural form is the section title; the singular taggedValueTitle labels each item.
	 */
	private static final String taggedValuesTitle = "Tagged Values";

	// Build the Tagged Value cell and add it to the table.
	public void addTaggedValues(HtmlReportContext htmlReportContext, XmlElement modelElement, Table2 table)
	{
		// Build the Tagged Values cell.
		Cell2 taggedValuesCell = buildTable(htmlReportContext, modelElement, false);
		// Add this section to the parent table.
		TableBuilder.addCellRow(table, getSectionTitle(), taggedValuesCell);
	}

	// Determine whether there is a Tagged Values section to write.
	@Override
	protected boolean isApplicable(HtmlReportContext htmlReportContext, XmlElement modelElement)
	{
		// Skip if feature not supported.
		if(!htmlReportContext.getProject().getFeatures().supportsTaggedValues())
			return(false);

		// Locate the tagged values section using the property key. 
		XmlElement taggedValueProperty = ModelFinder.findModelProperty(modelElement, getPropertyKey());
		// The expected shape is property, then Model, then ChildModels, then Model entries; each
		// level is checked for null before going deeper.
		if(taggedValueProperty == null)
			return(false);
		
		// Build a section if ChildModels with Model properties exist.
		XmlElement childModelContainer = taggedValueProperty.getChild("Model", 0);
		if(childModelContainer != null)
		{
			XmlElement childModels = childModelContainer.getChild("ChildModels", 0);
			// The section is built only when at least one Model entry exists under ChildModels.
			if(childModels != null)
				return(childModels.countChildren("Model") > 0);
		}

		return(false);
	}

	// Return the model property containing properties to report.
	protected String getPropertyKey()
	{
		// Subclasses override this key to report a different property with the same layout.
		return("taggedValues");
	}

	// Return the section title.
	@Override
	protected String getSectionTitle()
	{
		return(ExportMessages.translate(taggedValuesTitle));
	}

	// Return a valid iterator over the tagged values to report.
	@Override
	protected Iterator getItems(XmlElement modelElement)
	{
		// Locate the nested tagged value property. Return null if not found.
		XmlElement taggedValueProperty = ModelFinder.findModelProperty(modelElement, getPropertyKey());
		if(taggedValueProperty != null)
		{
			// Return an iterator over the tagged value properties.
			XmlElement valueContainer = taggedValueProperty.getChild("Model", 0);
			if(valueContainer != null)
			{
				XmlElement valueContainerChildModels = valueContainer.getChild("ChildModels", 0);
				if(valueContainerChildModels != null)
					return(valueContainerChildModels.iterateChildren("Model"));
			}
		}

		// Null means nothing was found; isApplicable applies the same checks, so it guards this
		// case.
		return(null);
	}

	// Return the item label.
	@Override
	protected String getItemLabel()
	{
		return(ExportMessages.translate(taggedValueTitle));
	}

	// Render a table row for a single Tagged Value property.
	@Override
	protected boolean renderProperty(HtmlReportContext htmlReportContext, XmlElement modelElement, XmlElement modelProperty, Table2 table)
	{
		// Allow base class to process first.
		if(super.renderProperty(htmlReportContext, modelElement, modelProperty, table))
			return(true);
		
		// Render the tagged value properties.
		if(modelProperty.getAttribute("name").equals("value"))
		{
			// Determine the text label for the value.
			String valueLabel = ExportMessages.translate(modelProperty.getAttribute("displayName"));
			
			// HTML values go through addValueRow; every other type uses its ModelRef or
			// StringValue child.
			if("HTMLProperty".equals(modelProperty.getType()))
			{
				// The value read here is discarded and has no effect on the row that follows.
				modelProperty.getAttribute("value");
				TableBuilder.addValueRow(table, valueLabel, modelProperty, htmlReportContext);
			}
			else
			{
				// Extract ModelRef and StringValue.
				XmlElement modelRefProperty = modelProperty.getChild("ModelRef", 0);
				XmlElement stringValueProperty = modelProperty.getChild("StringValue", 0);
				
				// A ModelRef takes precedence over a StringValue when both are present.
				if(modelRefProperty != null)
					TableBuilder.addIndexedRow(table, valueLabel, modelRefProperty, htmlReportContext, 1);
				else
				if(stringValueProperty != null)
					TableBuilder.addEscapedTextRow(table, valueLabel, stringValueProperty.getAttribute("value"));
			}
		}

		// Returns false even after a row has been written, so callers cannot rely on the result to
		// tell whether a row was added.
		return(false);
	}

	// No extra processing for tagged values.
	@Override
	protected void renderExtra(HtmlReportContext htmlReportContext, XmlElement modelElement, Table2 table)
	{
	}
}
