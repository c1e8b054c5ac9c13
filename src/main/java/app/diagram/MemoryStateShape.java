package app.diagram;

import app.shape.ActionStateNode;
import app.shape.BoxShape;
import app.shape.DecisionPointNode;
import app.shape.SubActivityNode;
import app.shape.UseCaseShape;

/**
 * A state of an activity diagram of the in-memory diagram model, as the conversion of a use case
 * builds it: an initial or final state, an action state, a decision point or a sub-activity
 * (its shape type says which).
 */
public class MemoryStateShape extends MemoryShape implements BoxShape, UseCaseShape, ActionStateNode, DecisionPointNode, SubActivityNode {

    static boolean isState(String type) {
        return "InitialState".equals(type) || "FinalState".equals(type) || "ActionState".equals(type)
                || "DecisionPoint".equals(type) || "SubActivity".equals(type);
    }

    public MemoryStateShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }

    public void setElementType(app.model.ModelElement3 type) {
        setModelElement(type);
    }
}
