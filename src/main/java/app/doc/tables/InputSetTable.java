/*
 * Property table for one input set, built in the constructor from the element's model properties.
 * Properties with type code 7 become text rows when their value is non-empty and their name is not
 * modelType. The inputs property becomes a nested InputTypesTable when its collection is
 * non-empty, and all other properties are ignored.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.model.ModelElementCollection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;

class InputSetTable extends TextRow {

    final InputSetsSection owner;
    
    public InputSetTable(InputSetsSection owner, ModelElement3 element, ReportContext context) {
        super(context.labels.tableStyle, context.labels.rowStyle);
        this.owner = owner;
        
        ModelProperty[] properties = element.toModelPropertyArray();
        
        for (int i = 0; i < properties.length; ++i) {
            ModelProperty property = properties[i];
            String pname = property.getName();
            String value = property.getValueAsString();

            // The type check comes first, so the inputs branch is reached only for properties
            // whose type code is not 7.
            if (property.getPropertyType() == 7) {
                if (!pname.equals("modelType") && value != null && value.length() > 0) {
                    addRow(ElementText.localizeLabel(pname), value, true);
                }
            } else if ("inputs".equals(property.getName())) {
                // The value object is cast to ModelElementCollection, and a null value or an empty
                // collection adds no row.
                ModelElementCollection mec = ((ModelElementCollection)property.getValueAsObject());
                if (mec != null && !mec.isMetaModelElementEmpty()) {
                    super.addComponentRow(ElementText.localizeLabel(pname), new InputTypesTable(this, mec, context));
                }
            }
        }
    }

}
