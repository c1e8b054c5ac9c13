package app.model;

/**
 * The compensation trigger of an event: the activity it compensates and whether it waits for its completion.
 */
public interface CompensationTrigger extends ModelElement3 {

    ModelElement3 getActivity();

    void setActivity(ModelElement3 activity);

    boolean isWaitForCompletion();

    void setWaitForCompletion(boolean wait);

    void setEventType(int eventType);

    void setCatchOrThrow(int catchOrThrow);
}
