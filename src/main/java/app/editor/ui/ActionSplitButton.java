/*
 * Split button whose drop-down lists the actions that ActionRegistry holds for its source's action
 * group, with an ActionSelector tracking the chosen one. bindTarget stores the source, installs a
 * selector with an empty action array, then builds the menu. The menu is rebuilt whenever the
 * popup opens and whenever one of its items fires, through ActionMenuItemListener calling refresh.
 * Each rebuild removes the old menu components, adds fresh items, hands the actions to the
 * selector and restores the previous choice by its "Name" value, else picks the first action.
 */
package app.editor.ui;

import com.jidesoft.swing.JideSplitButton;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenuItem;

import app.actionregistry.ActionRegistry;
import app.actions.ActionSource;
import app.actionselection.ActionSelector;
import app.config2.PlatformFlags;

public class ActionSplitButton extends JideSplitButton {

	public ActionSplitButton(ActionSource actionsource) {
		bindTarget(actionsource);
	}

	protected void bindTarget(ActionSource actionsource) {
		setTarget(actionsource);
		// The selector must exist before rebuildMenu runs, because rebuildMenu reads it and passes
		// it the action list.
		setSelector(new ActionSelector(this, new Action[0]));
		rebuildMenu();
	}

	protected void rebuildMenu() {
		ActionSource actionsource = getTarget();
		ActionSelector actionselector = getSelector();
		Action actions[] = ActionRegistry.getInstance().getActions(actionsource.getActionGroup());
		setOpaque(false);
		Component menuComponents[] = getMenuComponents();
		for (int i = 0; i < menuComponents.length; i++)
			remove(menuComponents[i]);

		// The first two actions are set apart from the rest, for example with 4 actions the menu
		// reads A0, A1, separator, A2, A3.
		if (actions.length > 1) {
			add(createActionComponent(actions[0]));
			add(createActionComponent(actions[1]));
			if (actions.length > 2)
				addSeparator();
		}
		for (int j = 2; j < actions.length; j++)
			add(createActionComponent(actions[j]));

		actionselector.setActions(actions);
		if (actions != null && actions.length > 0) {
			Action action = actionselector.getSelectedAction();
			if (action != null) {
				// Reselect the previous action by name if it is still offered
				String selectedName = (String)action.getValue("Name");
				int k = 0;
				while (k < actions.length)
					if (selectedName.equals(actions[k].getValue("Name"))) {
						actionselector.setSelectedAction(actions[k]);
						// Each exit path caps the maximum size at the preferred size and turns off
						// focus, so the button keeps its natural width.
						setMaximumSize(getPreferredSize());
						setFocusable(false);
						return;
					} else {
						k++;
					}
				setMaximumSize(getPreferredSize());
				setFocusable(false);
				return;
			}
			actionselector.setSelectedAction(actions[0]);
		}
		setMaximumSize(getPreferredSize());
		setFocusable(false);
	}

	protected void setSelector(ActionSelector actionselector) {
		selector = actionselector;
	}

	protected ActionSelector getSelector() {
		return selector;
	}

	protected void setTarget(ActionSource actionsource) {
		target = actionsource;
	}

	public ActionSource getTarget() {
		return target;
	}

	public void setPopupMenuVisible(boolean visible) {
		// The menu is rebuilt before super shows it, so the popup lists the registry's current
		// actions.
		if (visible)
			refresh();
		super.setPopupMenuVisible(visible);
	}

	protected JMenuItem createActionComponent(Action action) {
		// The item's action is set again after super creates it, and a listener is added so that
		// choosing the item also rebuilds this button.
		JMenuItem item = super.createActionComponent(action);
		item.setAction(action);
		item.addActionListener(new ActionMenuItemListener(this));
		// The item's enabled state is taken from the global flag at build time, overriding the
		// action's own enabled state.
		item.setEnabled(PlatformFlags.menuItemsEnabled);
		return item;
	}

	public void refresh() {
		rebuildMenu();
	}

	private ActionSource target;
	private ActionSelector selector;
}
