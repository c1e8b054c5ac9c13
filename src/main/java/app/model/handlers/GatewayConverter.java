/*
 * Renders a gateway-type section for an element in BPMN-enabled projects. The first Model under
 * the element's gatewayType property becomes a name/value table: first a Type row, then one row
 * per property. doProcess dispatches each property by name. defaultGate goes to
 * convertSequenceFlows, gates to convertGateFlows, and comments and references to their own
 * writers. Documentation gets a formatted row and any other non-empty value a plain row. Both flow
 * converters add one nested-table row and resolve each flow's two ends with resolveSource and
 * resolveTarget, which search the whole model tree from context.getModel().
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.NodeItem;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;
import app.util.Logger;
import v.modelsearch.ModelFinder;
import v.diagramfilter.ModelIdFilter;
import v.nodes.ItemHeaderWriter;

public class GatewayConverter extends ElementHandler {

    @Override
    public boolean doProcess(HtmlReportContext context, XmlElement element, ItemHeaderWriter headerfWriter) {

        // Returns false only when BPMN is disabled. With BPMN on, it returns true whether or not a
        // gateway section was written.
        boolean bpmn20Project = context.getProject().getSettings().isBpmnEnabled();

        if (bpmn20Project) {
            XmlElement gatewayType = ModelFinder.findModelProperty(element, "gatewayType");

            // Both the gatewayType property and its first Model must have children. The header and
            // heading are written only once both checks pass, so a gateway without a type writes
            // nothing.
            if (gatewayType != null && gatewayType.size() != 0) {
                XmlElement gwt = gatewayType.getChild("Model", 0);

                if (gwt != null && gwt.size() != 0) {
                    headerfWriter.write();
                    HtmlWriter writer = context.getIndexWriter();
                    HeadingWriter.writeHeading(writer, ReportStrings.GATEWAY_TYPE);
                    // An exception while building or rendering the table is logged and not
                    // rethrown. The header and heading already written stay in the output, and the
                    // method still returns true.
                    try {
                        Table2 table = new Table2(true);
                        TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.VALUE, true);
                        // The Type row always comes first, ahead of every property row, and it
                        // uses the Model's displayModelType attribute.
                        TableBuilder.addEscapedTextRow(table, ReportStrings.TYPE, gwt.getAttribute("displayModelType"));

                        Iterator iterator = gwt.getChild("ModelProperties", 0).children();

                        while (iterator.hasNext()) {
                            XmlElement property = (XmlElement) iterator.next();
                            String name = property.getAttribute("name");
                            String value = property.getAttribute("value", "");

                            // Each special property ends with continue, so it never also reaches
                            // the generic value row at the bottom of the loop.
                            if ("defaultGate".equals(name)) {
                                convertSequenceFlows(context, property, table);
                                continue;
                            }

                            if ("gates".equals(name)) {
                                convertGateFlows(context, property, table);
                                continue;
                            }

                            if ("comments".equals(name)) {
                                // Comments are added only when CommentsElement.isComment accepts
                                // the property. Otherwise the property is dropped and gets no
                                // generic row either.
                                if (CommentsElement.isComment(property)) {
                                    CommentsElement element1 = new CommentsElement();
                                    element1.fillCells(context, property, table);
                                }
                                continue;
                            }

                            if ("references".equals(name)) {
                                if (ReferenceWriter.isNonEmpty(property)) {
                                    ReferenceWriter referenceWriter = new ReferenceWriter();
                                    referenceWriter.writeReferenceList(context, property, table);
                                }
                                continue;
                            }

                            // Documentation whose plain text is empty falls through to the last
                            // check. That check excludes documentation, so such a property
                            // produces no row.
                            if ("documentation".equals(name) && property.getAttribute("plainTextValue", "").length() > 0) {
                                TableBuilder.addValueRow(table, ExportMessages.translate(property.getAttribute("displayName")), property, context);
                                continue;
                            }

                            // modelType never becomes a row here. The gateway's type appears only
                            // through the Type row above.
                            if (!"modelType".equals(name) && !"documentation".equals(name) && value.length() > 0) {
                                TableBuilder.addEscapedTextRow(table, ExportMessages.translate(property.getAttribute("displayName")), value);
                            }
                        }

                        TableBuilder.addBlankRow(table);
                        TableRenderer tableRenderer = new TableRenderer(writer);
                        tableRenderer.writeTable(table);
                    }
                    catch (Exception exception) {
                        Logger.logException(exception);
                    }

                    return true;
                }
            }

            return true;
        }

        return false;

    }

    /**
     * Updates the HTML report table.
     * Creates an internal table written in the HTML.
     *
     * @param context Html report context.
     * @param element Default gate property.
     * @param table   Table the internal table is added to.
     * @return True if the property holds a model.
     */
    private boolean convertSequenceFlows(HtmlReportContext context, XmlElement element, Table2 table) {
        // The whole model tree is fetched first so that each flow's from and to ends can later be
        // looked up by id.
        XmlElement root = context.getModel();
        if (element.countChildren("Model") == 0) {
            return false;
        }

        String parentName = ExportMessages.translate(element.getAttribute("displayName"));
        Table2 internal = new Table2(false);
        TableBuilder.addTwoHeaderCells(internal, ReportStrings.NAME, ReportStrings.VALUE, false);

        // Only the first Model and its first ModelProperties child are walked.
        Iterator iterator = element.getChild("Model", 0).getChild("ModelProperties", 0).children();

        while (iterator.hasNext()) {
            XmlElement property = (XmlElement) iterator.next();
            String name = property.getAttribute("name", "");
            String parent = ExportMessages.translate(property.getAttribute("displayName"));
            String value = property.getAttribute("value", "");

            // A missing plainTextValue is read as empty, like the name and value reads above.
            if ("documentation".equals(name) && property.getAttribute("plainTextValue", "").length() > 0) {
                TableBuilder.addValueRow(internal, parent, property, context);
                continue;
            }

            // outgoingSequenceFlow is considered only inside this branch, that is, when its own
            // value attribute is empty. If that property has a non-empty value, it lands in the
            // else branch and gets a plain text row instead of a flow row.
            if (name.equals("modelType") || "documentation".equals(name) || value.length() == 0) {

                if (name.equals("outgoingSequenceFlow")) {
                    // Here the flow is the property's Model child, whereas convertGateFlows reads
                    // a ModelRef instead. When the child is missing, the property is skipped
                    // without a row.
                    XmlElement ref = property.getChild("Model", 0);

                    if (ref == null) {
                        continue;
                    }

                    String refID = ref.getAttribute("id");
                    String refName = ref.getAttribute("name");
                    String type = ref.getAttribute("modelType");
                    String displayModelType = ref.getAttribute("displayModelType");

                    NodeItem sequenceFlow = new NodeItem(refID, refName, type, null, displayModelType, 1, null);
                    NodeItem sequenceFlowTarget = resolveSource(root, ref);
                    NodeItem sequenceFlowOrigin = resolveTarget(root, ref);

                    // The row receives the flow, then the node found through the flow's "from"
                    // property, then the node found through "to". Either node may be null when the
                    // reference or the lookup fails.
                    TableBuilder.addThreeElementRow(internal, parent, sequenceFlow, sequenceFlowTarget, sequenceFlowOrigin, context);

                }
            }
            else {
                TableBuilder.addEscapedTextRow(internal, parent, value);
            }


        }

        TableBuilder.addBlankRow(internal);
        TableBuilder.addNestedTableRow(table, parentName, internal);

        return true;
    }

    /**
     * Each Model child of the gates property is one gate, and the gate's name, possibly "", labels
     * its row. Once at least one gate exists, the nested table is added even if every gate is
     * later skipped for lacking a flow reference. In that case it holds only its header and the
     * blank row.
     */
    private boolean convertGateFlows(HtmlReportContext context, XmlElement property, Table2 table) {
        XmlElement root = context.getModel();
        Iterator gates = property.getChildren("Model");

        // With no Model children, the method returns false and adds nothing to the outer table.
        if (gates != null && gates.hasNext()) {
            String parentName = ExportMessages.translate(property.getAttribute("displayName"));
            Table2 internal = new Table2(false);
            TableBuilder.addTwoHeaderCells(internal, ReportStrings.NAME, ReportStrings.SEQUENCE_FLOW, false);

            while (gates.hasNext()) {
                XmlElement sequenceFlow = (XmlElement) gates.next();
                String gate = sequenceFlow.getAttribute("name", "");

                XmlElement outgoingSequenceFlow = ModelFinder.findModelProperty(sequenceFlow, "outgoingSequenceFlow");
                // The null test avoids calling getChild on a gate that has no outgoingSequenceFlow
                // property.
                XmlElement ref = outgoingSequenceFlow == null ? null : outgoingSequenceFlow.getChild("ModelRef", 0);

                if (ref == null) {
                    continue;
                }

                String refID = ref.getAttribute("id");
                String refName = ref.getAttribute("name");
                String type = ref.getAttribute("modelType");
                String displayModelType = ref.getAttribute("displayModelType");

                NodeItem sequenceFlowItem = new NodeItem(refID, refName, type, null, displayModelType, 1, null);
                // The node found through "from" is passed before the node found through "to", in
                // the same order as in convertSequenceFlows.
                NodeItem target = resolveSource(root, ref);
                NodeItem origin = resolveTarget(root, ref);

                TableBuilder.addThreeElementRow(internal, gate, sequenceFlowItem, target, origin, context);
            }

            TableBuilder.addBlankRow(internal);
            TableBuilder.addNestedTableRow(table, parentName, internal);
            return true;
        }

        return false;
    }

    /**
     * Finds the node at the "from" end of a sequence flow. It reads the ModelRef under the flow's
     * from property, then searches the root for a model whose id matches. It returns null when the
     * ref or the model is missing. The from property itself is used without a null check, so the
     * flow passed in is expected to carry one.
     */
    @SuppressWarnings("ConstantConditions")
    private NodeItem resolveSource(XmlElement root, XmlElement sequenceFlow) {
        XmlElement sourceProperty = ModelFinder.findModelProperty(sequenceFlow, "from");
        XmlElement ref = sourceProperty.getChild("ModelRef", 0);

        if (ref != null) {
            ModelIdFilter filter = new ModelIdFilter(ref.getAttribute("id"));
            XmlElement model = ModelFinder.findModelByFilter(root, filter);

            if (model != null) {

                String refID = model.getAttribute("id");
                String refName = model.getAttribute("name");
                String type = model.getAttribute("modelType");
                // The trigger type attribute is chosen by model type, as for diagram elements, and
                // stays null for any type not listed.
                String triggerType = null;
                String displayModelType = model.getAttribute("displayModelType");

                if ("BPStartEvent".equals(type)) {
                    triggerType = model.getAttribute("triggerModelType", "");
                }
                else if ("BPIntermediateEvent".equals(type)) {
                    triggerType = model.getAttribute("triggerModelType", "");
                }
                else if ("BPEndEvent".equals(type)) {
                    triggerType = model.getAttribute("resultModelType", "");
                }
                else if ("BPTask".equals(type)) {
                    triggerType = model.getAttribute("taskTypeModelType", "");
                }
                else if ("BPSubProcess".equals(type)) {
                    triggerType = model.getAttribute("subprocessTypeModelType", "");
                }
                else if ("BPGateway".equals(type)) {
                    triggerType = model.getAttribute("gatewayTypeModelType", "");
                }

                // The last argument is the model's own triggerType attribute, or "" when absent.
                // It is separate from the per-type value held in triggerType.
                return new NodeItem(refID, refName, type, triggerType, displayModelType, 1, model.getAttribute("triggerType", ""));
            }
        }

        return null;
    }

    /**
     * Does the same lookup as resolveSource, but through the flow's "to" property, so both ends
     * are built into NodeItems in exactly the same way.
     */
    @SuppressWarnings("ConstantConditions")
    private NodeItem resolveTarget(XmlElement root, XmlElement sequenceFlow) {
        XmlElement sourceProperty = ModelFinder.findModelProperty(sequenceFlow, "to");
        XmlElement ref = sourceProperty.getChild("ModelRef", 0);

        if (ref != null) {
            ModelIdFilter filter = new ModelIdFilter(ref.getAttribute("id"));
            XmlElement model = ModelFinder.findModelByFilter(root, filter);

            if (model != null) {
                String refID = model.getAttribute("id");
                String refName = model.getAttribute("name");
                String type = model.getAttribute("modelType");
                String triggerType = null;
                String displayModelType = model.getAttribute("displayModelType");

                if ("BPStartEvent".equals(type)) {
                    triggerType = model.getAttribute("triggerModelType", "");
                }
                else if ("BPIntermediateEvent".equals(type)) {
                    triggerType = model.getAttribute("triggerModelType", "");
                }
                else if ("BPEndEvent".equals(type)) {
                    triggerType = model.getAttribute("resultModelType", "");
                }
                else if ("BPTask".equals(type)) {
                    triggerType = model.getAttribute("taskTypeModelType", "");
                }
                else if ("BPSubProcess".equals(type)) {
                    triggerType = model.getAttribute("subprocessTypeModelType", "");
                }
                else if ("BPGateway".equals(type)) {
                    triggerType = model.getAttribute("gatewayTypeModelType", "");
                }

                return new NodeItem(refID, refName, type, triggerType, displayModelType, 1, model.getAttribute("triggerType", ""));
            }
        }

        return null;
    }
}
