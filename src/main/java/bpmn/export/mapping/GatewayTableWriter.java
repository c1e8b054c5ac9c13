/*
 * Table builder for a gateway type's properties that turns two of them into nested subtables.
 * defaultGate, whose value is an element, becomes a subtable of that element's properties. gates,
 * whose value is a collection, becomes one subtable row per gate, linked to its relationship.
 * GatewayTypeElement feeds it each property of the gatewayType element, and all other properties
 * fall through to the plain TableBuilder row.
 */
package bpmn.export.mapping;

import app.report.export.ReportContext;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.LinkedElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import report.table.SubtableBuilder;
import report.table.TableBuilder;
import app.welbeno.ElementText;

class GatewayTableWriter extends TableBuilder {
    public GatewayTableWriter(GatewayTypeExporter paramGatewayTypeExporter, ReportContext paramReportContext) {
        super(paramReportContext);
    }

    @Override
    public void addModelProperty(ModelElement3 paramModelElement, ModelProperty paramModelProperty, ReportContext paramReportContext) {
        // A null property skips both special cases and goes straight to the base builder.
        if (paramModelProperty != null) {
            String str = paramModelProperty.getName();
            // Both the name and the value type must match; a defaultGate whose value is not an
            // element is written as an ordinary row.
            if ("defaultGate".equals(str) && paramModelProperty.getValueAsObject() instanceof ModelElement3) {
                addDefaultGateTable(ElementText.localizeLabel(str), (ModelElement3) paramModelProperty.getValueAsObject(), paramReportContext);
                return;
            }
            // The same rule applies here: a gates value that is not a ModelElementCollection takes
            // the ordinary path.
            if ("gates".equals(str) && paramModelProperty.getValueAsObject() instanceof ModelElementCollection) {
                addGatesTable(ElementText.localizeLabel(str), (ModelElementCollection) paramModelProperty.getValueAsObject(), paramReportContext);
                return;
            }
        }
        // Reached for every property not consumed by the two branches above.
        super.addModelProperty(paramModelElement, paramModelProperty, paramReportContext);
    }

    public void addGatesTable(String paramString, ModelElementCollection paramModelElementCollection, ReportContext paramReportContext) {
        ModelElement3[] arrayOfModelElement = paramModelElementCollection.toMetaModelElementArray();
        // A null or empty gate list adds no row at all, not even the label.
        if (arrayOfModelElement != null && arrayOfModelElement.length > 0) {
            TableCell tableCell = new TableCell("TableContent");
            SubtableBuilder subtableBuilder = new SubtableBuilder(paramReportContext);
            for (int b = 0; b < arrayOfModelElement.length; b++) {
                // Each gate must be a LinkedElement, or the cast throws ClassCastException; its
                // display name is HTML-escaped and paired with the relationship it links.
                LinkedElement linkedElement = (LinkedElement) arrayOfModelElement[b];
                subtableBuilder.addObjectRow(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) linkedElement)), linkedElement.getRelationship(), paramReportContext);
            }
            tableCell.addChild(subtableBuilder);
            // The label row is created first and the subtable cell then appended, giving a
            // two-cell row: the label, then the nested table.
            TableRow tableRow = addTextRow(paramString);
            tableRow.addCell(tableCell);
            addTableRow(tableRow);
        }
    }

    /**
     * Unlike the gates table, this always adds a row; an element with no properties gets an empty
     * subtable.
     */
    public void addDefaultGateTable(String paramString, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        TableCell tableCell = new TableCell("TableContent");
        SubtableBuilder subtableBuilder = new SubtableBuilder(paramReportContext);
        ModelProperty[] arrayOfModelProperty = paramModelElement.toModelPropertyArray();
        int i = (arrayOfModelProperty == null) ? 0 : arrayOfModelProperty.length;
        for (int b = 0; b < i; b++) {
            ModelProperty modelProperty = arrayOfModelProperty[b];
            String str = modelProperty.getName();
            // outgoingSequenceFlow is shown as a link to its relationship rather than a plain
            // value; its value must be a ModelRelationship, or the cast fails.
            if (str.equals("outgoingSequenceFlow")) {
                if (modelProperty.getValueAsObject() != null)
                    subtableBuilder.addObjectRow(ElementText.localizeLabel(str), (ModelRelationship) modelProperty.getValueAsObject(), paramReportContext);
                // A null flow writes nothing and also skips the default row for that property.
                continue;
            }
            subtableBuilder.addModelProperty(paramModelElement, arrayOfModelProperty[b], paramReportContext);
        }
        tableCell.addChild(subtableBuilder);
        TableRow tableRow = addTextRow(paramString);
        tableRow.addCell(tableCell);
        addTableRow(tableRow);
    }
}
