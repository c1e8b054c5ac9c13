/*
 * Writes a framed "Gateway Type" subsection for an element whose "gatewayType" property holds a
 * non-empty Model. fillSection first adds a translated Type row from displayModelType, then walks
 * that model's properties. defaultGate and gates get nested tables through addDefaultGate and
 * addGates, comments and references go to CommentSection and ReferenceSection, documentation
 * appears as rich text, and other non-empty values appear as plain text. An exception while
 * building is logged, and the subsection then gets no table.
 */
package report.sections;

import com.lowagie.text.Section;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import app.util.Logger;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class GatewaySection extends BaseSectionBuilder {

    private static final String SEQUENCE_FLOW_LABEL = "Sequence Flow";
    private static final String GATEWAY_TYPE_LABEL = "Gateway Type";
    private static final String TYPE_LABEL = "Type";

    @Override
    public boolean fillSection(GenerationContext context, XmlElement el, CommunicationDiagramSection section) {
        if(!context.getOptions().isSkipEmptySections()){
            section.writeElement();
        }
        if (!context.getOptions().getContentOptions().isShowDetails()) {
            return false;
        }

        XmlElement gatewayTypeModelProperty = ModelFinder.findModelProperty(el, "gatewayType");
        // Both the property and its first Model must have children; otherwise the method returns
        // true and no subsection is created.
        if (gatewayTypeModelProperty == null || gatewayTypeModelProperty.getChildCount() == 0) {
            return true;
        }

        XmlElement gatewayTypeModel = gatewayTypeModelProperty.getChild("Model", 0);
        if (gatewayTypeModel == null || gatewayTypeModel.getChildCount() == 0) {
            return true;
        }

        section.writeElement();

        Section gatewayType = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(GATEWAY_TYPE_LABEL));
        FramedTable table = new FramedTable(ExportMessages.translate(GATEWAY_TYPE_LABEL),
                ReportFonts.getInstance().getSmallHeaderFont());

        try {

            PropertyTable2 propTable = new PropertyTable2(
                    ExportMessages.translate("Name"),
                    ExportMessages.translate("Value"),
                    true);

            propTable.addLabel(ExportMessages.translate(TYPE_LABEL));
            propTable.addText(ExportMessages.translate(gatewayTypeModel.getAttribute("displayModelType")));

            // Each property gets at most one branch, tried in order, so a name matched early never
            // reaches the generic text branch.
            Iterator properties = gatewayTypeModel.getChild("ModelProperties", 0).getChildren();
            while(properties.hasNext()){
                XmlElement prop = (XmlElement)properties.next();
                String name = prop.getAttribute("name");
                String value = prop.getAttribute("value", "");
                if ("defaultGate".equals(name)) {
                    addDefaultGate(context, prop, propTable);
                } else if ("gates".equals(name)) {
                    addGates(context, prop, propTable);
                } else if ("comments".equals(name)) {
                    // The second section object is named section2 so it does not shadow the
                    // CommunicationDiagramSection parameter.
                    if (CommentSection.isComment(prop)) {
                        CommentSection section2 = new CommentSection();
                        section2.writeEntry(context, prop, propTable);
                    }
                } else if ("references".equals(name)) {
                    if (ReferenceSection.hasReferences(prop)) {
                        ReferenceSection section2 = new ReferenceSection();
                        section2.addReferenceCells(context, prop, propTable);
                    }
                } else if ("documentation".equals(name) && prop.getAttributeOrDefault("plainTextValue", "").length() > 0) {
                    propTable.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));
                    propTable.addPlainOrRichText(prop, context);
                } else if (!"modelType".equals(name) && !"documentation".equals(name) && value.length() > 0) {
                    propTable.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));
                    propTable.addText(value);
                }
            }

            propTable.fitColumns(context.getPageLayout().getContentWidth());

            table.getFrameCell().addElement(propTable);
            table.addFrame();

            // The table is added inside the try, so an exception thrown earlier leaves the
            // subsection without it.
            gatewayType.add(table);

        } catch (Exception e) {
            Logger.error(e);
        }

        return true;
    }

    private boolean addDefaultGate(GenerationContext context, XmlElement prop, PropertyTable2 parent) {


        // Returns false without adding a label when defaultGate holds no Model, so the parent
        // table gets no unpaired label.
        if (prop.countChildren("Model") == 0) {
            return false;
        }

        parent.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));

        PropertyTable2 table = new PropertyTable2(
                ExportMessages.translate("Name"),
                ExportMessages.translate("Value"),
                false);

        // Only the first Model is read, and its ModelProperties is expected to be present.
        XmlElement gateModel = prop.getChild("Model", 0);
        XmlElement gateProperties = gateModel.getChild("ModelProperties", 0);
        Iterator gateProps = gateProperties.getChildren();
        while (gateProps.hasNext()) {
            XmlElement gateProp = (XmlElement)gateProps.next();
            String name = gateProp.getAttributeOrDefault("name", "");
            String displayName = ExportMessages.translate(gateProp.getAttribute("displayName"));
            String value = gateProp.getAttributeOrDefault("value", "");

            // Documentation with text is rendered as rich text and skips the checks below.
            if ("documentation".equals(name) && gateProp.getAttributeOrDefault("plainTextValue", "").length() > 0) {
                table.addLabel(displayName);
                table.addPlainOrRichText(gateProp, context);
                continue;
            }

            // outgoingSequenceFlow carries its target as a child Model, not as a value; example:
            // with value "" it enters this branch and, when it has a Model child, is rendered
            // through addAttributeCell. Every other property in this branch adds nothing.
            if (name.equals("modelType") ||
                    "documentation".equals(name) ||
                    value.length() == 0) {
                if (name.equals("outgoingSequenceFlow")) {
                    XmlElement outgoingSequenceFlow = gateProp.getChild("Model", 0);
                    if (outgoingSequenceFlow == null) {
                        continue;
                    }
                    table.addLabel(displayName);
                    table.addAttributeCell(context, outgoingSequenceFlow);
                }
            } else {
                table.addLabel(displayName);
                table.addText(value);
            }
        }
        // Nested under the parent's label, so the width is scaled by WIDE_WEIGHT like the other
        // nested property tables.
        table.fitColumns(context.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);

        parent.addCell(table);

        return true;
    }

    private boolean addGates(GenerationContext context, XmlElement prop, PropertyTable2 parent) {
        // Each gate gets one row: its name, and its outgoing flow, or an empty cell when it has
        // none, also when it lacks the outgoingSequenceFlow property.
        Iterator gates = prop.getChildrenNamed("Model");
        // A null or empty iterator returns false before any label is added.
        if (gates == null || !gates.hasNext()) {
            return false;
        }
        parent.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));

        PropertyTable2 table = new PropertyTable2(
                ExportMessages.translate("Name"),
                ExportMessages.translate(SEQUENCE_FLOW_LABEL),
                false);

        while (gates.hasNext()) {
            XmlElement gate = (XmlElement)gates.next();
            // A gate without a name gets an empty label cell, but its row is still written.
            table.addLabel(gate.getAttributeOrDefault("name", ""));
            XmlElement outgoingSequenceFlowModelProperty = ModelFinder.findModelProperty(gate, "outgoingSequenceFlow");
            XmlElement outgoingSequenceFlow = outgoingSequenceFlowModelProperty == null ? null : outgoingSequenceFlowModelProperty.getChild("Model", 0);
            if (outgoingSequenceFlow == null) {
                table.addText("");
            } else {
                table.addAttributeCell(context, outgoingSequenceFlow);
            }
        }

        // Scaled the same way as the default-gate table, so both nested tables line up.
        table.fitColumns(context.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);

        parent.addCell(table);

        return true;
    }

}
