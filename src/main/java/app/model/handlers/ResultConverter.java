/*
 * Writes a result section for BPMN-enabled projects from the first Model under the element's
 * result property. The table starts with the model's display type and then gives rows for each of
 * its properties. Properties are dispatched by name. processRef, message and implementation go to
 * inherited ModelSection helpers, and comments and references to their own writers. activity goes
 * to convertActivityReference, documentation with plain text to a formatted row, and any other
 * non-empty value to a plain row. Returns false only when BPMN is off.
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
import app.util.Logger;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;

public class ResultConverter extends ModelSection {

    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement element, ItemHeaderWriter headerfWriter) {
        boolean bp20 = context.getProject().getSettings().isBpmnEnabled();

        if (bp20) {
            XmlElement result = ModelFinder.findModelProperty(element, "result");

            // Both nested checks return true when they fail, so an element whose result property
            // is empty or has no non-empty Model counts as handled, with no output.
            if (result != null && result.size() != 0) {
                XmlElement model = result.getChild("Model", 0);

                if (model != null && model.size() != 0) {
                    headerfWriter.write();
                    HtmlWriter writer = context.getIndexWriter();
                    HeadingWriter.writeHeading(writer, ReportStrings.RESULT);

                    // An exception while building or rendering is logged and not rethrown. The
                    // header and heading already written stay in the output, and the method still
                    // returns true.
                    try {

                        Table2 table = new Table2(true);

                        TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.VALUE, true);
                        // The Type row always comes first, ahead of the property rows.
                        TableBuilder.addEscapedTextRow(table, ReportStrings.TYPE, model.getAttribute("displayModelType"));

                        Iterator it = model.getChild("ModelProperties", 0).children();
                        while (it.hasNext()) {
                            XmlElement propertyElement = (XmlElement) it.next();
                            String propertyName = propertyElement.getAttribute("name");
                            String value = propertyElement.getAttribute("value");

                            // The branches are tried in order, and only the first match runs. A
                            // named property such as comments is therefore never also written as a
                            // generic value row.
                            if ("processRef".equals(propertyName)) {
                                addModelRef(context, propertyElement, table);
                            }
                            else if ("message".equals(propertyName)) {
                                addRelationship(context, propertyElement, table);
                            }
                            else if ("implementation".equals(propertyName)) {
                                addPropertyEntries(context, propertyElement, table);
                            }
                            else if ("comments".equals(propertyName)) {
                                if (CommentsElement.isComment(propertyElement)) {
                                    CommentsElement element1 = new CommentsElement();
                                    element1.fillCells(context, propertyElement, table);
                                }
                            }
                            else if ("references".equals(propertyName)) {
                                if (ReferenceWriter.isNonEmpty(propertyElement)) {
                                    ReferenceWriter referenceWriter = new ReferenceWriter();
                                    referenceWriter.writeReferenceList(context, propertyElement, table);
                                }
                            }
                            else if ("activity".equals(propertyName)) {
                                // print a reference to the activity
                                convertActivityReference(context, propertyElement, table);
                            }
                            else if ("documentation".equals(propertyName) && propertyElement.getAttribute("plainTextValue", "").length() > 0) {
                                TableBuilder.addValueRow(table, ExportMessages.translate(propertyElement.getAttribute("displayName")), propertyElement, context);
                            }
                            else if (!"modelType".equals(propertyName) && !"documentation".equals(propertyName) && value.length() > 0) {
                                TableBuilder.addEscapedTextRow(table, ExportMessages.translate(propertyElement.getAttribute("displayName")), value);
                            }
                        }

                        TableBuilder.addBlankRow(table);
                        TableRenderer tableRenderer = new TableRenderer(writer);
                        tableRenderer.writeTable(table);
                    } catch (Exception exception) {
                        Logger.logException(exception);
                    }

                    return true;
                }

                return true;
            }

            return true;
        }

        return false;
    }

    /**
     * Only the first ModelRef is shown, as an indexed row labelled with the property's translated
     * display name. When the property has no ModelRef, the method returns false and adds nothing.
     */
    private boolean convertActivityReference(HtmlReportContext context, XmlElement property, Table2 table) {
        if (property.countChildren("ModelRef") == 0) {
            return false;
        }

        String propertyName = ExportMessages.translate(property.getAttribute("displayName"));
        XmlElement activity = property.getChild("ModelRef", 0);
        TableBuilder.addIndexedRow(table, propertyName, activity, context, 1);

        return true;
    }


}
