package app.connectors;

import generated.ImageElement;

/** A mapping of a class to the table it is stored in (ORM diagrams). */
public interface TableMappingConnector extends ImageElement {
}
