/*
 * Takes over a component's mouse handling: the constructor snapshots the listeners already
 * registered, removes them, and registers itself in their place. Each callback then passes the
 * event to the saved listeners in their original order, unless it was already consumed when it
 * reached this forwarder. The check is made once per event, so a saved listener that consumes it
 * does not stop the ones after it.
 */
package app.diagram11;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Replaces the component's mouse listeners and forwards only unconsumed events to them.
 */
class MouseListenerForwarder implements MouseListener
{
    /**
     * Snapshot taken at construction; listeners added to the component later are not in it and
     * receive events straight from the component.
     */
    private final MouseListener[] listeners;
    final BadgeDisplay display;
    
    public MouseListenerForwarder(final BadgeDisplay display, final Component component) {
        super();
        this.display = display;
        this.listeners = component.getMouseListeners();
        // With no listeners registered, the array is empty and the forwarder simply forwards to no
        // one.
        if (this.listeners != null) {
            for (final MouseListener mouseListener : this.listeners) {
                component.removeMouseListener(mouseListener);
            }
        }
        component.addMouseListener(this);
    }
	
	public void mouseEntered(final MouseEvent mouseEvent) {
        if (this.listeners != null && !mouseEvent.isConsumed()) {
            for (final MouseListener mouseListener : this.listeners) {
                mouseListener.mouseEntered(mouseEvent);
            }
        }
    }
	
	public void mouseExited(final MouseEvent mouseEvent) {
        if (this.listeners != null && !mouseEvent.isConsumed()) {
            for (final MouseListener mouseListener : this.listeners) {
                mouseListener.mouseExited(mouseEvent);
            }
        }
    }
	
	public void mousePressed(final MouseEvent mouseEvent) {
        if (this.listeners != null && !mouseEvent.isConsumed()) {
            for (final MouseListener mouseListener : this.listeners) {
                mouseListener.mousePressed(mouseEvent);
            }
        }
    }
	
	public void mouseReleased(final MouseEvent mouseEvent) {
        if (this.listeners != null && !mouseEvent.isConsumed()) {
            for (final MouseListener mouseListener : this.listeners) {
                mouseListener.mouseReleased(mouseEvent);
            }
        }
    }
	
	public void mouseClicked(final MouseEvent mouseEvent) {
        if (this.listeners != null && !mouseEvent.isConsumed()) {
            for (final MouseListener mouseListener : this.listeners) {
                mouseListener.mouseClicked(mouseEvent);
            }
        }
    }
}
