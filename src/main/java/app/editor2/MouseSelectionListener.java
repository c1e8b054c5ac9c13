/*
 * Global AWT listener that turns presses and drags on confirmation rows, or on their selection
 * checkboxes, into a row selection range in the owner panel. A press starts or resets the range. A
 * drag autoscrolls the scroll pane, finds the row under the pointer in the items panel and extends
 * the range to it. A newly reached row gets focus through a one-shot timer, whose DelayedFocus
 * reads the panel's pendingComponent.
 */
package app.editor2;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Handles drag selection across ConfirmationItem rows.
 *
 * Listens to all AWT mouse events so that drags can extend the
 * selection beyond the bounds of a single panel, scrolling the
 * view along.
 */
class MouseSelectionListener implements AWTEventListener
{
	/**
	 * @param owner the owning panel
	 */
	public MouseSelectionListener(ConfirmationPanel owner)
	{
		this.owner = owner;
		// Non-repeating 1 ms timer; each restart reschedules it, so the focus request follows the
		// latest drag.
		timer = new Timer(1, new DelayedFocus(this));
		timer.setRepeats(false);
	}

	public void eventDispatched(AWTEvent event)
	{
		if (event instanceof MouseEvent)
		{
			MouseEvent me = (MouseEvent)event;
			if (me.getID() == MouseEvent.MOUSE_PRESSED ||
				me.getID() == MouseEvent.MOUSE_DRAGGED)
			{
				Component c = me.getComponent();
				ConfirmationItem item = null;
				if ((c instanceof ConfirmationItem))
				{
					item = (ConfirmationItem)c;
				}
				else if ((c instanceof SelectionCheckBox))
				{
					item = ((SelectionCheckBox)c).row;
				}

				if (item != null)
				{
					if (me.getID() == MouseEvent.MOUSE_PRESSED)
					{
						startSelection(me, item, c);
					}
					else if (me.getID() == MouseEvent.MOUSE_DRAGGED)
					{
						extendSelection(me, item, c);
					}
				}
			}
		}
	}

	private void extendSelection(MouseEvent me, ConfirmationItem item, Component c)
	{
		// Adds the source component's y offset within its parent. Example: a pointer at 5 inside a
		// row at y 200 gives 205.
		int yc = me.getY() + c.getY();

		/* autoscroll */
		Rectangle view = owner.scrollPane.getViewport().getBounds();
		int top = owner.scrollPane.getVerticalScrollBar().getValue();
		// Above the viewport top it scrolls up to yc, clamped at 0. Below the bottom it scrolls so
		// yc sits at the lower edge; example: height 300 and yc 900 give 600, capped at the
		// scrollbar maximum.
		if (top > yc)
		{
			owner.scrollPane.getVerticalScrollBar().setValue(Math.max(0, yc));
		}
		else if (top + view.height < yc)
		{
			owner.scrollPane.getVerticalScrollBar().setValue(Math.min(
				owner.scrollPane.getVerticalScrollBar().getMaximum(), yc - view.height));
		}

		int xc = me.getX() + c.getX();

		boolean include = true;
		// A pointer left of x 0 passes include=false to extendTo.
		if (xc < 0)
		{
			include = false;
		}

		Component hit = owner.itemsPanel.getComponentAt(xc, yc);

		ConfirmationItem target = null;
		if ((hit instanceof ConfirmationItem))
		{
			target = (ConfirmationItem)hit;
		}
		else if ((hit instanceof SelectionCheckBox))
		{
			target = ((SelectionCheckBox)hit).row;
		}

		if (target != null)
		{
			if (!target.canSave())
			{
				// A drag with no existing range first sets the anchor. It uses the dragged-from
				// row, or the row above it when that row can be saved.
				if(!owner.selection.hasSelection())
				{
					int currentIndex = owner.indexOfItem(item);
					if (item.canSave())
					{
						ConfirmationItem item2 =
							ConfirmationPanel.getItemAt(owner, currentIndex - 1);
						owner.selection.setAnchor(item2, currentIndex - 1);
					}
					else
					{
						owner.selection.setAnchor(item, currentIndex);
					}
				}

				owner.selection.extendTo(target, owner.indexOfItem(target), include);

				if (target != null)
				{
					if (!target.hasFocus())
					{
						// Records the row and restarts the timer, so focus moves later through
						// DelayedFocus.
						owner.pendingComponent = target;
						timer.restart();
					}
				}
			}
		}
	}

	private void startSelection(MouseEvent me, ConfirmationItem item,
		Component c)
	{
		// A savable row clears the range. A Shift press extends the range to this row, and a plain
		// left press clears it.
		if (item.canSave())
		{
			owner.selection.clear();
		}
		else
		{
			if (me.isShiftDown())
			{
				int mps = me.getX();
				int xc = mps + c.getX();
				boolean include = true;
				if (xc < 0)
				{
					include = false;
				}

				if (!owner.selection.hasSelection())
				{
					// The anchor is the panel's active item, or the pressed row when there is
					// none.
					ConfirmationItem item2 = owner.getActiveItem();

					if (item2 == null)
					{
						item2 = item;
					}
					owner.selection.setAnchor(item2, owner.indexOfItem(item2));
				}
				owner.selection.extendTo(item, owner.indexOfItem(item), include);
			}
			else if (me.getButton() == MouseEvent.BUTTON1)
			{
				owner.selection.clear();
			}
		}
	}

	/** Delays the focus request for the item dragged over */
	private Timer timer;

	/** The owning object to extend the selection in */
	final ConfirmationPanel owner;
}
