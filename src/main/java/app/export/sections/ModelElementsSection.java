/*
 * Writes the Summary part of a diagram's report: a heading, an empty header-line separator table,
 * then a Name/Description table of the diagram's elements. Rows come from two passes, first over
 * the diagram's shapes from the reference lookup, then over models from the result cache, both
 * adding to the same table and setting the same have_items flag. Shape rows carry a model type
 * and, for business process shapes, a sub-type and event trigger type; when neither pass adds a
 * row, translated N/A text replaces the table.
 */
package app.export.sections;

import java.util.Iterator;
import java.util.List;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import html.tags.HtmlTags;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Row2;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Tag2;
import app.table.LinkItem;
import app.table.NodeItem;
import app.table.ShapeCache;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.xml.XmlElement;

public class ModelElementsSection {

    /**
     * Always returns true; the separator table is written even when the summary ends up as N/A.
     */
    public boolean writeElements(HtmlReportContext context, XmlElement diagram) throws Exception {
        HtmlWriter indexWriter = context.getIndexWriter();
        TableRenderer tableRenderer = new TableRenderer(indexWriter);
        ShapeCache shapeCache = context.getReferenceLookup();
        Tag2 heading = new Tag2(HtmlTags.SPAN, 0);
        heading.setCssClass("Heading2");
        indexWriter.writeTag(heading);
        indexWriter.writeRaw(ReportStrings.SUMMARY);
        indexWriter.writeTag(heading.toClosingTag());
        Table2 block = new Table2(true);

        Row2 row = new Row2("TableHeaderLine", false);
        Cell2 cell = new Cell2(null);
        row.addCell(cell);
        block.addRow(row);
        tableRenderer.writeTable(block);

        indexWriter.writeLineBreak();
        block = new Table2(true);

        TableBuilder.addTwoHeaderCells(block, ReportStrings.NAME, ReportStrings.DESCRIPTION, true);

        // run through items of diagram
        boolean have_items = false;
        List shapes = shapeCache.getShapes(diagram);
        Iterator it = shapes.iterator();
        while (it.hasNext()) {
            XmlElement shape = (XmlElement)it.next();
            String id = shape.getAttribute("id");
            // A shape is listed only if its id is non-empty and found in the context's text index.
            if (id.length() > 0 && context.getTextIndex().contains(id)) {
                String name = shape.getAttribute("name");
                String modelType = shape.getAttribute("modelType");
                String subModelType = null;
                String displayModelType = shape.getAttribute("displayModelType");
                // The shape's plain-text documentation defaults to null, so a shape with neither a
                // name nor this attribute is skipped unless it is a lifeline.
                String documentation = shape.getAttributeOrDefault("documentaiton_plainText", (String)null);
                String eventContextType = null;
                // Lifeline names get their base classifier appended before the listing test, and a
                // lifeline always gets a row even with an empty name.
                if (modelType.equals("InteractionLifeLine"))
                    name = withBaseClassifier(shape, name);
                XmlElement diagramElementModel = shape.getChildElement("Model", 0);
                if (name.length() > 0 || (documentation != null && documentation.length() > 0) || modelType.equals("InteractionLifeLine")) {
                    // For events the context type is found by walking from the shape's first child
                    // to its "trigger" model property, then to that property's first child, then
                    // to its "triggerType" property, whose value is used; if any step is null the
                    // type stays null. Start and intermediate events read the sub-type from
                    // triggerModelType.
                    if ("BPStartEvent".equals(modelType)) {
                        subModelType = shape.getAttributeOrDefault("triggerModelType", "");
                        XmlElement trigger = shape.getChildElementAt(0);
                        if (trigger != null) {
                            XmlElement eventContextTypeElement = ModelFinder.findModelProperty(trigger, "trigger");
                            if (eventContextTypeElement != null) {
                                eventContextTypeElement = eventContextTypeElement.getChildElementAt(0);
                                if (eventContextTypeElement != null) {
                                    eventContextTypeElement = ModelFinder.findModelProperty(eventContextTypeElement, "triggerType");
                                    if (eventContextTypeElement != null) {
                                        eventContextType = eventContextTypeElement.getAttributeOrDefault("value", "");
                                    }
                                }
                            }
                        }
                    } else if ("BPIntermediateEvent".equals(modelType)) {
                        subModelType = shape.getAttributeOrDefault("triggerModelType", "");
                        XmlElement trigger = shape.getChildElementAt(0);
                        if (trigger != null) {
                            XmlElement eventContextTypeElement = ModelFinder.findModelProperty(trigger, "trigger");
                            if (eventContextTypeElement != null) {
                                eventContextTypeElement = eventContextTypeElement.getChildElementAt(0);
                                if (eventContextTypeElement != null) {
                                    eventContextTypeElement = ModelFinder.findModelProperty(eventContextTypeElement, "triggerType");
                                    if (eventContextTypeElement != null) {
                                        eventContextType = eventContextTypeElement.getAttributeOrDefault("value", "");
                                    }
                                }
                            }
                        }
                    } else if ("BPEndEvent".equals(modelType)) {
                        // End events read the sub-type from resultModelType but walk the same
                        // trigger path for the context type.
                        subModelType = shape.getAttributeOrDefault("resultModelType", "");
                        XmlElement trigger = shape.getChildElementAt(0);
                        if (trigger != null) {
                            XmlElement eventContextTypeElement = ModelFinder.findModelProperty(trigger, "trigger");
                            if (eventContextTypeElement != null) {
                                eventContextTypeElement = eventContextTypeElement.getChildElementAt(0);
                                if (eventContextTypeElement != null) {
                                    eventContextTypeElement = ModelFinder.findModelProperty(eventContextTypeElement, "triggerType");
                                    if (eventContextTypeElement != null) {
                                        eventContextType = eventContextTypeElement.getAttributeOrDefault("value", "");
                                    }
                                }
                            }
                        }
                    } else if ("BPTask".equals(modelType)) {
                        // Tasks, sub-processes, gateways and graphic shapes only get a sub-type,
                        // each from its own attribute defaulting to ""; every other model type
                        // leaves subModelType null.
                        subModelType = shape.getAttributeOrDefault("taskTypeModelType", "");
                    } else if ("BPSubProcess".equals(modelType)) {
                        subModelType = shape.getAttributeOrDefault("subprocessTypeModelType", "");
                    } else if ("BPGateway".equals(modelType))
                        subModelType = shape.getAttributeOrDefault("gatewayTypeModelType", "");
                    else
                        if ("GraphicShape".equals(modelType))
                            subModelType = shape.getAttributeOrDefault("graphicShapeType", "");
                    // Each shape row is built from a LinkItem with level 1 plus the shape element.
                    TableBuilder.addItemValueRow(block, new LinkItem(id, name, modelType, subModelType, displayModelType, 1, eventContextType), shape, context);
                    have_items = true;
                }
            }
        }

        List models = context.getResultCache().getModels(diagram);

        it = models.iterator();
        while (it.hasNext()) {
            XmlElement model = (XmlElement)it.next();
            String id = model.getAttribute("id");
            // Cache models need only a non-empty id; the text index isn't consulted for them.
            if (id.length() > 0) {
                String name = model.getAttribute("name");
                String documentation = null;
                // Documentation comes from the plainTextValue of the model's documentation
                // property; without that property it stays null, and the property passed to the
                // row is null too.
                XmlElement documentationProperty = ModelFinder.findModelProperty(model, "documentation");
                if (documentationProperty != null) {
                    documentation = documentationProperty.getAttributeOrDefault("plainTextValue", "");
                }
                // E.g. a model named "" whose documentation plain text is "Notes" is listed, while
                // one with both empty is not.
                if (name.length() > 0 || (documentation != null && documentation.length() > 0)) {
                    String modelType = model.getAttribute("modelType");
                    String displayModelType = model.getAttribute("displayModelType");
                    // Model rows use a NodeItem with no sub-type or event context type.
                    TableBuilder.addDiagramElementValueRow(block, new NodeItem(id, name, modelType, null, displayModelType, 1, null), documentationProperty, context);
                    have_items = true;
                }
            }
        }

        // When no row was added, the prepared table, header included, is discarded and N/A is
        // written instead.
        if (!have_items) {
            Tag2 contentText = new Tag2(HtmlTags.SPAN, 0);
            contentText.setCssClass("TableContentText");
            indexWriter.writeTag(contentText);
            indexWriter.writeRaw(ExportMessages.translate("N/A"));
            indexWriter.writeTag(contentText.toClosingTag());

        } else {
            TableBuilder.addBlankRow(block);
            tableRenderer.writeTable(block);
        }
        indexWriter.writeParagraph();

        return true;

    }


    /**
     * Appends " : " and the name of the first ModelRef under the Model child's baseClassifier
     * property; e.g. lifeline "buyer" with classifier "Customer" becomes "buyer : Customer". Any
     * missing element or an empty classifier name returns the name unchanged.
     */
    private String withBaseClassifier(XmlElement shape, String name) {
        XmlElement diagramElementModel = shape.getChildElement("Model", 0);
        if (diagramElementModel != null) {
            XmlElement baseClassifierProperty = ModelFinder.findModelProperty(diagramElementModel, "baseClassifier");
            if (baseClassifierProperty != null) {
                XmlElement modelRef = baseClassifierProperty.getChildElement("ModelRef", 0);
                if (modelRef != null) {
                    String baseClassifierName = modelRef.getAttribute("name");
                    if (baseClassifierName.length() > 0)
                        return name.concat(" : " + baseClassifierName);
                }
            }
        }
        return name;
    }

}
