/*
 * Maps message shapes as Message elements with the CommunicationMessage style, and makes the
 * message label visible once the base mapping is done.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import v.cju.AssociationNode;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class MessageMapper extends BaseMapper {
    @Override
    protected String getTypeName() {
        return "Message";
    }

    @Override
    protected String getStyleName() {
        return "CommunicationMessage";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        // The element must be an AssociationNode here, or the cast fails after the base mapping
        // has already run.
        super.applyExtras(source, repository, diagram, element, modelElement, plan);
        ((AssociationNode) element).setLabelVisible(true);
    }
}
