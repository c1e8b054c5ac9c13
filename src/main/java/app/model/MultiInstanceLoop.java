package app.model;

/**
 * The multi-instance loop of a business process activity, as the model hands it out: its
 * condition and counter (each set under other names too), its ordering (a sequential or parallel
 * ordering element) and its flow behaviour code.
 */
public interface MultiInstanceLoop extends ModelElement3 {

    String getLoopCondition();

    void setLoopCondition(String condition);

    default void setCondition(String condition) {
        setLoopCondition(condition);
    }

    default void setMiCondition(String condition) {
        setLoopCondition(condition);
    }

    int getLoopCounter();

    void setLoopCounter(int counter);

    default void setCounter(int counter) {
        setLoopCounter(counter);
    }

    /** The counter a new loop has. */
    int getDefaultLoopCounter();

    /** The ordering of the instances, such as a ParallelMultiInstance. */
    ModelElement3 getOrdering();

    void setOrdering(ModelElement3 ordering);

    int getBehavior();

    void setBehavior(int behavior);

    default void setLoopCardinality(int cardinality) {
        setModelPropertyAsInt("loopCardinality", cardinality);
    }

    /** The condition that ends the loop early (its "completionCondition"), or null. */
    default String getCompletionCondition() {
        return getModelPropertyAsString("completionCondition");
    }

    default void setCompletionCondition(String condition) {
        setModelPropertyAsString("completionCondition", condition);
    }
}
