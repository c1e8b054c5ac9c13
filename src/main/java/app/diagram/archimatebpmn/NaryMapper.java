/*
 * Maps n-ary shapes through the base mapper under the NARY type name.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class NaryMapper extends BaseMapper {

    @Override
    protected String getTypeName() {
        return "NARY";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        // The override only delegates, so the result is the same as BaseMapper's applyExtras for
        // every n-ary shape.
        super.applyExtras(source, repository, diagram, element, modelElement, plan);
    }

}
