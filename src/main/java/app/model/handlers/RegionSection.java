/*
 * Reports an element's child models of type Region under the translated heading Regions. Listing,
 * filtering and header writing are left to the inherited writeChildModels.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import v.diagramfilter.ModelTypeFilter;
import app.xml.XmlElement;
import v.nodes.ItemHeaderWriter;

public class RegionSection extends ChildModelsHandler
{
	private static final String REGIONS_LABEL = "Regions";

    
	@Override
	public boolean process(HtmlReportContext context,
		XmlElement modelElement, ItemHeaderWriter headerWriter)
	{
		// The result of writeChildModels is returned unchanged.
		return (super.writeChildModels(context, modelElement,
				ExportMessages.translate(REGIONS_LABEL),
				new ModelTypeFilter("Region"), headerWriter));
	}
}
