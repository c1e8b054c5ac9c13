/*
 * Builds a report's summary subsection: a one-column heading table plus a name/description table
 * filled first from the model items, then from the shape items the generation context lists for
 * the report. An entry gets a row only when it has a reference and either a name or documentation,
 * and model-item lifelines always qualify. With rows, heading and table are framed together;
 * without, the heading is followed by an N/A line.
 */
package app.report.section;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.Iterator;

import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import app.xml.XmlElement;

public class SummarySection {
	
	/**
	 * Message keys passed through ExportMessages.translate; the summary key serves as both
	 * bookmark title and heading text.
	 */
	private static final String SUMMARY_HEADER = "Summary";
	private static final String NAME_HEADER = "Name";
	private static final String DESCRIPTION_HEADER = "Description";

        /**
         * Builds the summary on this section.
         *
         * @param section
         */
        public boolean buildSummary(GenerationContext context, Section section, XmlElement report) {

            // Build the section
            Section summary = section.addSection("");
            summary.setBookmarkTitle(ExportMessages.translate(SUMMARY_HEADER));
            // Number depth 0 keeps a section number off this untitled subsection, which the
            // outline shows only by its bookmark title.
            summary.setNumberDepth(0);

            PdfPTable summaryTable = new PdfPTable(1);
            PdfPCell cell = summaryTable.getDefaultCell();

            // The arguments evaluate to 4, 1 and 8, three different single-bit side flags, so
            // three border sides of the default cell are switched off; cells added from a
            // Paragraph, like the heading below, copy this default cell.
            cell.disableBorderSide(2 + 2);
            cell.disableBorderSide(1);
            cell.disableBorderSide(2 << 2);
            summaryTable.setWidthPercentage(100.0f);

            summaryTable.addCell(new Paragraph(ExportMessages.translate(SUMMARY_HEADER), ReportFonts.getInstance().getHeaderFont()));

            // Set by either loop once a row is added; it chooses between the framed table and the
            // N/A text.
            boolean hasElements = false;
            PropertyTable2 pdfPT = new PropertyTable2(ExportMessages.translate(NAME_HEADER),
                    ExportMessages.translate(DESCRIPTION_HEADER), true);

            Iterator modelItems = context.getModelLister().listItems(report).iterator();
            while (modelItems.hasNext()) {
                XmlElement node = (XmlElement) modelItems.next();

                // Add the reference
                String modelReference = node.getAttribute("model");
                // Entries with an empty model reference get no row.
                if (modelReference.length() > 0) {
                    String modelType = node.getAttribute("modelType");
                    String diagramModelType = node.getAttribute("displayModelType");

                    String name = node.getAttribute("name");

                    // Get the documentation
                    String documentation = node.getAttributeOfDefault("documentaiton_plainText", null);

                    // Stays empty except for BPIntermediateEvent nodes whose trigger is marked
                    // Throwing.
                    String modifier = "";
                    // The base classifier name is appended before the emptiness test below, so a
                    // lifeline with no name but a base still shows one.
                    if (modelType.equals("InteractionLifeLine")) {
                        name = appendBaseName(node, name);
                    }

                    // Lifelines pass even with no name and no documentation, so each lifeline with
                    // a model reference gets a row.
                    if ((name.length() > 0) ||
                            ((documentation != null) && (documentation.length() > 0)) ||
                            (modelType.equals("InteractionLifeLine"))) {

                        // subType comes from a type-specific attribute; types not listed keep the
                        // empty string.
                        String subType = "";
                        if ("BPStartEvent".equals(modelType)) {
                            subType = node.getAttribute("triggerModelType");
                        } else if ("BPIntermediateEvent".equals(modelType)) {
                            subType = node.getAttribute("triggerModelType");
                            // Each step toward triggerType is null-checked: first child, its
                            // trigger property, that property's first child, then triggerType; a
                            // gap anywhere leaves modifier empty.
                            XmlElement eventTypes = node.getChild(0);
                            if (eventTypes != null) {
                                XmlElement satellites = ModelFinder.findModelProperty(eventTypes, "trigger");
                                if (satellites != null) {
                                    XmlElement type = satellites.getChild(0);
                                    if (type != null) {
                                        XmlElement kind = ModelFinder.findModelProperty(type, "triggerType");
                                        if ((kind != null) && ("Throwing".equals(kind.getAttribute("value")))) {
                                            modifier = "Throwing";
                                        }
                                    }
                                }
                            }
                        } else if ("BPEndEvent".equals(modelType)) {
                            subType = node.getAttribute("resultModelType");
                        } else if ("BPTask".equals(modelType)) {
                            subType = node.getAttribute("taskTypeModelType");
                        } else if ("BPSubProcess".equals(modelType)) {
                            subType = node.getAttribute("subprocessTypeModelType");
                        } else if ("BPGateway".equals(modelType)) {
                            subType = node.getAttribute("gatewayTypeModelType");
                        } else if ("GraphicShape".equals(modelType)) {
                            subType = node.getAttribute("graphicShapeType");
                        } else if ("InteractionLifeLine".equals(modelType)) {
                            // Applies only when appendBaseName added nothing: an empty name with
                            // classifier "Order" becomes ": Order", while a found base "Order"
                            // would already have produced " : Order".
                            String classifier = node.getAttributeOfDefault("classifier", "");
                            if ((name != null) && (name.length() == 0) && (classifier.length() > 0)) {
                                name = ": " + classifier;
                            }
                        }


                        // The documentation or an empty text is added right after, so every row
                        // gets a description entry.
                        pdfPT.addDetailedElement(context, modelReference, name, modelType, diagramModelType, subType, modifier);

                        if ((documentation != null) && (documentation.length() > 0)) {
                            pdfPT.addDocumentation(node, context);
                        } else {
                            pdfPT.addText("");
                        }

                        hasElements = true;
                    }
                }
            }
            // Get the diagram item model
            Iterator shapeItems = context.getShapeLister().listItems(report).iterator();
            // Shape items use their id as the reference, and their documentation comes from a
            // documentation model property rather than an attribute.
            while (shapeItems.hasNext()) {
                XmlElement node = (XmlElement) shapeItems.next();

                // Add the reference
                String xmlId = node.getAttribute("id");
                if (xmlId.length() > 0) {

                    String name = node.getAttribute("name");

                    // Get the documentation
                    String documentation = null;
                    XmlElement mdProps = ModelFinder.findModelProperty(node, "documentation");
                    if (mdProps != null) {
                        // A documentation property without plainTextValue yields an empty string
                        // and counts as undocumented; no property at all leaves documentation
                        // null.
                        documentation = mdProps.getAttributeOfDefault("plainTextValue", "");
                    }


                    if ((name.length() > 0) ||
                            ((documentation != null) && (documentation.length() > 0))) {


                        // Shapes carry no subType or modifier, so null is passed for both.
                        pdfPT.addDetailedElement(context, xmlId, name, node.getAttribute("modelType"),
                                node.getAttribute("displayModelType"), null, null);

                        if ((documentation != null) && (documentation.length() > 0)) {
                            pdfPT.addPlainOrRichText(mdProps, context);
                        } else {
                            pdfPT.addText("");
                        }

                        hasElements = true;
                    }
                }
            }

            if (hasElements) {
                pdfPT.fitColumns(context.getPageLayout().getWidth());

                // Heading, a medium spacer and the name table share one frame cell, and addFrame
                // completes the frame before it joins the summary.
                FramedTable ft = new FramedTable();
                ft.getFrameCell().addElement(summaryTable);
                ft.getFrameCell().addElement(SpacerParagraph.newMediumSpacer());
                ft.getFrameCell().addElement(pdfPT);
                ft.addFrame();

                summary.add(ft);
                summary.add(SpacerParagraph.newSmallSpacer());
            } else {
                // With no rows the unframed heading is followed by an N/A paragraph, so the
                // summary is never blank.
                summary.add(summaryTable);
                summary.add(SpacerParagraph.newMediumSpacer());
                summary.add(new Paragraph(new SpacerParagraph("N/A", ReportFonts.getInstance()
                        .getBodyFont())));
                summary.add(SpacerParagraph.newSmallSpacer());
            }
            return true;
        }

    /**
     * Appends the name of the lifeline's base classifier, if any, to the given name.
     */
    private String appendBaseName(XmlElement node, String name) {
        // Walks the first Model child, its baseClassifier property, then that property's first
        // ModelRef; any missing step or an empty name returns the name unchanged.
        XmlElement baseName = node.getChild("Model", 0);
        if (baseName != null) {
            XmlElement element = ModelFinder.findModelProperty(baseName, "baseClassifier");
            if (element != null) {
                element = element.getChild("ModelRef", 0);
                if (element != null) {
                    String base = element.getAttribute("name");
                    if (base.length() > 0) {
                        // For example "Clerk" with base "Person" gives "Clerk : Person"; an empty
                        // name gives " : Person".
                        name = name.concat(" : "  + base);
                    }
                }
            }
        }
        return name;
    }
}
