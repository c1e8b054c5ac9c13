package app.model;

/**
 * A transition of a state machine (model type "Transition2"), as the model hands it out: its kind,
 * its triggers, its guard constraint and the activity it performs (its effect), each of which
 * callers reach under several names.
 */
public interface CompositeElement2 extends Relationship2 {

    int getKind();

    void setKind(int kind);

    ModelElementCollection getTriggers();

    void setTriggers(ModelElementCollection triggers);

    default ModelElementCollection getElementCollection() {
        return getTriggers();
    }

    /** The guard of the transition, or null. */
    PackageElement2 getGuard();

    void setGuard(PackageElement2 guard);

    default PackageElement2 getConstraint() {
        return getGuard();
    }

    default void setConstraint(PackageElement2 guard) {
        setGuard(guard);
    }

    /** The activity the transition performs, or null. */
    ActivityElement2 getEffect();

    void setEffect(ActivityElement2 effect);

    default ActivityElement2 getActivity() {
        return getEffect();
    }

    default void setActivity(ActivityElement2 effect) {
        setEffect(effect);
    }

    /** The transition this one redefines (its "replacedTransition"), or null. */
    default void setReplacedTransition(CompositeElement2 transition) {
        setModelPropertyAsMetaModelElement("replacedTransition", transition);
    }

    default void setActivityElement(ActivityElement2 effect) {
        setEffect(effect);
    }
}
