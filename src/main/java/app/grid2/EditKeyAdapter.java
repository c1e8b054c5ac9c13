/*
 * Key handler that adds editing keys on top of trigger navigation, each guarded by access control
 * on the pane's element. The binding checked first and Insert create a trigger, F2 refreshes the
 * selection, and Delete asks the pane to delete the selection. Any other key falls through to the
 * parent's navigation.
 */
package app.grid2;

import java.awt.event.KeyEvent;

import app.ui.menu.KeyBindings;

public class EditKeyAdapter extends KeyNavigationAdapter {
    final TriggerPane view2;

	protected EditKeyAdapter(TriggerPane view) {
		super(view);
		this.view2 = view;
	}

	public void keyPressed(KeyEvent e) {
		if (new KeyBindings().matches(222, e)) {
			if (app.access.AccessControl.canModify(view2.element)) {
				view2.createTrigger();
			}
		} else {
			view2.getTriggerLayout();

			switch (e.getKeyCode()) {
			case KeyEvent.VK_F2:
				if (app.access.AccessControl.canModify(view2.element) && view2.refreshSelection()) {
					e.consume();
				}

				break;

			case KeyEvent.VK_DELETE:
				// Delete is consumed whether or not the deletion is allowed to run.
				e.consume();

				if (app.access.AccessControl.canModify(view2.element) && view2.deleteSelected()) {
				}

				break;

			case KeyEvent.VK_INSERT:
				if (app.access.AccessControl.canModify(view2.element)) {
					view2.createTrigger();
				}

				break;

			default:
				super.keyPressed(e);
			}
		}
	}
}
