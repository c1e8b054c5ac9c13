/*
 * Detail table for one procedure, built in the constructor. It adds a parameters row holding a
 * ProcedureParameterTable for each ProcedureParameter child, followed by one row per model
 * property in order. A references property with a non-null value becomes a nested
 * ReferencesSection, a null references value adds no row, and all other properties go through
 * addModelProperty.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.TableBuilder;

class ProcedureTable extends TableBuilder {
    final ProcedureSection owner;
    
    public ProcedureTable(ProcedureSection owner, ModelElement3 procedure, ReportContext context) {
        super(context);
        this.owner = owner;
        
        ModelElement3[] parameterArray = procedure.toChildrenArray("ProcedureParameter");
        if (parameterArray != null) {
            int parameterIndex = 0; 
            int parameterCount = parameterArray.length;
            ProcedureParameterTable[] outputs = new ProcedureParameterTable[parameterCount];
            for (ModelElement3 parameter : parameterArray) {
                // The nested tables receive the section passed to this constructor as their owner,
                // not this table.
                outputs[parameterIndex++] = new ProcedureParameterTable(owner, parameter, context);
            }
            super.addComponentsRow(context.labels.parametersTitle, outputs);
        }
        
        ModelProperty[] modelPropertyArray = procedure.toModelPropertyArray();
        
        if (modelPropertyArray != null) {
            for (ModelProperty property : modelPropertyArray) {
                String name = property.getName();
                Object data = property.getValueAsObject();
                if ("references".equals(name)) {
                    if (data != null) {
                        addComponentRow(ElementText.localizeLabel(name), new ReferencesSection(procedure, context));
                    }
                } else {
                    addModelProperty(procedure, property, context);
                }
            }
        }
    }

}
