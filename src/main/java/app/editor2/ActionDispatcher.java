/*
 * Maps each action id to a panel edit. Bold, italic and color go to the selected items when a
 * selection exists, and otherwise to the active editor. Grow and shrink change the shared
 * panel.fontSettings, and the move ids call panel.moveUp or moveDown. A call made off the event
 * thread is wrapped in a DispatchRunnable, which later calls invoke again on the event thread.
 * update and query do nothing.
 */
package app.editor2;

import javax.swing.SwingUtilities;

import app.actions.ActionHandler;
import app.style.FontGrowHelper;
import app.style.FontShrinkHelper;
import app.style.StyleHelper;
import app.text.Element2;

/** Handles the panel's font and move actions on the Swing event thread. */
class ActionDispatcher implements ActionHandler {
	public ActionDispatcher(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;
	
	public void update(String handlerId, Object target) {
		// NOP
	}
	public Object query(String handlerId) {
		// NOP
		return null;
	}
	public Object invoke(String handlerId, Object target) {
		// Unknown ids fall through every branch and are ignored without error, on either thread.
		if(SwingUtilities.isEventDispatchThread()) {
			if("fontBold".equals(handlerId)) {
				if(panel.selection.hasSelection())
					StyleHelper.applyStyle(panel.getSelectedItems(), "font-bold");
				else {
					// apply to the active editor only
					Element2 field = panel.getActiveEditor();
					// With no selection and no active editor, the style action has no effect.
					if(field != null)
						StyleHelper.applyStyle(field, "font-bold");
				}
			}
			else if("fontItalic".equals(handlerId)) {
				if(panel.selection.hasSelection())
					StyleHelper.applyStyle(panel.getSelectedItems(), "font-italic");
				else {
					Element2 field = panel.getActiveEditor();
					if(field != null)
						StyleHelper.applyStyle(field, "font-italic");
				}
			}
			else if("fontColor".equals(handlerId)) {
				if(panel.selection.hasSelection())
					StyleHelper.applyStyle(panel.getSelectedItems(), "color");
				else {
					Element2 field = panel.getActiveEditor();
					if(field != null)
						StyleHelper.applyStyle(field, "color");
				}
			}
			else if("fontSizeGrow".equals(handlerId))
				FontGrowHelper.grow(panel.fontSettings);
			else if("fontSizeShrink".equals(handlerId))
				FontShrinkHelper.shrink(panel.fontSettings);
			else if("moveUpPoint".equals(handlerId))
				panel.moveUp();
			else if("moveDownPoint".equals(handlerId))
				panel.moveDown();
		}
		// defer via Swing queue
		else SwingUtilities.invokeLater(new DispatchRunnable(this, handlerId, target));
		// Returns null whether the action ran now or was queued, so a caller cannot tell which
		// happened.
		return null;
	}
}
