package app.model;

import app.metamodel.AssignmentContainer;

/**
 * The assignments of an activity, event or trigger, each an Assignment of model type
 * "BPAssignment".
 */
public interface Assignments extends AssignmentContainer {

    Assignment[] toAssignmentArray();

    /** The assignments, as the children a writer walks. */
    default ModelElement3[] toChildrenArray() {
        return toAssignmentArray();
    }

    default Assignment[] getItems() {
        return toAssignmentArray();
    }

    default void addAssignment(Assignment assignment) {
        addMetaModelElement(assignment);
    }
}
