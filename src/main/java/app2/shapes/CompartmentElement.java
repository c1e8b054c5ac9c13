package app2.shapes;

import app2.styles.CompartmentColorModel;

/**
 * A shape drawn in compartments (a class's attributes and operations, ...) whose compartments may
 * each take colours of their own.
 */
public interface CompartmentElement {

    /** The colours given to the shape's compartments, one model a compartment. */
    CompartmentColorModel[] getCompartmentColorModels();

    void addCompartmentColorModel(CompartmentColorModel model);
}
