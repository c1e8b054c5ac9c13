/*
 * Maps system shapes as System elements, then replaces the model element's name with one built by
 * NameHelper from the repository and the element.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;
import app.diagram6.NameHelper;

public class SystemMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return "System";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        super.applyExtras(source, repository, diagram, element, modelElement, plan);
        // Because this runs after the parent, the built name overwrites any name set during the
        // base mapping.
        modelElement.setName(NameHelper.buildName(repository, modelElement, null));
    }

}
