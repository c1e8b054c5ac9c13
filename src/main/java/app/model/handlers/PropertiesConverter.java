/*
 * Renders a BPMN element's "properties" as a ModelTableRenderer section and lets other converters
 * embed the same table. convertProperties, which ProcessConverter calls, checks isApplicable and
 * then adds the table from buildTable as one nested row titled with the section title.
 * Applicability needs the BPMN setting and at least one Model child of the properties property.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Table2;
import java.util.Iterator;
import v.modelsearch.ModelFinder;

public class PropertiesConverter extends ModelTableRenderer {

    public void convertProperties(HtmlReportContext context, XmlElement element, Table2 table) {
        if (!this.isApplicable(context, element)) {
            return;
        }

        TableBuilder.addNestedTableRow(table, this.getSectionTitle(), this.buildTable(context, element, false));
    }

    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement element) {
        if (!context.getProject().getSettings().isBpmnEnabled()) {
            return false;
        }

        XmlElement properties = ModelFinder.findModelProperty(element, "properties");

        return properties != null && properties.countChildren("Model") != 0;
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.PROPERTIES;
    }

    @Override
    protected Iterator getItems(XmlElement element) {
        XmlElement properties = ModelFinder.findModelProperty(element, "properties");
        // There is no null check, so this relies on isApplicable having returned true for the same
        // element.
        return properties.getChildren("Model");
    }

    @Override
    protected String getItemLabel() {
        return ReportStrings.PROPERTY;
    }

    @Override
    protected void renderExtra(HtmlReportContext context, XmlElement element, Table2 table) {
        // no extra rendering
    }

}
