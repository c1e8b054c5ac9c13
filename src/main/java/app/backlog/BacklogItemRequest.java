package app.backlog;

import app.project.Project2;

/**
 * Stand-in: the request that creates a product backlog item for a model element on the teamwork
 * server that keeps the project. No such server can be had here, so no request is sent: submit
 * answers false and no activity id is given.
 */
public class BacklogItemRequest {

    private final String elementId;
    private final String elementType;
    private final String name;
    private Integer activityId;

    public BacklogItemRequest(String elementId, String elementType, String name) {
        this.elementId = elementId;
        this.elementType = elementType;
        this.name = name;
    }

    /** Sends the request for the project; true where the server created the item. */
    public boolean submit(Project2 project) {
        activityId = null;
        return false;
    }

    /** The id of the backlog item the server created, or null. */
    public Integer getActivityId() {
        return activityId;
    }
}
