package app.model;

import app.metamodel.AssignmentContainer;

/**
 * The assignments of an activity, event or trigger, each an Assignment of model type
 * "BPAssignment".
 */
public interface Assignments extends AssignmentContainer {

    Assignment[] toAssignmentArray();
}
