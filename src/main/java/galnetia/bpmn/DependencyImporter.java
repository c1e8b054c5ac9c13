/*
 * Imports a dependency node as a Dependency using only the base steps.
 */
package galnetia.bpmn;

public class DependencyImporter extends AbstractElementImporter {
    public DependencyImporter() {
        super("Dependency");
    }
}
