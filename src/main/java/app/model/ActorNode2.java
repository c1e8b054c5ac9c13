package app.model;

/**
 * An actor, as the model hands it out: a classifier that may be a business actor, with its goals.
 */
public interface ActorNode2 extends Classifier {

    boolean isAbstract();

    boolean isBusinessModel();

    void setBusinessActor(boolean businessActor);

    default boolean getBusinessModel() {
        return isBusinessModel();
    }

    /** The goals of the actor (its "goals"); with create, the collection is made when missing. */
    default GoalCollection getGoals(boolean create) {
        ModelProperty goals = getModelPropertyByName("goals");
        if (goals.getValue() == null && create) {
            goals.setValue(new GoalCollection.Goals());
        }
        return (GoalCollection) goals.getValue();
    }

    default ModelElementCollection getGoals() {
        return getGoals(false);
    }

    default void setAbstract(boolean value) {
        setModelPropertyAsBoolean("abstract", value);
    }
}
