/*
 * Writes the table of figures into the index page: a heading followed by a list with one linked
 * entry per diagram key from the report options, in key order. Each key is looked up in the model
 * tree; keys with no matching diagram, the two section keys and diagrams of type TextualAnalysis
 * get no entry. Every entry links to an anchor named by the key, with an optional type image in
 * front.
 */
package v.report.front;

import html.builder.HtmlWriter;
import html.builder.Tag2;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import html.tags.HtmlTags;
import app.util.Logger;
import v.modelsearch.ModelFinder;
import app.diagram.sort.ReportOptionsBase;
import app.xml.XmlElement;

@Deprecated
public class LegacyDiagramTocWriter {

	public LegacyDiagramTocWriter() {
	}

	/**
	 * Generates the diagram links of the table of figures
	 */
	public void writeToc(HtmlReportContext context) throws Exception {
		ReportOptionsBase project = context.getProject();
		// With no report options the method logs an error and writes nothing, not even the
		// heading.
		if (project != null) {
			String[] keys = project.getDiagramKeys();
			HtmlWriter writer = context.getIndexWriter();
			String itemName;

			Tag2 table = new Tag2(HtmlTags.TABLE, 0);
			Tag2 row = new Tag2(HtmlTags.ROW, 0);
			Tag2 cell = new Tag2(HtmlTags.CELL, 0);
			Tag2 span = new Tag2(HtmlTags.SPAN, 0);
			Tag2 list = new Tag2(HtmlTags.LIST, 0);
			Tag2 listItem;

			table.setCssClass("TOCTOFBorder");
			writer.writeTag(table);
			writer.writeTag(row);
			writer.writeTag(cell);

			span.setCssClass("Heading1");
			writer.writeTag(span);
			writer.writeRaw(ReportStrings.TABLE_OF_FIGURES);
			writer.writeTag(span.toClosingTag());

			writer.writeTag(list);

			for (int i = 0; i < keys.length; i++) {
				String key = keys[i];

				// These two section keys are not diagram ids and are never listed here, though
				// LegacyTocWriter gives them entries.
				if (!"_stereotypes".equals(key)
						&& !"_use_case_scheduling".equals(key)) {
					listItem = new Tag2(HtmlTags.LIST_ITEM, 0);

					XmlElement diagram;

					// search the model tree for the diagram:
					diagram = ModelFinder.findDiagramById(context.getModel(), key);

					// write diagram item:
					if (diagram != null) {
						if (!diagram.getAttribute("diagramType").equals(
								"TextualAnalysis")) {
							writer.writeTag(listItem);

							itemName = diagram.getAttribute("name");
							String diagramType = diagram
									.getAttribute("diagramType");
							// The type image is shown only when getHeadingLevel returns 1.
							writeItemLink(writer,
									diagramType, itemName,
									key, context.getProject().getHeadingLevel() == 1);

							writer.writeTag(listItem.toClosingTag());
						}
					}
				}
			}
			writer.writeTag(list.toClosingTag());
			writer.writeTag(cell.toClosingTag());
			writer.writeTag(row.toClosingTag());
			writer.writeTag(table.toClosingTag());
		} else {
			Logger.error("GeneratorOption is null in project document template");
		}
	}

	/**
	 * Writes the type image, when requested and the type is known, before and outside the anchor,
	 * so only the name text is inside the link; for key abc of type Class it writes
	 * images/Class.jpg and then a link to #abc.
	 */
	private void writeItemLink(HtmlWriter writer, String diagramType,
			String itemDisplayName, String anchorName, boolean showImage) {
		Tag2 a = new Tag2(HtmlTags.ANCHOR, 0);
		a.putAttribute("href", '#' + anchorName);
		a.setCssClass("ItemLink");

		Tag2 textSpan = new Tag2(HtmlTags.SPAN, 0);

		if (showImage && diagramType != null) {
			Tag2 img = new Tag2(HtmlTags.IMAGE, 2);
			String imgPath = "images/" + diagramType + ".";
			imgPath += "jpg";
			img.putAttribute("src", imgPath);
			writer.writeTag(img);
		}

		writer.writeTag(a);
		writer.writeTag(textSpan);
		writer.writeRaw(itemDisplayName);
		writer.writeTag(textSpan.toClosingTag());
		writer.writeTag(a.toClosingTag());
	}
}
