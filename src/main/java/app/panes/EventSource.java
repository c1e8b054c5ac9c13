package app.panes;

import java.awt.event.MouseEvent;

/**
 * Where the mouse events of several panes meet, so that an item dragged in one pane can be
 * dropped on another.
 */
public interface EventSource {

	void press(MouseEvent e);

	void drag(MouseEvent e);

	void release(MouseEvent e);
}
