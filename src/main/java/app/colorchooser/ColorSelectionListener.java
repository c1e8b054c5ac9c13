package app.colorchooser;

import java.awt.Color;

/**
 * Told of a colour chooser's colour: the one under the pointer (previewed), the one clicked
 * (selected) and the one confirmed in the custom colour dialog.
 */
public interface ColorSelectionListener {

    void colorPreviewed(Color color);

    void colorSelected(Color color);

    void colorConfirmed(Color color);
}
