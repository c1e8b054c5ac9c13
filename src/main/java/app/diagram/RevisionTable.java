package app.diagram;

/** The revision count of a diagram (Diagram2.getRevisionTable), raised when a layout changes it wholesale. */
public interface RevisionTable {

    void incrementRevision();
}
