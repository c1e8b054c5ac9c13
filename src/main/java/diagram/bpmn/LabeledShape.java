package diagram.bpmn;

import app.view.DiagramNode;

/**
 * A business process shape that shows a label of its own beside its name.
 */
public interface LabeledShape extends DiagramNode {

    void setLabel(String label);
}
