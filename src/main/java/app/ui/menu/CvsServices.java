package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.undo.ChangeEvent2;
import app.undo4.UndoManager2;

/**
 * Create Activity / Interaction / State Machine (the item's action command): a new behavior of that
 * type, named after the action, becomes the behavior the action calls, and its diagram opens.
 */
class CvsServices implements ActionListener {
	final CallBehaviorMenu owner;

	CvsServices(CallBehaviorMenu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ModelElement3 action = owner.diagramElement.getModelElement();
		ModelElement3 behavior = action.getModelRepository().createElement(e.getActionCommand(), action.getName());
		UndoManager2.getCurrent().remember(new ChangeEvent2(behavior, true));
		owner.setActionBehavior(behavior);
		owner.openModelElement(behavior, true);
	}
}
