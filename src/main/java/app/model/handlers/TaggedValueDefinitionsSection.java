package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.xml.XmlElement;
import html.builder.Table2;

/**
 * Reuses all of TaggedValuesSection and swaps only the property key and the title.
 */
public class TaggedValueDefinitionsSection extends TaggedValuesSection
{
	// The heading used for this section.
	private static final String definitionsTitle = "Tagged Value Definitions";

	public void addTaggedValueDefinitions(HtmlReportContext context, XmlElement modelElement, Table2 table)
	{
		addTaggedValues(context, modelElement, table);
	}

	// Return the model property that contains the properties to report.
	@Override
	protected String getPropertyKey()
	{
		// Replaces taggedValues, so both isApplicable and getItems look up the definitions
		// property instead.
		return("taggedValueDefinitions");
	}

	// Return the title for this section.
	@Override
	protected String getSectionTitle()
	{
		// The title is translated on every call rather than cached.
		return(ExportMessages.translate(definitionsTitle));
	}
}
