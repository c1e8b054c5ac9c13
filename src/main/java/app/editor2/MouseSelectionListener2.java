/*
 * Global AWT mouse listener that turns presses and drags over item editors, or their bullet
 * markers, into selection changes. A press clears or extends the owner's selection. A drag scrolls
 * the view, sets an anchor if there is none and extends the selection to the hovered item, then
 * restarts the one-shot timer to move focus there.
 */
package app.editor2;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Updates the selection on mouse presses and drags over the items, and moves the focus
 * to the item dragged over.
 */
class MouseSelectionListener2 implements AWTEventListener {
	final ConversationEditor owner;
	private Timer timer;

	public MouseSelectionListener2(ConversationEditor cvp) {
		owner = cvp;
        // A 1 ms non-repeating timer; restarting it on each drag event collapses a burst of drags
        // into one focus request through FocusRequester.
        timer = new Timer(1, new FocusRequester(this));
        timer.setRepeats(false);
	}
	public void eventDispatched(AWTEvent event) {
		if (event instanceof MouseEvent) {
			MouseEvent e = (MouseEvent)event;
			if (e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_DRAGGED) {
				Component source = e.getComponent();
				ItemTextArea item = null;
				// A press or drag on a bullet marker acts on the item editor it belongs to.
				if (source instanceof ItemTextArea)
					item = (ItemTextArea)source;
				else if (source instanceof BulletMarker)
					item = ((BulletMarker)source).target;
				if (item != null) {
					if (e.getID() == MouseEvent.MOUSE_PRESSED)
						pressSelect(e, item, source);
					else if (e.getID() == MouseEvent.MOUSE_DRAGGED)
						dragSelect(e, item, source);
				}
			}
		}
	}
	
	private void dragSelect(MouseEvent e, ItemTextArea item, Component source) {
		// scroll the view
		int screenY = e.getY() + source.getY();
		// The event's y plus the source's y gives the position in the item panel. Above the scroll
		// value, the view scrolls up to it; below the viewport, it scrolls so the position sits at
		// the bottom. Example: a viewport 300 high, scroll value 100 and y of 450 give a scroll
		// value of 150.
		Rectangle viewportRect = owner.scrollPane.getViewport().getBounds();
		int yScroll = owner.scrollPane.getVerticalScrollBar().getValue(); 
		if (yScroll > screenY)
			owner.scrollPane.getVerticalScrollBar().setValue(Math.max(0, screenY));
		else if(yScroll + viewportRect.height < screenY)
			owner.scrollPane.getVerticalScrollBar().setValue(Math.min(owner.scrollPane.getVerticalScrollBar().getMaximum(), screenY - viewportRect.height));
		
		int screenX = e.getX() + source.getX();
		boolean extendToZero = screenX >= 0;
		Component c2 = owner.itemPanel.getComponentAt(screenX, screenY);
		ItemTextArea hovered;
		if (c2 instanceof ItemTextArea)
			hovered = (ItemTextArea)c2;
		else if (c2 instanceof BulletMarker)
			hovered = ((BulletMarker)c2).target;
		else
			hovered = null;
		if (hovered != null && !hovered.isNew()) {
			// a drag creates a selection
			if (!owner.selection.hasSelection()) {
				int index = owner.indexOfItem(item);
				// A drag starting on the new editor anchors at the item before it instead.
				if (item.isNew()) {
					ItemTextArea ta = (ItemTextArea)owner.itemPanel.getComponent(owner.areaIndex(index-1));
					owner.selection.setAnchor(ta, index-1);
				}
				else {
					owner.selection.setAnchor(item, index);
				}
			}
			owner.selection.extendTo(hovered, owner.indexOfItem(hovered), extendToZero);
			if (hovered != null && !hovered.hasFocus()) {
				owner.pendingComponent = hovered;
				timer.restart();
			}
		}
	}

	/**
	 * A press on a new editor clears the selection. Shift+press extends the selection from the
	 * focused item, or from the pressed item when nothing has focus, and a plain left press clears
	 * it.
	 */
	private void pressSelect(MouseEvent e, ItemTextArea textarea, Component source) {	
		if (textarea.isNew()) {
			// deselect immediately if the press is on an item that isn't ready for focus
			owner.selection.clear();
		}
		else {
			if (e.isShiftDown()) {
				boolean extendToZero = (e.getX() + source.getX()) >= 0;
				if (!owner.selection.hasSelection()) {
					ItemTextArea anchor = owner.getFocusedItem();
					if (anchor == null)
						anchor = textarea;
					owner.selection.setAnchor(anchor, owner.indexOfItem(anchor));
				}
				owner.selection.extendTo(textarea, owner.indexOfItem(textarea), extendToZero);
			}
			else if (e.getButton() == MouseEvent.BUTTON1) {
				// deselect immediately if the press is on another text area
				owner.selection.clear();
			}
		}
	}
	
}
