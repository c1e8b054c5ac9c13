/*
 * Holds a from path and revision and a to path and revision as plain properties; the setters store
 * values as given, and nothing checks that the range is ordered.
 */
package app.checkin.serial;

/**
 * The item range parameters.
 */
public class ItemRange {

    private String fromPath;
    private String toPath;
    /**
     * Both revisions stay 0 until set.
     */
    private int fromRevision;
    private int toRevision;

    public void setFromPath(String fromPath) {
        this.fromPath = fromPath;
    }

    public String getFromPath() {
        return fromPath;
    }

    public void setToPath(String toPath) {
        this.toPath = toPath;
    }

    public String getToPath() {
        return toPath;
    }

    public void setFromRevision(int fromRevision) {
        this.fromRevision = fromRevision;
    }

    public int getFromRevision() {
        return fromRevision;
    }
    
    public int getToRevision() {
        return toRevision;
    }

    public void setToRevision(int toRevision) {
        this.toRevision = toRevision;
    }

}
