/*
 * Builds the text rows describing one output set: its non-empty type-7 properties become
 * name/value rows, and its outputs collection becomes a nested table of output types.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;

class OutputSetRows extends TextRow {

    final OutputSetTables outer;
    public OutputSetRows(OutputSetTables outer, ModelElement3 modelElement, ReportContext context) {
        super(context);
        this.outer = outer;

        ModelProperty[] props = modelElement.toModelPropertyArray();
        for (int i=0; i < props.length; i++) {
            ModelProperty prop = props[i];
            String name = prop.getName();
            String value = prop.getValueAsString();
            if (prop.getPropertyType() == 7) {
                // modelType and empty or null values are left out.
                if (!name.equals("modelType")
                        && value != null && value.length() > 0) {
                    addRow(ElementText.localizeLabel(name), value, true);
                }

            } else if ("outputs".equals(prop.getName())) {
                // outputs is matched only when its property type is not 7, since that test comes
                // first; a null or empty collection produces no row.
                ModelElementCollection col = (ModelElementCollection) prop.getValueAsObject();
                if (col != null && !col.isMetaModelElementEmpty()) {
                    String label = ElementText.localizeLabel(name);
                    OutputTypeRows typeRows = new OutputTypeRows(this, col, context);
                    super.addComponentRow(label, typeRows);
                }
            }
        }
    }
}
