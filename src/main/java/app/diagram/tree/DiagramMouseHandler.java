package app.diagram.tree;

import app.diagram.preview.QuickPreviewController;

/**
 * Mouse handler for the diagram tree that forwards hover movements to the
 * quick preview controller. Movement while a mouse button is held down is ignored.
 */

class DiagramMouseHandler implements java.awt.event.MouseListener, java.awt.event.MouseMotionListener {
	private QuickPreviewController owner;
	/**
	 * Set on any button press and cleared only on release or clearDragFlag, so hover updates stay
	 * off for the whole press.
	 */
	private boolean dragging = false;
	
	/** Creates a new instance of DiagramMouseHandler */
	public DiagramMouseHandler(QuickPreviewController owner) {
		this.owner = owner;
	}
	
	/** Invoked when the mouse button has been clicked (pressed and released) */
	public void mouseClicked(java.awt.event.MouseEvent e) {
	}
	
	/** Invoked when a mouse button has been pressed on a component. */
	public void mousePressed(java.awt.event.MouseEvent e) {
		// Cancels any pending or visible preview so a click or drag never leaves a popup over the
		// tree.
		dragging = true;
		if (owner != null) {
			owner.resetPopup();
			owner.stopTimer();
		}
	}
	
	/** Invoked when a mouse button has been released on a component. */
	public void mouseReleased(java.awt.event.MouseEvent e) {
		dragging = false;
	}
	
	/** Invoked when the mouse enters a component. */
	public void mouseEntered(java.awt.event.MouseEvent e) {
	}
	
	/** Invoked when the mouse exits a component. */
	public void mouseExited(java.awt.event.MouseEvent e) {
		// Unlike mousePressed, this dereferences owner without a null check, so the handler needs
		// a non-null controller once exit events arrive.
		owner.refreshTimers();
	}
	
	/** Invoked when a mouse button is pressed on a component and then dragged. Mouse drag events will continue to be delivered to the component where the drag originated until the mouse button is released (regardless of whether the mouse position is within the bounds of the component). */
	public void mouseDragged(java.awt.event.MouseEvent e) {
	}
	
	/** Invoked when the mouse button has been moved on a component (with no buttons no down). */
	public void mouseMoved(java.awt.event.MouseEvent e) {
		// Motion events with a button held are suppressed here, so a preview is only tracked for
		// plain hovering.
		if (dragging == false) {
			owner.updateHover(e.getPoint());
		}
	}
	
	

	public void hidePopup() {
		owner.resetPopup();
	}
	
	protected void clearDragFlag() {
		dragging = false;
	}
	
	public void showPopup() {
		owner.stopTimer();
	}
	
}
