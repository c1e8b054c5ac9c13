/*
 * Writes report rows for model properties, adding a nested table for a property named loopType on
 * top of what the inherited writer already handles. writeProperty offers each property to the
 * superclass first and only checks the name when that declines. handleLoopType then walks the
 * properties of the first nested Model and passes each to appendProperty, which writes at most one
 * row per property.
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

public class LoopTypeHandler extends PropertyListWriter {

    /**
     * Returns true when the superclass or the loopType branch wrote something; any other name, or
     * a loopType without a Model child, returns false.
     */
    @Override
    protected boolean writeProperty(HtmlReportContext cntx, XmlElement model, Table2 tab) {
        if (super.writeProperty(cntx, model, tab)) {
            return true;
        }
        String modelPropName = model.getAttributeOrDefault("name", "");

        if ("loopType".equals(modelPropName)) {
            return handleLoopType(cntx, model, tab);
        }
        return false;
    }

    /**
     * Fills a two-column Name/Value table from the first Model's properties, ends it with a blank
     * row, and adds the whole table to the outer table as a single row labelled with this
     * property's translated displayName.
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
     * The order of checks decides the row: documentation is tested first so it never falls through
     * to plain text, modelType shows the parent model's translated displayModelType instead of its
     * own value, and ordering is reached only when its value is empty.
     */
    private void appendProperty(HtmlReportContext cntx, XmlElement parent, XmlElement property, Table2 tab) {
        String propName = property.getAttributeOrDefault("name", "");
        String displayName = ExportMessages.translate(property.getAttribute("displayName"));
        String propValue = property.getAttributeOrDefault("value", "");
        // Documentation with no plain text produces no row at all.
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
            // Builds text such as the TYPE label with the nested model's translated type, then a
            // new line with the NAME label and its value; that second line is omitted when the
            // name property is missing or empty.
            XmlElement model = property.getChild("Model", 0);
            XmlElement name = ModelFinder.findModelProperty(model, "name");
            StringBuffer value = new StringBuffer();
            value.append(ReportStrings.TYPE + ": " + ExportMessages.translate(model.getAttribute("displayModelType")));
            if (name != null) {
                String valueName = name.getAttribute("value");
                if (valueName.length() > 0) value.append("\n" + ReportStrings.NAME + ": " + valueName);
            }
            TableBuilder.addEscapedTextRow(tab, displayName, value.toString());
        }
    }
}
