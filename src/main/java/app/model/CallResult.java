package app.model;

/**
 * The call result of a business process end event: the activity it calls.
 */
public interface CallResult extends ModelElement3 {

    Activity getActivityRef();

    void setActivityRef(Activity activity);
}
