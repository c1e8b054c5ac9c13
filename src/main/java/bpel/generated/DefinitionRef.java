package bpel.generated;

import app.diagram.Diagram2;

/**
 * A WSDL diagram's reference to a definition, by the definition's id.
 */
public interface DefinitionRef extends Diagram2 {

    String getDefinitionId();

    /** The definition the diagram refers to, by the id the WSDL container knows it by. */
    default String getWsdlTargetName() {
        return getDefinitionId();
    }
}
