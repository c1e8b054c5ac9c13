package app.shape;

import app.diagram.DiagramElement;

/**
 * A value type shape of a block definition diagram, which shows its operations and its value
 * properties in compartments: each option is 0 to follow the diagram, 1 shown, 2 hidden, 3 shown
 * with the inherited ones.
 */
public interface ValueTypeCompartments extends DiagramElement {

    int getOperationsOption();

    void setOperationsOption(int option);

    int getPropertiesOption();

    void setPropertiesOption(int option);
}
