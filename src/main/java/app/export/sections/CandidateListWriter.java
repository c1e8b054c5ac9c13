/*
 * Writes the candidate classes part of a diagram report to the index writer: a translated heading,
 * then one HTML table per Model child of every CandidateItems element. write walks the XML groups
 * and hands each Model to writeCandidate. writeCandidate puts the candidate name in the header
 * cell, lets PropertyWriter add rows for each child of the first ModelProperties element, and
 * renders the table through TableRenderer.
 */
package app.export.sections;

import app.diagram.state.ExportMessages;
import app.export.properties.PropertyWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Tag2;
import html.tags.HtmlTags;
import java.util.Iterator;
import app.xml.XmlElement;

public class CandidateListWriter {

	/**
	 * Used when a candidate has no name: the translated label, a space and the translated
	 * displayModelType are joined, so a class with an empty name is headed by the translated
	 * "Unnamed" and its type.
	 */
	protected static final String UNNAMED_LABEL = "Unnamed";

	final DiagramReporter owner;

	public CandidateListWriter(DiagramReporter owner) {
		this.owner = owner;
	}

	public boolean write(HtmlReportContext context, XmlElement xmlEl) {

		HtmlWriter iHtmlWriter = context.getIndexWriter();

		Tag2 tag = new Tag2(HtmlTags.SPAN, 0);
		tag.setCssClass("Heading2");

		iHtmlWriter.writeTag(tag);
		iHtmlWriter.writeRaw(ExportMessages.translate(ReportStrings.CANDIDATE_CLASSES));
		iHtmlWriter.writeRaw(tag.toClosingTag());
		iHtmlWriter.writeLineBreak();

		Iterator it = xmlEl.getChildrenNamed("CandidateItems");
		while (it.hasNext()) {
			XmlElement xmlElCandidateItems = (XmlElement) it.next();
			Iterator itCandidateItems = xmlElCandidateItems.getChildrenNamed("Model");
			while (itCandidateItems.hasNext()) {
				this.writeCandidate(context, (XmlElement) itCandidateItems.next());
				// A line break goes only between candidates of the same CandidateItems group, so
				// nothing follows the last candidate of a group.
				if (itCandidateItems.hasNext()) {
					iHtmlWriter.writeLineBreak();
				}
			}
		}
		return true;
	}

	public void writeCandidate(HtmlReportContext context, XmlElement model) {

		HtmlWriter iHtmlWriter = context.getIndexWriter();

		String name = model.getAttributeOrDefault("name", "");
		// A missing name attribute defaults to "", so absent and empty names both take the
		// fallback label.
		if (name.length() == 0) {
			name = ExportMessages.translate(UNNAMED_LABEL) + " " + ExportMessages.translate(model.getAttribute("displayModelType"));
		}

		Table2 table = new Table2(true);
		TableBuilder.addEncodedHeaderCell(table, name, true);
		XmlElement xmlProperties = model.getChild("ModelProperties", 0);

		// Properties are passed to PropertyWriter in document order, which sets the row order of
		// the table.
		for (Iterator it = xmlProperties.getChildren(); it.hasNext();) {
			XmlElement xmlProperty = (XmlElement) it.next();
			PropertyWriter.writeProperty(context, model, xmlProperty, table);
		}

		// A blank row closes each candidate's table after its property rows.
		TableBuilder.addBlankRow(table);

		TableRenderer renderer = new TableRenderer(iHtmlWriter);
		renderer.writeTable(table);
	}
}
