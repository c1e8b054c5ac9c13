/*
 * Writes report rows for model properties, extending the inherited writer with three names:
 * loopType and transaction become nested tables built from the first child Model's properties, and
 * diagramId becomes an indexed row for the first child element. writeProperty lets the superclass
 * try first and dispatches by name only when that declines. Both nested-table paths share
 * appendProperty, which chooses at most one row format per property, and transaction additionally
 * drops modelType entries before they reach it.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.diagram.state.ExportMessages;
import app.table.TableBuilder;
import html.builder.Table2;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

public class ModelPropertyHandler extends PropertyListWriter {

    /**
     * Returns true once a row is written; unknown names, or a handler that finds nothing to show,
     * return false so the property yields no row here.
     */
    @Override
    protected boolean writeProperty(HtmlReportContext cntx, XmlElement model, Table2 tab) {
        if (super.writeProperty(cntx, model, tab)) {
            return true;
        }
        String modelPropName = model.getAttribute("name");

        if ("loopType".equals(modelPropName)) {
            return handleLoopType(cntx, model, tab);
        } else if ("diagramId".equals(modelPropName)) {
            return handleDiagramId(cntx, model, tab);
        } else if ("transaction".equals(modelPropName)) {
            return handleTransaction(cntx, model, tab);
        }
        return false;
    }

    /**
     * Nested Name/Value table of the first Model's properties, closed by a blank row and added as
     * one row labelled with the translated displayName; returns false without writing when there
     * is no Model child.
     */
    private boolean handleLoopType(HtmlReportContext cntx, XmlElement element, Table2 tab) {
        if (element.countChildren("Model") == 0) {
            return false;
        }
        String elementName = ExportMessages.translate(element.getAttribute("displayName"));

                Table2 nestedTab = new Table2(false);
                TableBuilder.addTwoHeaderCells(nestedTab,
                        ReportStrings.NAME,
                        ReportStrings.VALUE, false);

                XmlElement model = element.getChild("Model", 0);
                XmlElement props = model.getChild("ModelProperties", 0);
                Iterator modelPropIter = props.iterator();
                while (modelPropIter.hasNext()) {
                    XmlElement modelProperty = (XmlElement) modelPropIter.next();
                    appendProperty(cntx, model, modelProperty, nestedTab);
                }
                TableBuilder.addBlankRow(nestedTab);

                TableBuilder.addNestedTableRow(tab, elementName, nestedTab);

        return true;
    }

  
    /**
     * Builds the same nested table as handleLoopType, with one difference: modelType properties
     * are dropped here. appendProperty would otherwise turn them into a row showing the parent
     * model's type.
     */
    private boolean handleTransaction(HtmlReportContext cntx, XmlElement element, Table2 tab) {
        if (element.countChildren("Model") == 0) {
            return false;
        }
        String elementName = ExportMessages.translate(element.getAttribute("displayName"));

        Table2 nestedTab = new Table2(false);
        TableBuilder.addTwoHeaderCells(nestedTab,
                ReportStrings.NAME,
                ReportStrings.VALUE, false);

        XmlElement model = element.getChild("Model", 0);
        XmlElement props = model.getChild("ModelProperties", 0);
        Iterator modelPropIter = props.iterator();
        while (modelPropIter.hasNext()) {
            XmlElement modelProperty = (XmlElement) modelPropIter.next();
            String modelPropName = modelProperty.getAttribute("name");
            if("modelType".equals(modelPropName)) {
                // skip model type
                continue;
            }
            appendProperty(cntx, model, modelProperty, nestedTab);
        }
        TableBuilder.addBlankRow(nestedTab);

        TableBuilder.addNestedTableRow(tab, elementName, nestedTab);

        return true;
    }


    /**
     * Uses the property's first child as the diagram reference and adds it under the
     * PROCESS_DIAGRAM label; with no child, nothing is written and false is returned.
     */
    public boolean handleDiagramId(HtmlReportContext cntx, XmlElement property, Table2 tab) {
        XmlElement diagramRef = property.getChildAt(0);
        if (diagramRef != null) {
            TableBuilder.addIndexedRow(tab, ReportStrings.PROCESS_DIAGRAM, diagramRef, cntx, 2);
            return true;
        }
        return false;
    }

    /**
     * At most one row per property, and the check order matters: documentation is handled before
     * the generic value test, modelType shows the parent's translated displayModelType, and
     * ordering is considered only when its value is empty.
     */
    private void appendProperty(HtmlReportContext cntx, XmlElement parent, XmlElement property, Table2 tab) {
        String propName = property.getAttributeOrDefault("name", "");
        String displayName = ExportMessages.translate(property.getAttribute("displayName"));
        String propValue = property.getAttributeOrDefault("value", "");
        // Documentation without plain text is skipped entirely.
        if ("documentation".equals(propName) && property.getAttribute("plainTextValue").length()==0) {
            return;
        }

        if ("documentation".equals(propName)) {
            TableBuilder.addValueRow(tab, displayName, property, cntx);

        } else if (propName.equals("modelType")) {
            TableBuilder.addEscapedTextRow(tab, displayName,
                    ExportMessages.translate(parent.getAttribute("displayModelType")));
        } else if (propValue.length() != 0) {
            TableBuilder
                    .addEscapedTextRow(tab, displayName, propValue);
        } else if ("ordering".equals(propName) && property.countChildren("Model") > 0) {
            // Produces the TYPE label with the nested model's translated type, and when a
            // non-empty name property exists, a second line with the NAME label and that name.
            XmlElement model = property.getChild("Model", 0);
            XmlElement name = ModelFinder.findModelProperty(model, "name");
            StringBuffer value = new StringBuffer();
            value.append(ReportStrings.TYPE + ": "  + ExportMessages.translate(model.getAttribute("displayModelType")));
            if (name != null) {
                String valueName = name.getAttribute("value");
                if (valueName.length() > 0) value.append("\n" + ReportStrings.NAME + ": "+ valueName);
            }
            TableBuilder.addEscapedTextRow(tab, displayName, value.toString());
        }
    }
}
