package app.model.handlers;

import java.util.Iterator;

import html.builder.Cell2;
import html.builder.Table2;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.diagram.state.ExportMessages;
import app.table.TableBuilder;
import app.xml.XmlElement;

/*
 * Process Template Parameters section.
 */
public class TemplateParametersSection extends ModelTableRenderer
{
	// Build the template parameters's value information cell and add it to the table.
	public void addTemplateParameters(HtmlReportContext htmlReportContext, XmlElement modelElement, Table2 table)
	{
		// buildTable is shared from the base class; its third argument is false here, as in the
		// tagged value section.
		Cell2 templateParametersCell = buildTable(htmlReportContext, modelElement, false);
		TableBuilder.addCellRow(table, getSectionTitle(), templateParametersCell);
	}

	// Determine whether there is a TemplateParameters section to write.
	@Override
	protected boolean isApplicable(HtmlReportContext htmlReportContext, XmlElement modelElement)
	{
		// Skip if feature not supported.
		if(!htmlReportContext.getProject().getFeatures().supportsModelStructure())
			return(false);

		// Always create a section if the template parameters model properties.
		// exist.
		XmlElement templateParametersProperty = ModelFinder.findModelProperty(modelElement, "templateParameters");		
		// A templateParameters property with no Model child means there is no section.
		return(templateParametersProperty != null ? templateParametersProperty.hasChild("Model") : false);
	}

	// Return the section title.
	@Override
	protected String getSectionTitle()
	{
		return(ReportStrings.TEMPLATE_PARAMETERS);
	}

	// Return an iterator over Model properties.
	@Override
	protected Iterator getItems(XmlElement modelElement)
	{
		// Locate the template parameters property. Return null if not found.
		XmlElement templateParametersProperty = ModelFinder.findModelProperty(modelElement, "templateParameters");
		
		// Null mirrors isApplicable returning false when the property is absent.
		return(templateParametersProperty != null ? templateParametersProperty.iterateChildren("Model") : null);
	}

	// Return the item label.
	@Override
	protected String getItemLabel()
	{
		return(ReportStrings.TEMPLATE_PARAMETER);
	}

	// Render a table row for a single template parameter property.
	@Override
	protected boolean renderProperty(HtmlReportContext htmlReportContext, XmlElement modelElement, XmlElement templateParameterProperty, Table2 table)
	{
		// Allow base class to process first.
		if(super.renderProperty(htmlReportContext, modelElement, templateParameterProperty, table))
			return(true);
		
		// Render individual type.
		if("type".equals(templateParameterProperty.getAttribute("name")))
		{
			// Get the type property from inside the template parameter property.
			XmlElement typeProperty = templateParameterProperty.getChild(0);
			// A type property is expected to hold a single child, either a StringValue or a
			// ModelRef; anything else is not handled here.
			if(typeProperty == null)
				return(false);
			
			// Determine the name of the type to display.
			String parameterTypeName = ExportMessages.translate(templateParameterProperty.getAttribute("displayName"));
			
			// Process this typed template parameter.
			String propertyType = typeProperty.getType();
			if("StringValue".equals(propertyType))
			{
				String typeBaseOntology = typeProperty.getAttribute("value");
				TableBuilder.addEscapedTextRow(table, parameterTypeName, typeBaseOntology);
				// Returning true marks the property as written, so it is not handled again.
				return(true);
			}
			else
			if("ModelRef".equals(propertyType))
			{
				// Write an ModelRef table row.
				TableBuilder.addIndexedRow(table, parameterTypeName, typeProperty, htmlReportContext, 1);
				return(true);
			}
		}
		else
		// Process all of the parameter types as a single list on one line.
		if("types".equals(templateParameterProperty.getAttribute("name")))
		{
			// Get the descriptive name of the attribute.
			String explicitLinkName = ExportMessages.translate(templateParameterProperty.getAttribute("displayName"));

			// Iterate over the nested type models.
			StringBuffer linkNameList = new StringBuffer();
			// All type names are joined into one comma-separated line; for example, types A and B
			// with modifier [] become "A[], B".
			for(Iterator typesIter = templateParameterProperty.iterateChildren("Model"); typesIter.hasNext();)
			{
				// Get the next type model.
				XmlElement typeModel = (XmlElement)typesIter.next();
				// Get the type property of this model.
				XmlElement typeModelProperty = ModelFinder.findModelProperty(typeModel, "type");
				// Only TextModelProperty types add to the list; other property types are skipped
				// silently.
				if(typeModelProperty != null && "TextModelProperty".equals(typeModelProperty.getType()))
				{
					XmlElement typeElement = typeModelProperty.getChild(0);
					if(typeElement == null)
						continue;
					
					// The separator goes before every entry except the first, so the list has no
					// leading or trailing comma.
					if(linkNameList.length() != 0)
						linkNameList.append(", ");
					// A nameless type still adds a separator, which can leave an empty entry
					// between commas.
					linkNameList.append(typeElement.getAttribute("StringValue".equals(typeElement.getType()) ? "value" : "name", ""));
					
					// If there is a typeModifier then append it to the name.
					typeModelProperty = ModelFinder.findModelProperty(typeModel, "typeModifier");
					if(typeModelProperty != null)
					{
						String typeModifierValue = typeModelProperty.getAttribute("value", "");
						if(typeModifierValue.length() != 0)
							linkNameList.append(typeModifierValue);
					}					
				}
			}
			// If no types qualified, no row is written and false is returned.
			if(linkNameList.length() > 0)
			{
				TableBuilder.addEscapedTextRow(table, explicitLinkName, linkNameList.toString());
				return(true);
			}
		}		

		return(false);
	}

	// No extra processing for this section.
	@Override
	protected void renderExtra(HtmlReportContext htmlReportContext, XmlElement modelElement, Table2 table)
	{
	}
}
