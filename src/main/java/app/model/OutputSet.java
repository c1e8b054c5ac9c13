package app.model;

/**
 * The output set of a business process activity: its entries, each naming the artifacts it writes.
 */
public interface OutputSet extends ModelElement3 {
    OutputSetEntry[] getEntries();
}
