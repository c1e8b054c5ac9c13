package app2.entries;

/**
 * A diagram tool entry of the tool bar.
 */
public class DiagramEntry {

    /** The diagram of the entry. */
    public app.diagram.Diagram2 diagram;
}
