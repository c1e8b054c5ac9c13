package uml.metamodel;

import app.model.Behavior;
import app.model.ModelElement3;

/**
 * A transition of a flow: its guard, a behavior.
 */
public interface TransitionElement2 extends ModelElement3 {

    Behavior getGuard();
}
