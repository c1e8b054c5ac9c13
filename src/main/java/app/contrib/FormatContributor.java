package app.contrib;

import app.shape.Shape2;
import app.text.TextFormat;

/**
 * A tool bar of the shape editor that edits the text format of the selected shapes (the Font bar):
 * it gives the format it shows for a shape and shows the format of the shape selected.
 */
public interface FormatContributor {

    TextFormat getFormat(Shape2 shape);

    void applyFormat(TextFormat source);
}
