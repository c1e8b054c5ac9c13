/*
 * Imports a group node as a BPGroup using only the base steps.
 */
package galnetia.bpmn;

public class GroupImporter extends AbstractElementImporter {
    public GroupImporter() {
        super("BPGroup");
    }
}
