/*
 * Detail table for one operation, built in the constructor. It first adds one parameters row
 * holding an OperationParameterTable for each Parameter child, then walks the operation's model
 * properties. A returnType element becomes a linked type row, prineVio triggers the code-detail
 * rows, parent is dropped and everything else goes through addModelProperty. These special names
 * apply only when the property value is a ModelElement3; otherwise they also fall through to
 * addModelProperty.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.CodeDetail;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NameUtil;
import app.model.Operation;
import app.report.export.ReportContext;
import report.table.TableBuilder;

class OperationTable extends TableBuilder {
    final OperationsSection owner;

    public OperationTable(OperationsSection owner, Operation operation, ReportContext context)
    {
        super(context);
        this.owner = owner;

        ModelElement3[] parameterArray = operation.toChildrenArray("Parameter");
        
        // A non-null but empty parameter array still calls addComponentsRow, with an empty array
        // of nested tables.
        if (parameterArray != null) {
            ModelPropertiesTable[] outputs = new ModelPropertiesTable[parameterArray.length];
            // distance is the next free slot in outputs, and after the loop it equals the array
            // length.
            int distance = 0;
            
            for (ModelElement3 parameter : parameterArray) {
                outputs[distance++] = new OperationParameterTable(this, parameter, context);
            }
            super.addComponentsRow(context.labels.parametersTitle, outputs);
        }
        
        ModelProperty[] properties = operation.toModelPropertyArray();
        int propertyCount = (properties == null ? 0 : properties.length);
        
        for (int i = 0; i < propertyCount; ++i) {
            ModelProperty property = properties[i];
            Object data = property.getValueAsObject(); 
            if (data != null && data instanceof ModelElement3) {
                String name = property.getName();
                if ("returnType".equals(name)) {
                    // Get reference to return value type
                    buildTypeLink((ModelElement3) data, context);
                    continue;
                }
                if ("prineVio".equals(name)) {
                    // The code-detail rows take the place of the prineVio property itself, at its
                    // position in the property order.
                    addJavaDetails(operation.getCodeDetail(), context);
                    continue;
                }
                if ("parent".equals(name)) {
                       continue;
                }
            }
            addModelProperty(operation, property, context);
        }
    }

    private void buildTypeLink(ModelElement3 data, ReportContext context)
    {
        TableRow returnTypeRow = addTextRow(context.labels.returnTypeLabel);

        TableCell cellReturnTypeValue = buildTypeCell(data, context);
        returnTypeRow.addCell(cellReturnTypeValue);

        addTableRow(returnTypeRow);
    }

    private void addJavaDetails(CodeDetail detail, ReportContext context)
    {
        // Each flag becomes a label row with a "true" or "false" text cell from String.valueOf.
        addTableRow(addTextRow(ElementText.localizeLabel("Final")).addCell(createTextCell(String.valueOf(detail.isFinal())))); 
        addTableRow(addTextRow(ElementText.localizeLabel("Synchronized")).addCell(createTextCell(String.valueOf(detail.isSynchronized())))); 
        addTableRow(addTextRow(ElementText.localizeLabel("Native")).addCell(createTextCell(String.valueOf(detail.isNative())))); 
        
        // A missing implementation, or a body that NameUtil.isSameText equates with empty text,
        // adds no code row.
        if (detail.getImplementation() != null && !NameUtil.isSameText(detail.getImplementation().getBody(), "", true)) {
            // HTML escaping runs first, so the markup added by escapeLeadingSpaces and
            // toHtmlBreaks is not escaped again.
            String javacode = toHtmlBreaks(ElementText.escapeLeadingSpaces(ElementText.escapeHtml(detail.getImplementation().getBody())));
            addTableRow(addTextRow(ElementText.localizeLabel("Implementation Code")).addCell(createTextCell(javacode))); 
        }
    }

}
