package app.metamodel;

import app.model.ModelElementCollection;

/**
 * The assignments of a task: its copies, each of model type "BPAssignment".
 */
public interface AssignmentContainer extends ModelElementCollection {
}
