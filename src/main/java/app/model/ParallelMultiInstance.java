package app.model;

/**
 * The parallel ordering of a multi-instance loop, as the model hands it out: its flow condition.
 */
public interface ParallelMultiInstance extends ModelElement3 {

    ModelElement3 getFlowCondition();

    void setFlowCondition(ModelElement3 condition);

    default ModelElement3 getCondition() {
        return getFlowCondition();
    }
}
