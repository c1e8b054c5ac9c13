package uml.metamodel;

import app.model.ModelElement3;

/**
 * A transition inside a state, which handles an event without leaving the state.
 */
public interface InternalTransition extends ModelElement3 {
}
