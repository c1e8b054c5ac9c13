/*
 * Renders a BPMN element's input sets as one section through the ModelTableRenderer hooks.
 * isApplicable requires the BPMN setting and a non-empty inputSets property, getItems supplies
 * that property's Model children, and the labels come from ReportStrings. renderProperty lets the
 * base class go first and takes over only the "inputs" property. convertInputs turns that property
 * into a single cell that stacks one small table per input set.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Cell2;
import html.builder.Table2;
import html.builder.Text2;
import java.util.Iterator;
import v.modelsearch.ModelFinder;
import app.diagram.state.ExportMessages;

public class InputSetsConverter extends ModelTableRenderer {

    /**
     * Returns false for an inputs property without children, so no empty cell row is added. An
     * input set without a name is labelled with UNNAMED, a space and its translated display type.
     */
    private boolean convertInputs(HtmlReportContext context, XmlElement property, Table2 table) {
        if (property.size() == 0)
            return false;

        Cell2 bigCell = new Cell2("TableTextContent");
        // set of input sets
        Iterator it = property.children();
        while (it.hasNext()) {
            XmlElement inputSet = (XmlElement) it.next();
            String inputSetName = inputSet.getAttribute("name", "");
            if (inputSetName.length() == 0) {
                inputSetName = ReportStrings.UNNAMED + " " + ExportMessages.translate(inputSet.getAttribute("displayModelType"));
            }

            Table2 parent = new Table2(false);
            TableBuilder.addEncodedHeaderCell(parent, inputSetName, false);
            // Any model properties
            Iterator itprop = inputSet.getChild("ModelProperties", 0).children();
            while (itprop.hasNext()) {
                XmlElement subProperty = (XmlElement) itprop.next();
                String name = subProperty.getAttribute("name");
                String displayName = ExportMessages.translate(subProperty.getAttribute("displayName"));
                String value = subProperty.getAttribute("value");

                // Documentation and text are shown formatted only when their plain text is
                // non-empty. With empty plain text, they fall into the last branch, whose checks
                // exclude them, so they produce no row. name and modelType never become rows, and
                // every other property needs a non-empty value.
                if ("documentation".equals(name) && subProperty.getAttribute("plainTextValue").length() > 0) {
                    TableBuilder.addValueRow(parent, displayName, subProperty, context);
                } else if ("text".equals(name) && subProperty.getAttribute("plainTextValue").length() > 0) {
                    TableBuilder.addValueRow(parent, displayName, subProperty, context);
                } else if (!"documentation".equals(name)) {
                    if (!"text".equals(name)) {
                        if (!"name".equals(name)) {
                            if (!"modelType".equals(name)) {
                                if (value.length() > 0) {
                                    TableBuilder.addEscapedTextRow(parent, displayName, value);
                                }
                            }
                        }
                    }
                }
            }
            bigCell.addTable(parent);
            // hasNext is checked after the current set was taken, so a line break goes between
            // tables but never after the last one.
            if (it.hasNext()) {
                bigCell.addText(new Text2("<br>", null));
            }
        }

        // All the input set tables end up in a single row, labelled with the inputs property's
        // translated display name.
        TableBuilder.addCellRow(table, ExportMessages.translate(property.getAttribute("displayName")), bigCell);
        return true;

    }

    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement element) {
        if (!context.getProject().getSettings().isBpmnEnabled())
            return false;
        XmlElement inputSets = ModelFinder.findModelProperty(element, "inputSets");

        // The size check keeps elements whose inputSets property has no children out of the
        // report.
        return inputSets != null && inputSets.size() != 0;
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.INPUT_SETS;
    }

    @Override
    protected Iterator getItems(XmlElement element) {
        XmlElement inputSets = ModelFinder.findModelProperty(element, "inputSets");
        // There is no null check here, so this is only correct after isApplicable has returned
        // true for the same element.
        return inputSets.getChildren("Model");
    }

    @Override
    protected String getItemLabel() {
        return ReportStrings.INPUT_SET;
    }

    @Override
    protected boolean renderProperty(HtmlReportContext context, XmlElement element, XmlElement property, Table2 table) {
        // Let the base class handle the property first
        if (super.renderProperty(context, element, property, table)) {
            return true;
        }
        String propertyName = property.getAttribute("name");
        if ("inputs".equals(propertyName)) {
            return convertInputs(context, property, table);
        }
        return false;
    }

    @Override
    protected void renderExtra(HtmlReportContext context, XmlElement element, Table2 table) {
        // no extra rendering
    }
}
