/*
 * Calls the ToolbarButton's onDoubleClick for each click whose count is two or more; single clicks
 * reach the button only through its action listener.
 */
package app.menu6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Remaps anonymous mouse adapter to buttons
 */
class ButtonMouseAdapter extends MouseAdapter {

	final ToolbarButton owner;

	ButtonMouseAdapter(ToolbarButton owner) {
		this.owner = owner;
	}
  @Override
  public void mouseClicked(MouseEvent e) {
  	if (e.getClickCount() > 1)
  		owner.onDoubleClick();
  }
}
