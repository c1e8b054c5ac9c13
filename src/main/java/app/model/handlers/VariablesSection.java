package app.model.handlers;

import java.util.Iterator;

import html.builder.Table2;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;

/*
 * Create a Variables section.
 */
public class VariablesSection extends ModelTableRenderer
{
	// Determine whether there is a Variables section to write.
	@Override
	protected boolean isApplicable(HtmlReportContext htmlReportContext, XmlElement modelElement)
	{
		// Skip if feature not enabled.
		if(!htmlReportContext.getProject().getFeatures().supportsModelStructure())
			return(false);

		// If there are no variable model properties in the document give up.
		XmlElement variablesProperty = ModelFinder.findModelProperty(modelElement, "variables");
		// As in SlotModelSection, a missing variables property skips the section.
		return(variablesProperty != null && variablesProperty.hasChild("Model"));
	}

	// Return the section title.
	@Override
	protected String getSectionTitle()
	{
		// Rendering comes entirely from the base class, since renderProperty is not overridden.
		return(ReportStrings.VARIABLES);
	}

	// Return an iterator over items in this section.
	@Override
	protected Iterator getItems(XmlElement modelElement)
	{
		// Return an iterator over the variables properties.
		return(ModelFinder.findModelProperty(modelElement, "variables").iterateChildren("Model"));
	}
	
	// Return the item label.
	@Override
	protected String getItemLabel()
	{
		return(ReportStrings.VARIABLE);
	}

	// No extra processing for variables.
	@Override
	protected void renderExtra(HtmlReportContext htmlReportContext, XmlElement modelElement, Table2 table)
	{
	}
}
