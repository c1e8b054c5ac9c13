package app.grid;

import app.model.ModelElement4;

/**
 * One row of a grid model: the model element it shows.
 */
public class GridCell {

    private final ModelElement4 element;

    public GridCell(ModelElement4 element) {
        this.element = element;
    }

    public ModelElement4 getElement() {
        return element;
    }
}
