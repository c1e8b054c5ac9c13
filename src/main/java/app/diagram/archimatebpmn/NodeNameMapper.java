/*
 * Maps Node elements whose text may carry a type after a colon. The part after the first colon is
 * kept as the stereotype name returned by getStereotypeName, and the part before it becomes the
 * shape text before the parent mapping runs.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Named2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class NodeNameMapper extends ElementMapper {

    /**
     * Set in mapElement and read by getStereotypeName; when a shape's text has no colon, it keeps
     * the value from an earlier shape.
     */
    private String stereotype;

    @Override
    protected String getElementTypeName() {
        return "Node";
    }

    @Override
    protected void mapElement(Widget source, ModelRepository2 repository, Diagram2 diagram,
                              DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        Named2 shape = source;
        String text = shape.getText();
        if (text != null) {
            // "name : type" is split into the name and the type part
            int index = text.indexOf(":");
            // For "order : Order" the text becomes "order" and the stereotype becomes "Order";
            // with no colon the text is left as it is.
            if (index != -1) {
                String stereotype = text.substring(index + 1).trim();
                text = text.substring(0, index).trim();
                shape.setText(text);
                this.stereotype = stereotype;
            }
        }
        super.mapElement(source, repository, diagram, element, modelElement, plan);
    }

    @Override
    protected String getStereotypeName() {
        return stereotype;
    }

}
