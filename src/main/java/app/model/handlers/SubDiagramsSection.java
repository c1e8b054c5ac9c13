package app.model.handlers;

import java.util.Iterator;

import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;

/*
 * Writes the Sub Diagrams section of an element.
 */
public class SubDiagramsSection extends ElementHandler
{
	// Process sub diagram information.
	@Override
	public boolean doProcess(HtmlReportContext htmlReportContext, XmlElement modelElement, ItemHeaderWriter headerWriter)
	{
		// Skip if feature not supported.
		if(!htmlReportContext.getProject().getFeatures().supportsSubDiagrams())
			return(false);
		
		// Locate the SubDiagrams child element. Return if not found.
		XmlElement subDiagramsElement = modelElement.getChild("SubDiagrams", 0);
		// A missing or empty SubDiagrams element still returns true, unlike the
		// unsupported-feature case, which returns false.
		if(subDiagramsElement == null || subDiagramsElement.childCount() == 0)
			return(true);
		
		// Write the header for this element if needed.
		headerWriter.write();
		
		// Write a Heading3 for the sub diagrams.
		HtmlWriter htmlWriter = htmlReportContext.getIndexWriter();
		// headerWriter.write() runs before this, so the element header appears only when there is
		// at least one sub diagram to list.
		HeadingWriter.writeHeading(htmlWriter, ReportStrings.SUB_DIAGRAMS);
		
		// Create the table begin adding rows.
		Table2 table = new Table2(true);
		// Two columns, name and description, match the two-column width passed to
		// addDocumentationRow below.
		TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.DESCRIPTION, true);
		
		// Loop through the sub diagram elements and add a table row for each.
		for(Iterator iter = subDiagramsElement.iterateChildren("DiagramRef"); iter.hasNext();)
		{
			// Get the next reference element.
			XmlElement referenceElement = (XmlElement)iter.next();
			
			// Write this row.
			TableBuilder.addDocumentationRow(table, referenceElement, referenceElement.getAttribute("rtfDocumentation"), htmlReportContext, 2);
		}
		
		// Add a blank row and write the table.
		TableBuilder.addBlankRow(table);
		// The trailing blank row is added before rendering, because the table cannot be changed
		// once it has been written.
		new TableRenderer(htmlWriter).writeTable(table);
		
		return(true);
	}
}
