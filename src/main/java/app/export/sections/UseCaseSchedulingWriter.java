/*
 * Writes the use-case scheduling section of the HTML index: an anchor named
 * "_use_case_scheduling", a Heading1 span and a table with rank, use case name and justification
 * header cells followed by a spacer row. writeSchedulingBody calls collectUseCases on the
 * context's model. collectUseCases gathers UseCase models from the shapes of every diagram, keeps
 * one per model id and sorts them with UseCaseRankComparator. getTitle returns the translated form
 * of the same heading string that writeSection writes untranslated.
 */
package app.export.sections;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.table.TableBuilder;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Tag2;
import html.tags.HtmlTags;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import app.xml.XmlElement;

public class UseCaseSchedulingWriter {

	public static final String SECTION_NAME = "UseCaseScheduling";

	public void writeSection(HtmlReportContext context) {

		HtmlWriter iHtmlWriter = context.getIndexWriter();

		Tag2 tag = new Tag2(HtmlTags.ANCHOR, 2);
		tag.putAttribute("name", "_use_case_scheduling");
		iHtmlWriter.writeTag(tag);

		tag = createHeading();
		iHtmlWriter.writeTag(tag);
		iHtmlWriter.writeRaw(ReportStrings.USE_CASE_SCHEDULING);
		iHtmlWriter.writeRaw(tag.toClosingTag());

		writeSchedulingBody(context, context.getModel());
	}

	private void writeSchedulingBody(HtmlReportContext context, XmlElement xmlEl) {

		this.collectUseCases(xmlEl);

		// define table header
		Table2 table = new Table2(true);
		TableBuilder.addThreeHeaderCells(table, ReportStrings.RANK, ReportStrings.USE_CASE_NAME, ReportStrings.JUSTIFICATION);

		// add spacer row
		TableBuilder.addSpacerRow(table);

		TableRenderer renderer = new TableRenderer(context.getIndexWriter());
		renderer.writeTable(table);
	}

	/**
	 * Only the first Diagrams child is scanned. Each UseCase shape contributes its first Model
	 * child, keyed by that model's id. A use case drawn on three diagrams therefore appears once,
	 * the last one seen replacing earlier entries, and all models without an id share the key ""
	 * so only one of them remains.
	 */
	private XmlElement[] collectUseCases(XmlElement xmlEl) {
		XmlElement xmlElDiagrams = xmlEl.getChild("Diagrams", 0);

		Map useCases = new HashMap();
		if (xmlElDiagrams != null) {
			Iterator itDiagrams = xmlElDiagrams.getChildrenNamed("Diagram");
			while (itDiagrams.hasNext()) {
				XmlElement xmlElDiagramShapes = ((XmlElement) itDiagrams.next()).getChild("Shapes", 0);
				if (xmlElDiagramShapes != null) {
					Iterator itShapes = xmlElDiagramShapes.getChildren();
					while (itShapes.hasNext()) {
						XmlElement xmlElShape = (XmlElement) itShapes.next();
						if (xmlElShape.getAttribute("modelType").equals("UseCase")) {
							useCases.put(xmlElShape.getChild("Model", 0).getAttributeOrDefault("id", ""), xmlElShape.getChild("Model", 0));
						}
					}

				}
			}
		}

		Collection values = useCases.values();
		// Arrays.sort is stable, so use cases of equal rank keep the HashMap's iteration order,
		// which is unspecified.
		XmlElement[] useCaseArray = (XmlElement[]) values.toArray(new XmlElement[values.size()]);
		Arrays.sort(useCaseArray, new UseCaseRankComparator(this));

		return useCaseArray;
	}

	public String getTitle() {
		return ExportMessages.translate(ReportStrings.USE_CASE_SCHEDULING);
	}

	private Tag2 createHeading() {
		Tag2 heading = new Tag2(HtmlTags.SPAN, 0);
		heading.setCssClass("Heading1");
		return heading;
	}

	/**
	 * Sorts the node list's items in place with the same rank ordering used by collectUseCases.
	 */
	private void sortUseCases(NodeList2 nodeList) {
		UseCaseRankComparator comparator = new UseCaseRankComparator(this);
		Collections.sort(nodeList.getItems(), comparator);
	}
}
