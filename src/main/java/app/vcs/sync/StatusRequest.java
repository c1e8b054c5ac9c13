package app.vcs.sync;

/**
 * Asks for the status of a project against the server: the revision the local copy stands at.
 */
public class StatusRequest {

    private int revision;

    public StatusRequest(int revision) {
        this.revision = revision;
    }

    public int getRevision() {
        return revision;
    }
}
