package app.panes;

import java.awt.event.MouseEvent;

/**
 * Takes the presses, drags and releases of a pane's item components.
 */
public interface EventHandler {

	void onPress(MouseEvent e);

	void onDrag(MouseEvent e);

	void onRelease(MouseEvent e);
}
