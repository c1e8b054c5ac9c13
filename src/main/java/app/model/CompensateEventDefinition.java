package app.model;

/**
 * A compensate event definition: the activity it compensates.
 */
public interface CompensateEventDefinition extends ModelElement3 {

    ModelElement3 getActivity();

    void setActivity(ModelElement3 activity);

    boolean isWaitForCompletion();

    int getTrigger();
}
