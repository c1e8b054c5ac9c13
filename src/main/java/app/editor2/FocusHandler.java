/*
 * Shared focus listener that FocusTracker installs on the panel's components. On focus gain it
 * keeps the row selection only when the focused span, or the span owning a focused result cell, is
 * selectable and is the active step. It then updates the panel's focus and scrolls the caret into
 * view. On a permanent focus loss it clears the panel's record of the item, title row or step that
 * lost focus, saving the active step when focus leaves both it and its result cell. It then
 * refreshes the move-up and move-down actions.
 */
package app.editor2;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;

import app.util.Logger;

class FocusHandler implements FocusListener
{
	FocusHandler(FocusTracker tracker)
	{
		this.tracker = tracker;
	}

	/**
	 * Clears the selection unless the focused span keeps it, and
	 * scrolls the focused text area into view.
	 */
	public void focusGained(FocusEvent e)
	{
		Component c = e.getComponent();

		SpanNode selectedStep = null;
		if ((c instanceof SpanNode))
		{
			selectedStep = (SpanNode)c;
		}
		else if ((c instanceof ResultCell))
		{
			selectedStep = ((ResultCell)c).getModel();
		}

		boolean clearSelection = (selectedStep == null) ||
			!(selectedStep.isSelectable()) ||
			(tracker.owner.getActiveStep() != selectedStep);

		if (clearSelection)
		{
			tracker.owner.clearSelection();
		}

		ConfirmationPanel.updateFocus(tracker.owner, c);

		// bring the caret, or else the whole text area, into view
		if (c instanceof JTextArea) {
			JTextArea tc = (JTextArea)c;
			// A negative caret, or a null rectangle from modelToView, falls back to the whole text
			// area.
			if (tc.getCaretPosition() < 0) {
				tc.scrollRectToVisible(
					new Rectangle(0, 0, tc.getWidth(), tc.getHeight()));
			}
			else {
				try {
					Rectangle modelRect = tc.getUI()
						.modelToView(tc, tc.getCaretPosition());
					if (modelRect != null) {
						tc.scrollRectToVisible(modelRect);
					}
					else {
						tc.scrollRectToVisible(
							new Rectangle(0, 0,	tc.getWidth(), tc.getHeight()));
					}
				}
				catch (Exception caret) { Logger.log(caret); }
			}
		}
	}

	public void focusLost(FocusEvent e)
	{
		SpanNode active = tracker.owner.getActiveStep();
		// The selection survives a focus loss only when focus goes from a selectable active step
		// to that same step or its result cell.
		boolean clearSelection = !((active != null) && active.isSelectable());

		if (!clearSelection)
		{
			Component newFocusedCmp = e.getOppositeComponent();
			SpanNode opposite;
			if ((newFocusedCmp instanceof SpanNode))
			{
				opposite = (SpanNode)newFocusedCmp;
			}
			else if ((newFocusedCmp instanceof ResultCell))
			{
				opposite = ((ResultCell)newFocusedCmp).getModel();
			}
			else
			{
				opposite = null;
			}

			clearSelection = !(active == opposite);
		}

		if (clearSelection)
		{
			tracker.owner.clearSelection();
		}

		if (e.isTemporary())
		{
			/* temporary focus is pending or in progress, wait for non-temporary */
			return;
		}

		Component c = e.getComponent();
		if (c != null)
		{
			if (c == tracker.owner.selectedItem)
			{
				if(tracker.owner.selectedItem.canSave())
				{
					c.repaint();
				}
				tracker.owner.selectedItem = null;
			}
			else if (c == tracker.owner.titleRow)
			{
				tracker.owner.titleRow = null;
			}
			else if (c == tracker.owner.selectedStep ||
					 c == tracker.owner.selectedFooter)
			{
				SpanNode a1 = tracker.owner.getActiveStep();
				// The step is saved only when the new focus is outside both the step and its
				// result cell. Moving between the two just repaints.
				if(a1.canSave() &&
				   	e.getOppositeComponent() != a1 &&
				   	e.getOppositeComponent() != a1.getResultCell())
				{
					a1.save();
				}
				else if (a1.canSave())
				{
					c.repaint();
				}

				tracker.owner.selectedStep = null;
				tracker.owner.selectedFooter = null;
			}
		}

		// Move availability is recomputed after the fields above are reset, so it reflects the new
		// focus state.
		ConfirmationPanel.updateAction(
			tracker.owner, tracker.owner.canMoveUp(), "moveUpPoint");

		ConfirmationPanel.updateAction(
			tracker.owner, tracker.owner.canMoveDown(), "moveDownPoint");
	}

	final FocusTracker tracker;
}
