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
		setSelector(new ActionSelector(this, new Action[0]));
		rebuildMenu();
	}

	protected void rebuildMenu() {
		ActionSource actionsource = getTarget();
		ActionSelector actionselector = getSelector();
		// Menu is rebuilt from the registry on every call, so the group's current actions are
		// always shown.
		Action aaction[] = ActionRegistry.getInstance().getActions(actionsource.getActionGroup());
		setOpaque(false);
		Component acomponent[] = getMenuComponents();
		for (int i = 0; i < acomponent.length; i++)
			remove(acomponent[i]);

		// With two or more actions, the first two come first and a separator follows only if more
		// exist. A single action gets no menu item.
		if (aaction.length > 1) {
			add(createActionComponent(aaction[0]));
			add(createActionComponent(aaction[1]));
			if (aaction.length > 2)
				addSeparator();
		}
		// Starting at 2 skips the two entries already added above; with fewer than three actions
		// nothing is added here.
		for (int j = 2; j < aaction.length; j++)
			add(createActionComponent(aaction[j]));

		actionselector.setActions(aaction);
		if (aaction != null && aaction.length > 0) {
			Action action = actionselector.getSelectedAction();
			if (action != null) {
				// Reselect the previous action by name if it is still offered
				String s = (String)action.getValue("Name");
				int k = 0;
				while (k < aaction.length)
					if (s.equals(aaction[k].getValue("Name"))) {
						actionselector.setSelectedAction(aaction[k]);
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
			// Falls back to the first action only when nothing was selected before.
			actionselector.setSelectedAction(aaction[0]);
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

	/**
	 * Rebuilding just before the popup opens picks up registry changes made since the last
	 * display.
	 */
	public void setPopupMenuVisible(boolean flag) {
		if (flag)
			refresh();
		super.setPopupMenuVisible(flag);
	}

	protected JMenuItem createActionComponent(Action action) {
		JMenuItem jmenuitem = super.createActionComponent(action);
		jmenuitem.setAction(action);
		jmenuitem.addActionListener(new ActionMenuItemListener(this, action));
		// Every item's enabled state comes from the global flag, overriding the action's own.
		jmenuitem.setEnabled(PlatformFlags.menuItemsEnabled);
		return jmenuitem;
	}

	public void refresh() {
		rebuildMenu();
	}

	private ActionSource target;
	private ActionSelector selector;
}
