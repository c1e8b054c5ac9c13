/*
 * Lists a node's child models, filtered to model type Component, under the resident components
 * heading by delegating to the inherited writeChildModels and returning its result.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import v.diagramfilter.ModelTypeFilter;
import app.xml.XmlElement;
import v.nodes.ItemHeaderWriter;

public class ComponentRelationshipRenderer
	extends ChildModelsHandler
{
	@Override
	public boolean process( HtmlReportContext context, XmlElement node,
			ItemHeaderWriter header )
	{
		// Render the resident components
		return super.writeChildModels( context, node, ReportStrings.RESIDENT_COMPONENTS,
			new ModelTypeFilter( "Component" ), header );
	}
}
