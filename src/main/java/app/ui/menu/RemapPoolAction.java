package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import app.command.CreateCommand;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;

/**
 * Makes the pool shape show another pool of the project, chosen in a dialog among the pools other
 * than the one it shows; one undo step.
 */
class RemapPoolAction extends ActionBase {
	final ChoreographyContainerMenu menu;

	RemapPoolAction(ChoreographyContainerMenu menu) {
		this.menu = menu;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		ModelElement3 current = menu.element.getModelElement();
		List<ModelElement3> pools = new ArrayList<ModelElement3>();
		ModelElement3[] all = current.getModelRepository().findElementsOfType("BPPool");
		for (int i = 0; all != null && i < all.length; i++) {
			if (all[i] != current) {
				pools.add(all[i]);
			}
		}
		if (!menu.canEdit() || pools.isEmpty()) {
			return;
		}
		String[] names = new String[pools.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = pools.get(i).getName();
		}
		LanguageManager lm = LanguageManager.getInstance();
		Object chosen = JOptionPane.showInputDialog(menu.getInvoker(), lm.translate("Pool"), lm.translate("Remap Pool"),
				JOptionPane.PLAIN_MESSAGE, null, names, names[0]);
		int index = java.util.Arrays.asList(names).indexOf(chosen);
		if (index < 0) {
			return;
		}
		CompoundEdit edit = new CompoundEdit();
		edit.addCommand(new CreateCommand(menu.element, 6, "Remap Pool", 0));
		edit.start(0);
		UndoManager2.getCurrent().remember(new DiagramElementChange(menu.element, "modelElement", ModelElement3.class));
		menu.element.setModelElement(pools.get(index));
		edit.end();
	}
}
