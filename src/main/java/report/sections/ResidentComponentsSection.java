/*
 * Delegates to addChildSection with the translated Resident Components title and a ModelTypeFilter
 * for Component. It returns false without output when the resident-components feature is off.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.diagramfilter.ModelTypeFilter;

public class ResidentComponentsSection extends ChildrenSection {
	//~ Static fields/initializers ---------------------------------------------

	private static final String RESIDENT_COMPONENTS_TITLE = "Resident Components";
	
	@Override
	public boolean fillSection(GenerationContext ctx, XmlElement elem, CommunicationDiagramSection diagramSection) {
		if (!ctx.getSettings().getFeatures().isResidentComponentsEnabled()) {
	        return false;
        }
		return super.addChildSection(ctx, elem, ExportMessages.translate(RESIDENT_COMPONENTS_TITLE), new ModelTypeFilter("Component"), diagramSection );
	}
}
