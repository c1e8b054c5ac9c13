package app.ui.menu;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * Select Behavior...: lets the user choose among the project's activities, interactions and state
 * machines the behavior the action calls.
 */
class SelectBehaviorAction extends ActionBase {
	final CallBehaviorMenu owner;

	SelectBehaviorAction(CallBehaviorMenu owner) {
		this.owner = owner;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent e) {
		List<Choice> behaviors = new ArrayList<Choice>();
		ModelElement3 element = owner.diagramElement.getModelElement();
		for (Iterator it = element.getModelRepository().modelElementIterator(owner.behaviorTypes()); it != null && it.hasNext();) {
			behaviors.add(new Choice((ModelElement3) it.next()));
		}
		LanguageManager lm = LanguageManager.getInstance();
		if (behaviors.isEmpty()) {
			JOptionPane.showMessageDialog(SwingUtilities.getRoot(owner.getInvoker()), lm.translate("No behavior in the project."),
					lm.translate("Select Behavior"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		Object chosen = JOptionPane.showInputDialog(SwingUtilities.getRoot(owner.getInvoker()), lm.translate("Behavior:"),
				lm.translate("Select Behavior"), JOptionPane.PLAIN_MESSAGE, null, behaviors.toArray(), behaviors.get(0));
		if (chosen != null) {
			owner.setActionBehavior(((Choice) chosen).behavior);
		}
	}

	/** A behavior in the list, shown by its name and type. */
	private static final class Choice {
		final ModelElement3 behavior;

		Choice(ModelElement3 behavior) {
			this.behavior = behavior;
		}

		public String toString() {
			return behavior.getName() + " (" + behavior.getModelType() + ")";
		}
	}
}
