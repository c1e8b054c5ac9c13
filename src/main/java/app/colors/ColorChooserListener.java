package app.colors;

import java.awt.Color;

/** Told by a colour chooser when a colour is pointed at, picked or confirmed. */
public interface ColorChooserListener {

	void colorSelected(Color color);

	void colorConfirmed(Color color);

	void colorPreviewed(Color color);
}
