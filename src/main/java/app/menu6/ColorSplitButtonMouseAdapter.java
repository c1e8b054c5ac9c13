/*
 * Calls the ColorSplitButton's onDoubleClick for each click whose count is two or more, which
 * passes the event to the binding's onSelected.
 */
package app.menu6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Remaps anonymous mouse adapter to buttons
 */
class ColorSplitButtonMouseAdapter extends MouseAdapter {

	final ColorSplitButton owner;

	ColorSplitButtonMouseAdapter(ColorSplitButton owner) {
		this.owner = owner;
	}
  @Override
  public void mouseClicked(MouseEvent e) {
  	if (e.getClickCount() > 1)
  		owner.onDoubleClick();
  }
}
