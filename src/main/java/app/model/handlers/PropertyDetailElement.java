/*
 * Writes a section describing the first model held in one model property of an element, as a
 * name/value table. The property name and the heading come from getEntryKey and getEntryLabelKey,
 * which default to "entry" and are overridden by subclasses such as the doActivity and exit
 * handlers. Each property of that model is filtered and then dispatched by name to a row writer.
 * Tagged values, references, comments and parameters go to helpers that add their own rows.
 */
package app.model.handlers;

import v.nodes.ItemHeaderWriter;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import app.diagram.state.ExportMessages;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * A base that handles UML elements that have a model property detail.
 */
@Deprecated
public class PropertyDetailElement extends ElementHandler {

    @Override
    public boolean doProcess(
        HtmlReportContext context, XmlElement ele, ItemHeaderWriter writer) {
        // Returns false only when model details are off. An absent or model-free property returns
        // true without writing anything, not even the item header.
        if (!context.getProject().getFeatures().showModelDetails()) {
            return false;
        }

        XmlElement collectionEle = ModelFinder.findModelProperty(ele,
            getEntryKey());

        if ((collectionEle == null) || (collectionEle.countChildren("Model") == 0)) {
            return true;
        }

        writer.write();
        HtmlWriter html = context.getIndexWriter();
        HeadingWriter.writeHeading(html, getEntryLabelKey());
        Table2 table = new Table2(true);
        TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME,
            ReportStrings.VALUE, true);

        // Only the first Model child of the property is shown.
        XmlElement detailsEle = collectionEle
            .getChild("Model", 0);
        XmlElement modelProperty = detailsEle.getChild(
            "ModelProperties", 0);
        Iterator cursor = modelProperty.getChildren();

        while (cursor.hasNext()) {
            XmlElement entry = (XmlElement) cursor.next();
            String name = entry.getAttribute("name");
            String displayName = ExportMessages.translate(entry
                .getAttribute("displayName"));
            String value = entry.getAttribute("value", "");

            // Dropped entries are name and modelType, leaves with neither children nor value, and
            // documentation without plain text. Entries with children pass even when their value
            // is empty, so the collection cases below can handle them.
            if ("name".equals(name) || "modelType".equals(name)
                    || ((entry.getChildCount() == 0) && (value.length() == 0))
                    || ("documentation".equals(name) && (entry
                        .getAttribute("plainTextValue")
                        .length() == 0))) {
                continue;
            }

            if ("documentation".equals(name)) {
                TableBuilder.addValueRow(table, displayName, entry,
                    context);
            } else if ("stereotypes".equals(name)
                    && (entry.getChild("ModelRef",
                        0) != null)) {
                TableBuilder.addStereotypeRow(table, displayName, entry,
                    context.getProject().getStereotypeOptions());
            } else if ("taggedValues".equals(name)
                    && entry.hasChild("Model")) {
                TaggedValuesSection section = new TaggedValuesSection();
                // Tagged values are read from the model that owns this entry, two levels up, not
                // from the entry itself.
                XmlElement taggedElement = entry
                    .getParent().getParent();
                section.addTaggedValues(context, taggedElement, table);
            } else if ("references".equals(name)) {
                if (ReferenceWriter.isNonEmpty(entry)) {
                    ReferenceWriter refWriter = new ReferenceWriter();
                    refWriter.writeReferenceList(context, entry, table);
                }
            } else if ("comments".equals(name)) {
                // Comments are added only when the entry has children, which isComment checks
                // along with its name.
                if (CommentsElement.isComment(entry)) {
                    CommentsElement commentSection = new CommentsElement();
                    commentSection.fillCells(context, entry, table);
                }
            } else if ("parameters".equals(name)
                    && entry.hasContent()) {
                ParameterWriter writerHelper = new ParameterWriter();
                // Parameters are summarised from the whole model, not from the entry alone.
                writerHelper.writeSummary(context, detailsEle,
                    table);
            } else if (value.length() > 0) {
                TableBuilder.addEscapedTextRow(table, displayName,
                    value);
            }
        }

        TableBuilder.addBlankRow(table);
        TableRenderer cellRenderer = new TableRenderer(html);
        cellRenderer.writeTable(table);

        return true;
    }

    protected String getEntryKey() {
        return "entry";
    }

    protected String getEntryLabelKey() {
        return ReportStrings.ENTRY;
    }

}
