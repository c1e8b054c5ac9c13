package app.connectors;

import generated.ImageElement;

/** A mapping of a glossary term to the element it names. */
public interface TermMappingConnector extends ImageElement {
}
