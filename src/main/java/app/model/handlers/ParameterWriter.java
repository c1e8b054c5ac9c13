/*
 * Renders the Model children of an element's parameters property as a report section, offered only
 * when properties are shown and that property has a Model child. getItems feeds them to the
 * inherited table building, and writeSummary nests the built result as one row of another table.
 */
package app.model.handlers;

import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Cell2;
import html.builder.Table2;

import java.util.Iterator;

public class ParameterWriter extends ModelTableRenderer {


    public ParameterWriter() {

    }

   public void writeSummary(HtmlReportContext context, XmlElement parent, Table2 table) {
      // The inherited buildTable result is nested under the PARAMETERS title as a single row.
      Cell2 parameters = buildTable(context, parent, false);
      TableBuilder.addNestedTableRow(table, this.getSectionTitle(), parameters);
   }

    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement element) {

        if (!context.getProject().getContentSettings().isShowProperties()) return false;

        XmlElement param = ModelFinder.findModelProperty(element, "parameters");

        if (null != param && param.countChildren("Model")!=0) return true;

        return false;
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.PARAMETERS;
    }

    @Override
    protected Iterator getItems(XmlElement parent) {
        NodeList2 list = new NodeList2();
        XmlElement parameters = ModelFinder.findModelProperty(parent, "parameters");
        // Every Model child is taken with no modelType test; parameters is used without a null
        // check, so it must exist as isApplicable requires.
        Iterator iterator = parameters.childrenNamed("Model");
        while (iterator.hasNext())
            list.add((XmlElement)iterator.next());

        return list.iterator();
    }

    @Override
    protected String getItemLabel() {
        return ReportStrings.PARAMETER;
    }

    /**
     * Adds no extra rows, so each parameter shows only what the inherited rendering produces.
     */
    @Override
    protected void renderExtra(HtmlReportContext context, XmlElement item, Table2 table) {
    }
}
