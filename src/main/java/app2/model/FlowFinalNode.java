package app2.model;

import app.model.ModelElement3;

/** A flow final node of an activity: the model element of type "FlowFinalNode". */
public interface FlowFinalNode extends ModelElement3 {
}
