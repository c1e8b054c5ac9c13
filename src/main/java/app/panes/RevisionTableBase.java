package app.panes;

import java.awt.event.MouseEvent;

import app.explorer.ListComponent;

/**
 * An item component of a pane's list: it shows itself selected or not, and opens its context menu
 * for a popup trigger.
 */
public interface RevisionTableBase extends ListComponent {

	void setSelectedState(boolean selected);

	void showPopup(MouseEvent e);
}
