/*
 * Imports a lane node as a BPLane using only the base steps.
 */
package galnetia.bpmn;

public class LaneImporter extends AbstractElementImporter {
    public LaneImporter() {
        super("BPLane");
    }
}
