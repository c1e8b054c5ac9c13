package app.model;

/**
 * The link result of an event: the link it throws, the process and the activity it links to.
 */
public interface LinkResult extends ModelElement3 {

    String getLinkId();

    Activity getProcess();

    ModelElement3 getTarget();

    void setActivityRef(ModelElement3 activity);

    void setLinkId(String linkId);
}
