package app.model;

/**
 * A lock that a team member holds on a diagram or model element of a shared project, so that
 * others cannot change it: it names the locked element by id.
 */
public class Lock {
    private final String targetId;

    public Lock(String targetId) {
        this.targetId = targetId;
    }

    /** The id of the locked diagram or model element. */
    public String getTargetId() {
        return targetId;
    }
}
