/*
 * Writes a sub-process section into the index page when a model has a subProcessType property
 * holding a non-empty nested Model. doProcess returns early, before writing anything, when that
 * nested model is absent. Otherwise it writes the item header and a heading, then builds a
 * Name/Value table from the nested model's properties and renders it. processRef and subProcessRef
 * go through linkModelRef, and diagramRefId goes through linkDiagramRef; both label their indexed
 * row with the nested model's displayModelType. Comments, references and documentation use their
 * dedicated writers.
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

import java.util.Collections;
import java.util.Iterator;

public class SubProcessHandler extends ModelSection{

    public SubProcessHandler() {
        super();
    }

    /**
     * Returns false only when the project setting is disabled; every other path, including a
     * missing sub-process, returns true.
     */
    @Override
    public boolean doProcess(HtmlReportContext cntx, XmlElement model,
            ItemHeaderWriter header) {
        if (!cntx.getProject().getSettings().isEnabled()) return false;

        XmlElement subProcess = ModelFinder.findModelProperty(model, "subProcessType");
        // Nothing, not even the header, is written when the sub-process property or its nested
        // Model is missing or empty.
        if (subProcess == null || subProcess.size() == 0) {
            return true;
        }
        XmlElement subModel = subProcess.getChild("Model", 0);
        if (subModel == null || subModel.size() == 0) {
            return true;
        }

        // The header and heading go out before the try block, so if building the table throws, the
        // heading stays in the output without a table.
        header.write();
        HtmlWriter writer = cntx.getIndexWriter();
        HeadingWriter.writeHeading(writer, ReportStrings.SUB_PROCESS_TYPE);

        try {

            Table2 tableData = new Table2(true);
            TableBuilder.addTwoHeaderCells(tableData, ReportStrings.NAME, ReportStrings.VALUE, true);
            TableBuilder.addEscapedTextRow(tableData, ReportStrings.TYPE, subModel.getAttribute("displayModelType"));

            XmlElement props = subModel.getChild("ModelProperties", 0);
            // A nested model without ModelProperties still yields a table, holding only the Type
            // row.
            Iterator propIter = props == null ? Collections.emptyIterator() : props.iterator();

            while (propIter.hasNext()) {
                XmlElement propElement = (XmlElement) propIter.next();
                String propName = propElement.getAttribute("name");
                String propValue = propElement.getAttribute("value");
                if ("processRef".equals(propName)) {
                    linkModelRef(cntx, propElement, tableData);
                } else if ("subProcessRef".equals(propName)) {
                    linkModelRef(cntx, propElement, tableData);
                } else if ("diagramRefId".equals(propName)) {
                    linkDiagramRef(cntx, propElement, tableData);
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
                } else if ("documentation".equals(propName) && propElement.getAttributeOrDefault("plainTextValue","").length()>0) {
                    TableBuilder.addValueRow(tableData, ExportMessages
                            .translate(propElement.getAttribute("displayName")), propElement, cntx);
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

    /**
     * Returns false and writes nothing without a ModelRef child; doProcess ignores the result.
     */
    private boolean linkModelRef(HtmlReportContext cntx, XmlElement property, Table2 tab) {
        if (property.countChildren("ModelRef") == 0) {
            return false;
        }
        // Climbs from the property to ModelProperties and then to the nested model, so the row is
        // labelled with the sub-process model's own type.
        XmlElement parentModel = property.getParent().getParent();
        TableBuilder.addIndexedRow(tab, parentModel.getAttribute("displayModelType"),
                property.getChild("ModelRef", 0), cntx, 1);
        return true;
    }

    private boolean linkDiagramRef(HtmlReportContext cntx, XmlElement property, Table2 tab) {
        if (property.countChildren("DiagramRef") == 0) {
            return false;
        }
        XmlElement parentModel = property.getParent().getParent();
        TableBuilder.addIndexedRow(tab, parentModel.getAttribute("displayModelType"),
                property.getChild("DiagramRef", 0), cntx, 2);
        return true;
    }
}
