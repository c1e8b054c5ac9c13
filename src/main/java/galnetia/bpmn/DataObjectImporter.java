/*
 * Imports a data object node as a BPDataObject using only the base steps.
 */
package galnetia.bpmn;

public class DataObjectImporter extends AbstractElementImporter {
    public DataObjectImporter() {
        super("BPDataObject");
    }
}
