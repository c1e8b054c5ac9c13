package app.connectors;

import generated.ImageElement;

/** The connector from a table's column to the primary key it makes up (entity relationship diagrams). */
public interface PrimaryKeyConnector extends ImageElement {
}
