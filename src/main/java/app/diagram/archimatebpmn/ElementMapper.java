package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

/**
 * Maps a shape to an element of one named type, adding the stereotype a subclass names.
 */
public abstract class ElementMapper extends BaseMapper {

    /** The model and diagram type the shape becomes. */
    protected abstract String getElementTypeName();

    /** The stereotype given to the element; null gives none. */
    protected String getStereotypeName() {
        return null;
    }

    @Override
    protected String getTypeName() {
        return getElementTypeName();
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        mapElement(source, repository, diagram, element, modelElement, plan);
    }

    /**
     * Runs the shared extras (name, hint, font), then adds the stereotype where the element
     * has a "stereotypes" property.
     */
    protected void mapElement(Widget source, ModelRepository2 repository, Diagram2 diagram,
                              DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        super.applyExtras(source, repository, diagram, element, modelElement, plan);
        String stereotype = getStereotypeName();
        if (stereotype != null && modelElement != null) {
            StereotypeProperty property = (StereotypeProperty) modelElement.getModelPropertyByName("stereotypes");
            if (property != null) {
                property.addStereotype(stereotype, repository);
            }
        }
    }

}
