/*
 * When the sub-diagrams feature is on, adds a Sub Diagrams subsection with a framed two-column
 * table. The table lists the element's sub-diagram references and their documentation.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class SubDiagramsSection extends BaseSectionBuilder 
{
	//~ Static fields/initializers ---------------------------------------------

	private static final String SUB_DIAGRAMS_TITLE = "Sub Diagrams";

	@Override
	public boolean fillSection(GenerationContext ctx, XmlElement elem, CommunicationDiagramSection diagramSection) 
	{
		if (!ctx.getSettings().isInline())
			diagramSection.writeElement();
		if (!ctx.getSettings().getFeatures().isSubDiagramsEnabled()) {
	        return false;
	    }

	    XmlElement subDiagrams = elem.getChild("SubDiagrams", 0);
	    // An absent or empty SubDiagrams child returns true without creating the subsection.
	    if (subDiagrams == null || subDiagrams.getChildCount() == 0) {
	        return true;
	    }

	    diagramSection.writeElement();
		Section subSection = BaseSectionBuilder.createSubSection(diagramSection.getSection(),
				ExportMessages.translate(SUB_DIAGRAMS_TITLE));
		FramedTable ft = new FramedTable(ExportMessages.translate(SUB_DIAGRAMS_TITLE),
				 ReportFonts.getInstance().getSmallHeaderFont());
		PropertyTable2 propertyTable = new PropertyTable2(ExportMessages.translate(NAME_LABEL), ExportMessages.translate(DESCRIPTION_LABEL), true);

	    // Only DiagramRef children become rows. Each row has a sized link cell in the name column
	    // and, in the description column, the documentation attribute (empty when absent), so
	    // every row keeps two cells.
	    for (Iterator jt = subDiagrams.namedChildIterator("DiagramRef"); jt.hasNext();) {
			XmlElement child = (XmlElement) jt.next();

			propertyTable.addSizedElementCell(ctx, child);
			String description = child.getAttributeOrDefault("documentation", "");
			propertyTable.addText(description);
	    }

	    propertyTable.fitColumns(ctx.getLayout().getWidth());

		ft.getFrameCell().addElement(propertyTable);
		ft.addFrame();

		subSection.add(ft);
	    
	    return true;
	}
}
