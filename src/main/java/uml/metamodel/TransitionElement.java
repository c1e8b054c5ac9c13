package uml.metamodel;

import app.model.ActivityElement2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.PackageElement2;

/**
 * A transition of a state machine: its source and target states, its triggers, guard (a
 * constraint) and effect, its kind, and the transition of a general state machine it redefines.
 */
public interface TransitionElement extends ModelElement3 {

    Classifier getSource();

    Classifier getTarget();

    ModelElementCollection getTriggers();

    PackageElement2 getGuard();

    ActivityElement2 getEffect();

    int getKind();

    TransitionElement getReplacedTransition();
}
