/*
 * Forwards a left click on an enabled title bar button to the item's ribbon event handler as a
 * minimize request, then repaints the button.
 */
package app.dock;

class ButtonClickListener extends java.awt.event.MouseAdapter {
	final TitleBarButton button;

	ButtonClickListener(TitleBarButton button) {
		super();
		this.button = button;
	}

	public void mouseClicked(java.awt.event.MouseEvent evt) {
		if (button.isEnabled() && evt.getButton() == java.awt.event.MouseEvent.BUTTON1) {
			button.getItem().getRibbon().getEventHandler().minimize(button.getItem());
			button.repaint();
		}
	}
}
