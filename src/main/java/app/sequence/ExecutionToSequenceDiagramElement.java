/*
 * Model object with the fixed type name "ExecutionToSequenceDiagram"; constructing it with a
 * parent sets only the parent link.
 */
package app.sequence;

import app.model4.ModelObject;

public class ExecutionToSequenceDiagramElement extends ModelObject {
    public ExecutionToSequenceDiagramElement() {
        super();
    }

    public ExecutionToSequenceDiagramElement(ModelObject parent) {
        super(parent);
    }

    @Override
    public String getType() {
        return "ExecutionToSequenceDiagram";
    }
}
