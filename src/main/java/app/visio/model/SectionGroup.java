package app.visio.model;

/**
 * Group with no extra state.
 */
public class SectionGroup extends Group {

    public SectionGroup() {
    }

    /** A view's object id (its a:ObjectID). */
    public void setObjectName(String objectName) {
        setObjectId(objectName);
    }
}
