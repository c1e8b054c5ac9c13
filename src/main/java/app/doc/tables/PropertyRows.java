/*
 * Builds a name/value table holding every property of one model element, each added through the
 * builder's generic model-property row with no filtering or skipping.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import report.table.TableBuilder;

class PropertyRows extends TableBuilder {

    final ParametersSection owner;

    public PropertyRows(ParametersSection owner, ModelElement3 modelElement, ReportContext context) {
        super(context.labels.name, context.labels.value);
        this.owner = owner;
        ModelProperty[] props = modelElement.toModelPropertyArray();
        for (ModelProperty prop : props) {
            super.addModelProperty(modelElement, prop, context);
        }
    }
}
