/*
 * A non-floating command bar with two icon-only buttons. Add opens a popup of basic, composite and
 * zigzag entries, and Remove deletes the selected styles. Every button and menu entry is an action
 * wrapping a plain listener that calls the shared controller. Remove starts disabled and is
 * enabled by a selection listener, which bindSelection attaches once the dialog's style list
 * exists.
 */
package ui.linestyle;

import app.icons.IconResolver;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;

public class LineStyleToolBar extends CommandBar {

	final LineStyleController controller;
	private JideButton addButton;
	JideButton removeButton;

	public LineStyleToolBar(LineStyleController controller) {
		this.controller = controller;
		setFloatable(false);
		createButtons();
		// Remove stays disabled until the listener attached by bindSelection sees a selection.
		removeButton.setEnabled(false);
	}

	private void createButtons() {
		addButton = createButton(createAction("Add...", KeyEvent.VK_A,
		                                      new ShowMenuListener(this), "icons/toolbar/Add.png"));
		removeButton = createButton(createAction("Remove", KeyEvent.VK_R,
		                                         new RemoveListener(this), "icons/toolbar/Delete.png"));
	}

	private JideButton createButton(Action action) {
		JideButton button = new JideButton(action);
		// The text is cleared so only the icon shows, while the name remains as the tooltip.
		button.setText("");
		button.setFocusable(false);

		add(button);
		return button;
	}

	final void showAddMenu() {
		// A new menu is built on each click and shown just below the Add button.
		JPopupMenu menu = new JPopupMenu();
		menu.add(createAction("Basic", 0, new AddBasicListener(this), null));
		menu.add(createAction("Composite", 0, new AddCompositeListener(this), null));
		menu.add(createAction("Zigzag", 0, new AddZigzagListener(this), null));

		menu.show(addButton, 0, addButton.getHeight());
	}

	private Action createAction(String name,
	                            int mnemonicKey,
	                            ActionListener listener,
	                            String iconPath) {
		Action action = new ListenerAction(this, name, listener);
		action.putValue(Action.SHORT_DESCRIPTION, name);

		// A key code of zero means no mnemonic, as passed for the popup menu entries.
		if (mnemonicKey > 0) {
			action.putValue(Action.MNEMONIC_KEY, new Integer(mnemonicKey));
		}

		if (iconPath != null) {
			action.putValue(Action.SMALL_ICON, IconResolver.resolveIcon(iconPath));
		}
		return action;
	}

	public void bindSelection(LineStyleDialog dialog) {
		dialog.getStyleList().addListSelectionListener(new SelectionEnabler(this, dialog));
	}
}
