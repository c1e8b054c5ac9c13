package app.shapestyle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Choosing a theme takes its colors. */
class ThemeSelectionListener implements ListSelectionListener {

	final ShapeStyleDialog owner;

	ThemeSelectionListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.onThemeSelected();
	}
}
