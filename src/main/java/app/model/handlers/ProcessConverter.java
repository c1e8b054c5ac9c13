/*
 * Writes a process section for BPMN-enabled projects from the first Model under the element's
 * process property, as a name/value table. Each model property is dispatched by name.
 * Documentation gets formatted text, stereotypes with a reference get a stereotype row, and
 * comments use CommentsElement. Assignments, properties and categories go to helper sections that
 * receive the whole process model rather than the property. doProcess returns true in every case,
 * including when BPMN is disabled or nothing was written, and it has no exception handling, so a
 * failure reaches the caller.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;

@Deprecated
public class ProcessConverter extends ElementHandler {

    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement element, ItemHeaderWriter headerfWriter) {

        XmlElement process = ModelFinder.findModelProperty(element, "process");
        boolean bpmn20Project = context.getProject().getSettings().isBpmnEnabled();

        // All three conditions must hold, and then the first Model must also be non-empty. If any
        // fails, no header is written.
        if (bpmn20Project && process != null && process.size() != 0) {
            XmlElement model = process.getChild("Model", 0);

            if (model != null && model.size() != 0) {
                headerfWriter.write();
                HtmlWriter writer = context.getIndexWriter();
                HeadingWriter.writeHeading(writer, ReportStrings.PROCESS);

                Table2 table = new Table2(true);
                TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.VALUE, true);

                // Create a property table
                Iterator it = model.getChild("ModelProperties", 0).children();

                while (it.hasNext()) {
                    XmlElement property = (XmlElement) it.next();
                    String name = property.getAttribute("name");
                    // Display name of property
                    String displayName = ExportMessages.translate(property.getAttribute("displayName"));
                    // Value of property
                    String value = property.getAttribute("value", "");

                    // name and modelType are always skipped, before any other rule applies.
                    if ("name".equals(name) || "modelType".equals(name)) {
                        continue;
                    }

                    // Properties with neither children nor a value are dropped before dispatch.
                    // For example, an assignments property with no children and value "" never
                    // reaches AssignmentSection.
                    if (property.size() == 0 && value.length() == 0) {
                        continue;
                    }
                    // Special handling if these properties exist
                    if ("documentation".equals(name) && property.getAttribute("plainTextValue").length() == 0) {
                        continue;
                    }
                    if ("documentation".equals(name)) {
                        TableBuilder.addValueRow(table, displayName, property, context);
                    }
                    else if ("stereotypes".equals(name) && property.getChild("ModelRef", 0) != null) {
                        // special handling if a stereotype reference exists
                        TableBuilder.addStereotypesRow(table, displayName, property, context.getProject().getHtmlContext());
                    }
                    else if ("comments".equals(name)) {
                        if (CommentsElement.isComment(property)) {
                            CommentsElement element1 = new CommentsElement();
                            element1.fillCells(context, property, table);
                        }
                    }
                    else if ("assignments".equals(name)) {
                        AssignmentSection element2 = new AssignmentSection();
                        element2.addAssignments(context, model, table);
                    }
                    else if ("properties".equals(name)) {
                        PropertiesConverter element3 = new PropertiesConverter();
                        // convertProperties finds the properties property again inside the model.
                        // It adds no row unless BPMN is on and that property has at least one
                        // Model child.
                        element3.convertProperties(context, model, table);
                    }
                    else if ("categories".equals(name)) {
                        CategorySection element4 = new CategorySection();
                        element4.addCategories(model, table);
                    }
                    else {
                        // Any other property appears only when its value is non-empty.
                        if (value.length() > 0) {
                            TableBuilder.addEscapedTextRow(table, displayName, value);
                        }
                    }
                }

                TableBuilder.addBlankRow(table);

                TableRenderer tableRenderer = new TableRenderer(writer);
                tableRenderer.writeTable(table);
            }
        }


        return true;
    }


}
