package app.model;

/**
 * A code of a chart diagram: the label its cells and relationships show, drawn on its color.
 */
public interface MatrixValue {

    String getId();

    String getCode();

    String getLabel();

    /** The text a cell of the code shows: its label. */
    default String getText() {
        return getLabel();
    }

    /** The color as an RGB value. */
    int getColor();
}
