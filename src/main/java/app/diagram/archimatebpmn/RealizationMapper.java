/*
 * Maps realization shapes under the Realization type name. Its applyExtras is empty and does not
 * call super, so none of the parent's extra steps run for them.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class RealizationMapper extends BaseShapeMapper {

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
    }

    @Override
    protected String getTypeName() {
        return "Realization";
    }

}
