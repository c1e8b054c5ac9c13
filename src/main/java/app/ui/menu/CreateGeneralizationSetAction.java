/*
 * Menu action that gathers the Generalization behind every generalization line on the diagram and
 * opens the manage dialog with them and no preselected set. It does this only after the owner
 * confirms that all of those lines may be modified.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import app.actions.ActionBase;
import app.shape.GeneralizationLinkShape;
import app.diagram.DiagramElement;
import app.model.Generalization;

class CreateGeneralizationSetAction extends ActionBase {
	final GeneralizationSetMenuListener menuListener;

	CreateGeneralizationSetAction(GeneralizationSetMenuListener listener) {
		menuListener = listener;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		// If any line refuses modification, the click silently does nothing.
		if (menuListener.owner.canModifyAll()) {
			DiagramElement[] dea = menuListener.owner.element.getDiagram().getDiagramElements();
			int k = 0;
			int I = dea.length;
			ArrayList ga = new ArrayList(I);
			while (k < I) {
				DiagramElement de = dea[k];
				if (de instanceof GeneralizationLinkShape) {
					// Each generalization line on the diagram is assumed to wrap a Generalization; another
					// model type throws ClassCastException.
					ga.add((Generalization)de.getModelElement());
				}
				++k;
			}
			// The array is sized to the collected count; null is passed as the set, whereas the
			// manage action passes the generalization's current set.
			menuListener.openManageDialog((Generalization[])ga.toArray(new Generalization[ga.size()]), null, dea);
		}
	}
}
