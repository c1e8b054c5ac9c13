/*
 * Writes a task section into the index page when a model has a taskType property holding a
 * non-empty nested Model. doProcess returns before writing anything if either part is missing.
 * Otherwise it writes the header and a heading, then turns each of the nested model's properties
 * into at most one table row and renders the table. Special names go to dedicated helpers:
 * message, inMessage and outMessage all go to addRelationship, and taskRef goes to linkTaskRef.
 * Everything else falls through to documentation or plain-value rows.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.diagram.state.ExportMessages;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import app.xml.XmlElement;
import app.util.Logger;
import v.nodes.ItemHeaderWriter;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

public class TaskHandler extends ModelSection {

    /**
     * Returns false only when the project setting is disabled; all other outcomes, including no
     * task type, return true.
     */
    @Override
    public boolean doProcess(HtmlReportContext cntx, XmlElement model,
            ItemHeaderWriter header) {
        if (!cntx.getProject().getSettings().isEnabled()) return false;

        XmlElement task = ModelFinder.findModelProperty(model, "taskType");

        // An absent or empty task type writes nothing at all, not even the item header.
        if (task == null || task.size() == 0) {
            return true;
        }
        XmlElement subModel = task.getChild("Model", 0);
        if (subModel == null || subModel.size() == 0) {
            return true;
        }

        // The header and heading are written outside the try block, so they remain in the output
        // even if table building fails later.
        header.write();
        HtmlWriter writer = cntx.getIndexWriter();
        HeadingWriter.writeHeading(writer, ReportStrings.TASK_TYPE);

        try {
            Table2 tableData = new Table2(true);
            TableBuilder.addTwoHeaderCells(tableData, ReportStrings.NAME, ReportStrings.VALUE, true);
            TableBuilder.addEscapedTextRow(tableData, ReportStrings.TYPE, subModel.getAttribute("displayModelType"));

            XmlElement props = subModel.getChild("ModelProperties", 0);
            Iterator propIter = props.iterator();
            while (propIter.hasNext()) {
                XmlElement propElement = (XmlElement) propIter.next();
                String propName = propElement.getAttribute("name");
                // The two-argument form supplies an empty default, so a property without a value
                // reaches only the length check below.
                String propValue = propElement.getAttribute("value", "");
                if ("taskRef".equals(propName)) {
                    linkTaskRef(cntx, propElement, tableData);
                } else if ("message".equals(propName)) {
                    addRelationship(cntx, propElement, tableData);
                } else if ("inMessage".equals(propName)) {
                    handleInMessage(cntx, propElement, tableData);
                } else if ("outMessage".equals(propName)) {
                    handleOutMessage(cntx, propElement, tableData);
                } else if ("implementation".equals(propName)) {
                    addPropertyEntries(cntx, propElement, tableData);
                } else if ("performer".equals(propName)) {
                    addValueList(propElement, tableData);
                } else if ("comments".equals(propName)) {
                    if(CommentsElement.isComment(propElement)) {
                        CommentsElement comments = new CommentsElement();
                        comments.fillCells(cntx, propElement, tableData);
                    }
                } else if ("references".equals(propName)) {
                    if (ReferenceWriter.isNonEmpty(propElement)) {
                        ReferenceWriter refWriter = new ReferenceWriter();
                        refWriter.writeReferenceList(cntx, propElement, tableData);
                    }
                } else if ("documentation".equals(propName) && propElement.getAttribute("plainTextValue").length()>0 ) {
                    TableBuilder.addValueRow(tableData, ExportMessages.translate(propElement.getAttribute("displayName")), propElement,cntx);
                } else if (!"modelType".equals(propName) && ! "documentation".equals(propName) && propValue.length() > 0) {
                    TableBuilder.addEscapedTextRow(tableData, ExportMessages
                            .translate(propElement.getAttribute("displayName")), propValue);
                }

            }

            TableBuilder.addBlankRow(tableData);
            TableRenderer renderer = new TableRenderer(writer);
            renderer.writeTable(tableData);

        } catch (Exception ex) {
            Logger.error(ex);
        }

        return true;
    }

    private boolean handleInMessage(HtmlReportContext cntx, XmlElement property, Table2 tab) {
        return addRelationship(cntx,property,tab);
    }

    private boolean handleOutMessage(HtmlReportContext cntx, XmlElement property, Table2 tab) {
        return addRelationship(cntx,property,tab);
    }

    /**
     * Writes nothing and returns false when there is no ModelRef child; doProcess does not use the
     * result.
     */
    private boolean linkTaskRef(HtmlReportContext cntx, XmlElement property, Table2 tab) {
        if (property.countChildren("ModelRef") == 0) {
            return false;
        }
        // Goes from the property up through ModelProperties to the task model, whose
        // displayModelType labels the indexed row.
        XmlElement parentModel = property.getParent().getParent();
        TableBuilder.addIndexedRow(tab, parentModel.getAttribute("displayModelType"),  property.getChild("ModelRef", 0), cntx, 1);
        return true;
    }
}
