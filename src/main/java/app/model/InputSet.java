package app.model;

/**
 * The input set of a business process activity: its entries, each naming the artifacts it reads.
 */
public interface InputSet extends ModelElement3 {
    InputSetEntry[] getEntries();
}
