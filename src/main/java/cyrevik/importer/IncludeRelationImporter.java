/*
 * Configures the relation importer to create Include relations, reading the base and addition ends
 * from their XMI child elements.
 */
package cyrevik.importer;

import uml.metamodel.names.UseCaseSubsystemNames;
import xmi.element.AbstractRelationImporter;

public class IncludeRelationImporter extends AbstractRelationImporter implements UseCaseSubsystemNames {
    public IncludeRelationImporter() {
        super("Include", "Behavioral_Elements.Use_Cases.Include.base", "Behavioral_Elements.Use_Cases.Include.addition");
    }
}
