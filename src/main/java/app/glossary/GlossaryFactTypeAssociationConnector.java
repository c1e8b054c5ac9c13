package app.glossary;

import app.diagram.MemoryConnector;
import app.diagram.MemoryDiagram;

/**
 * The line of a fact diagram of the in-memory diagram model that associates a fact type with a
 * term (connector type "GlossaryFactTypeAssociation"); its pop-up menu's commands run through
 * execute, as every element's do.
 */
public class GlossaryFactTypeAssociationConnector extends MemoryConnector {

    /** The connector type of a fact type association. */
    public static final String TYPE = "GlossaryFactTypeAssociation";

    public GlossaryFactTypeAssociationConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
