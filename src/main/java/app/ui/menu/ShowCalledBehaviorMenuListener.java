package app.ui.menu;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.widgets.ActivityActionWidget;

/**
 * Fills the Show Called Behavior submenu the first time it opens: Show and Hide, the one the action
 * follows chosen; choosing one sets it on the selected actions, one undo step.
 */
class ShowCalledBehaviorMenuListener implements MenuListener {
	final CallBehaviorMenu owner;
	final String targetId;

	ShowCalledBehaviorMenuListener(CallBehaviorMenu owner, String targetId) {
		this.owner = owner;
		this.targetId = targetId;
	}

	public void menuSelected(MenuEvent e) {
		JMenu menu = (JMenu) e.getSource();
		menu.removeMenuListener(this);
		LanguageManager lm = LanguageManager.getInstance();
		int current = ((ActivityActionWidget) owner.diagramElement).isShowCalledBehavior() ? 1 : 0;
		ActionBase action = new ActionBase() {
			public void performAction(VPAction a, VPContext c, ActionEvent event) {
				final boolean show = "1".equals(event.getActionCommand());
				owner.applyToSelection(new CreateCommand(owner.diagramElement, "Show Called Behavior", 1), new ElementHandler(show ? 1 : 0) {
					public boolean accepts(DiagramElement element) {
						return element instanceof ActivityActionWidget;
					}

					public void apply(DiagramElement element) {
						((ActivityActionWidget) element).setShowCalledBehavior(show);
					}
				}, "showCalledBehavior", boolean.class);
			}
		};
		menu.add(owner.createOptionItem(current, 1, lm.translate("Show"), null, action, targetId, "showActionCallBehaviorShow"));
		menu.add(owner.createOptionItem(current, 0, lm.translate("Hide"), null, action, targetId, "showActionCallBehaviorHide"));
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuCanceled(MenuEvent e) {
	}
}
