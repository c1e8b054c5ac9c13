/*
 * Imports a sequence flow node as a BPSequenceFlow using only the base steps.
 */
package galnetia.bpmn;

public class SequenceFlowImporter extends AbstractElementImporter {
    public SequenceFlowImporter() {
        super("BPSequenceFlow");
    }
}
