/*
 * Writes the table of contents into the index page: a heading and a list of links, one per report
 * key, in the order the options return them. Besides diagram ids the keys may name two sections,
 * stereotypes and use case scheduling, which get an entry only when the options enable them and
 * the model records at least one such item. Diagram keys are looked up in the model tree and
 * skipped when none matches.
 */
package v.report.front;

import app.config2.PlatformFlags;
import html.builder.HtmlWriter;
import html.builder.Tag2;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import html.tags.HtmlTags;
import app.util.Logger;
import v.modelsearch.ModelFinder;
import app.diagram.sort.ReportOptionsBase;
import app.xml.XmlElement;

/**
 * Used to generate the Table Of Contents (TOC)
 */

@Deprecated
public class LegacyTocWriter {

	public LegacyTocWriter() {
	}

	/**
	 * Returns true if the model contains at least one use case
	 */
	private boolean hasUseCase(XmlElement model) {
		// A model without the containsUseCase attribute reads as 0 and so counts as having no use
		// cases; hasStereotype treats containsStereotype the same way.
		return model.getIntAttribute("containsUseCase", 0) > 0;
	}

	/**
	 * Returns true if the model contains at least one stereotype
	 */
	private boolean hasStereotype(XmlElement model) {
		return model.getIntAttribute("containsStereotype", 0) > 0;
	}

	/**
	 * Generates the diagram links of the TOC
	 */
	public void writeToc(HtmlReportContext context) throws Exception {
		ReportOptionsBase project = context.getProject();
		// With no report options the method only logs an error, and no heading is written.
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
			writer.writeRaw(ReportStrings.TABLE_OF_CONTENTS);
			writer.writeTag(span.toClosingTag());

			writer.writeTag(list);

			for (int i = 0; i < keys.length; i++) {
				String key = keys[i];

				// A fresh list item for each key; it is written only if that key produces an
				// entry.
				listItem = new Tag2(HtmlTags.LIST_ITEM, 0);

				if ("_stereotypes".equals(key)) {
					// Needs getNumbered to be true as well as a positive containsStereotype count
					// on the model.
					if (project.getNumbered() && hasStereotype(context.getModel())) {
						writer.writeTag(listItem);
						// Section entries pass a null type, so writeItemLink never puts an image
						// in front of them.
						writeItemLink(writer, null,
								ReportStrings.STEREOTYPES,
								"_stereotypes", context.getProject().getHeadingLevel() == 1);
						writer.writeTag(listItem.toClosingTag());
					}
				} else if ("_use_case_scheduling".equals(key)) {
					// All three must hold: the option, the platform flag and at least one use case
					// recorded on the model.
					if (project.isUseCaseSchedulingEnabled()
							&& PlatformFlags.useCaseSchedulingSupported && hasUseCase(context.getModel())) {
						writer.writeTag(listItem);
						writeItemLink(writer, null,
								ReportStrings.USE_CASE_SCHEDULING,
								"_use_case_scheduling", context.getProject().getHeadingLevel() == 1);
						writer.writeTag(listItem.toClosingTag());
					}
				} else {
					XmlElement diagram;

					// search the model tree for the diagram:
					diagram = ModelFinder.findDiagramById(context.getModel(), key);

					// write diagram item:
					if (diagram != null) {
						writer.writeTag(listItem);

						itemName = diagram.getAttribute("name");
						String diagramType = diagram.getAttribute("diagramType");
						writeItemLink(writer,
								diagramType,
								itemName, key, context.getProject().getHeadingLevel() == 1);

						writer.writeTag(listItem.toClosingTag());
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
	 * Writes the same markup as the figures writer: an optional images/<type>.jpg before the
	 * anchor, then a link to #key around the name span.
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
