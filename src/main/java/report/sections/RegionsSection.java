/*
 * Writes a Regions child section that keeps only children of model type Region, through the
 * inherited fillChildSection, and returns false with no output when the content filter excludes
 * contained elements.
 */
package report.sections;

import v.diagramfilter.ModelTypeFilter;
import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.xml.XmlElement;

public class RegionsSection extends ChildrenSection {
	private static final String regionsLabel = "Regions";
	@Override
	public boolean fillSection( GenerationContext context, XmlElement element,
			               CommunicationDiagramSection parent ) {
		if ( ! context.getOptions().getContentFilter().includeContainedElements() )
			return false;
		return super.fillChildSection( context, element,  ExportMessages.translate( regionsLabel ), 
				   new ModelTypeFilter( "Region" ), parent );
	}
}
