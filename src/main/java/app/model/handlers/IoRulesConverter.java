/*
 * Writes an I/O rules section for BPMN-enabled projects. Each child of the ioRules property
 * contributes one content row: the string held by the StringValue child of that rule's value
 * property. Returns false only when BPMN is off and true otherwise, whether or not a section was
 * written.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;
import app.util.Logger;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;

public class IoRulesConverter extends ElementHandler {
    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement element, ItemHeaderWriter headerfWriter) {
        boolean bpmn20Project = context.getProject().getSettings().isBpmnEnabled();

        if (bpmn20Project) {
            XmlElement ioRules = ModelFinder.findModelProperty(element, "ioRules");

            // The header and heading are written as soon as ioRules has children. Rules that lack
            // a value property or a StringValue are skipped silently, so the table can end up with
            // no content rows.
            if (ioRules != null && ioRules.size() != 0) {
                headerfWriter.write();
                HtmlWriter writer = context.getIndexWriter();
                HeadingWriter.writeHeading(writer, ReportStrings.IO_RULES);

                try {

                    Table2 table = new Table2(true);
                    TableBuilder.addSingleHeaderCell(table, ReportStrings.VALUE, true);
                    Iterator iterator = ioRules.children();
                    while(iterator.hasNext()){
                        XmlElement rule = (XmlElement) iterator.next();
                        XmlElement value = ModelFinder.findModelProperty(rule, "value");
                        XmlElement text = value == null ? null : value.getChild("StringValue", 0);
                        if(text!=null){
                            TableBuilder.addContentRow(table, text.getAttribute("value", ""));
                        }
                    }

                    TableBuilder.addFooterSpacer(table);
                    TableRenderer tableRenderer = new TableRenderer(writer);
                    tableRenderer.writeTable(table);

                } catch (Exception exception) {
                    // The failure is logged and not rethrown. Anything already written stays in
                    // the output, and the method still returns true.
                    Logger.logException(exception);
                }

                return true;
            }

            return true;
        }

        return false;
    }
}
