/*
 * Holds a reference and a label, both final, which addPairsRow renders side by side.
 */
package report.table;

public class LabelPair {

    public final String reference;

    public final String label;

    public LabelPair(String reference, String label) {
        this.reference = reference;
        this.label = label;
    }
}
