package app.connectors;

import generated.ImageElement;

/** A fact association between a fact type and its roles' object types (fact type diagrams). */
public interface FactAssociationConnector extends ImageElement {
}
