/*
 * Maps note shapes as NOTE elements, or as AlvoTorConstraint on AlvoTor diagrams. When the model
 * element is a NoteElement, the alias or else the text becomes the note body and the base extras
 * are skipped entirely; any other model element gets the full base handling.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NoteElement;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class NoteMapper extends BaseMapper {

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        if (modelElement instanceof NoteElement) {
            Widget shape = source;
            String name = shape.getAlias();
            // The alias wins; the text is used only when there is no alias, and with neither one
            // the body is left unchanged.
            if (name == null && shape.getText() != null) {
                name = shape.getText();
            }
            if (name != null) {
                ((NoteElement) modelElement).setBody(name);
            }
        } else {
            super.applyExtras(source, repository, diagram, element, modelElement, plan);
        }
    }

    @Override
    protected String getTypeName() {
        return "NOTE";
    }

    @Override
    protected TypeMapping createDescriptor(Widget source, String diagramType) {
        // On AlvoTor diagrams a note becomes an AlvoTorConstraint.
        if ("AlvoTorDiagram".equals(diagramType)) {
            return new TypeMapping("AlvoTorConstraint", "AlvoTorConstraint");
        }
        return super.createDescriptor(source, diagramType);
    }

}
