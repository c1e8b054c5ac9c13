/*
 * Imports a message flow node as a BPMessageFlow using only the base steps.
 */
package galnetia.bpmn;

public class MessageFlowImporter extends AbstractElementImporter {
    public MessageFlowImporter() {
        super("BPMessageFlow");
    }
}
