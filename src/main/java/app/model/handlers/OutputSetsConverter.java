/*
 * Renders a BPMN element's output sets as one section through the ModelTableRenderer hooks.
 * isApplicable requires the BPMN setting and a non-empty outputSets property, getItems supplies
 * that property's Model children, and the labels come from ReportStrings. renderProperty lets the
 * base class go first and takes over only the "outputs" property. convertOutputs turns that
 * property into a single cell that stacks one small table per output set.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Cell2;
import html.builder.Table2;
import html.builder.Text2;
import java.util.Iterator;
import v.modelsearch.ModelFinder;

public class OutputSetsConverter extends ModelTableRenderer {

    /**
     * Returns false for an outputs property without children. An output set without a name is
     * labelled with UNNAMED, a space and its translated display type.
     */
    private boolean convertOutputs(HtmlReportContext context, XmlElement property, Table2 table) {
        if (property.size() == 0)
            return false;

        Cell2 bigCell = new Cell2("TableTextContent");
        // set of output sets
        Iterator it = property.children();
        while (it.hasNext()) {
            XmlElement outputSet = (XmlElement) it.next();
            String outputSetName = outputSet.getAttribute("name", "");
            if (outputSetName.length() == 0) {
                outputSetName = ReportStrings.UNNAMED + " " + ExportMessages.translate(outputSet.getAttribute("displayModelType"));
            }

            Table2 parent = new Table2(false);
            TableBuilder.addEncodedHeaderCell(parent, outputSetName, false);
            // Any model properties
            Iterator itprop = outputSet.getChild("ModelProperties", 0).children();
            while (itprop.hasNext()) {
                XmlElement subProperty = (XmlElement) itprop.next();
                String name = subProperty.getAttribute("name");
                String displayName = ExportMessages.translate(subProperty.getAttribute("displayName"));
                String value = subProperty.getAttribute("value");

                // There is no special case for text here. A text property appears as a plain
                // escaped value when its value is non-empty. Documentation with empty plain text
                // gives no row, because the else branch excludes documentation.
                if ("documentation".equals(name) && subProperty.getAttribute("plainTextValue").length() > 0) {
                    TableBuilder.addValueRow(parent, displayName, subProperty, context);
                } else if (!"documentation".equals(name)) {
                    if (!"name".equals(name)) {
                        if (!"modelType".equals(name)) {
                            if (value.length() > 0) {
                                TableBuilder.addEscapedTextRow(parent, displayName, value);
                            }
                        }
                    }
                }
            }
            bigCell.addTable(parent);
            // The line break goes only between tables, not after the last output set.
            if (it.hasNext()) {
                bigCell.addText(new Text2("<br>", null));
            }
        }

        TableBuilder.addCellRow(table, ExportMessages.translate(property.getAttribute("displayName")), bigCell);
        return true;

    }

    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement element) {
        if (!context.getProject().getSettings().isBpmnEnabled())
            return false;
        XmlElement outputSets = ModelFinder.findModelProperty(element, "outputSets");

        // The size check keeps elements whose outputSets property has no children out of the
        // report.
        return outputSets != null && outputSets.size() != 0;
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.OUTPUT_SETS;
    }

    @Override
    protected Iterator getItems(XmlElement element) {
        // There is no null check, so this relies on isApplicable having returned true for the same
        // element first.
        XmlElement inputSets = ModelFinder.findModelProperty(element, "outputSets");
        return inputSets.getChildren("Model");
    }

    @Override
    protected String getItemLabel() {
        return ReportStrings.OUTPUT_SET;
    }

    @Override
    protected boolean renderProperty(HtmlReportContext context, XmlElement element, XmlElement property, Table2 table) {
        // Let the base class handle the property first
        if (super.renderProperty(context, element, property, table)) {
            return true;
        }
        String propertyName = property.getAttribute("name");
        if ("outputs".equals(propertyName)) {
            return convertOutputs(context, property, table);
        }
        return false;
    }

    @Override
    protected void renderExtra(HtmlReportContext context, XmlElement element, Table2 table) {
        // no extra rendering
    }


}
