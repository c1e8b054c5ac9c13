package app.model;

/**
 * The link trigger of an event: the link it catches or throws and the process it links.
 */
public interface LinkTrigger extends ModelElement3 {

    String getLinkId();

    void setLinkName(String name);

    Activity getProcess();

    int getCatchThrow();

    void setCatchThrow(int catchThrow);

    void setEventType(int eventType);

    void setLinkId(String linkId);
}
