/*
 * Fills the Generalization Set submenu the first time it opens. The create item and the set
 * choices appear only if every generalization line on the diagram has the same source classifier
 * as this generalization. The choices are one radio item per distinct set among the source's
 * outgoing generalizations, sorted and led by an Unspecified entry, with the current set selected.
 * The manage item is added in every case. Both the create and manage actions call back into
 * openManageDialog, which shows a dialog for the owner's project.
 */
package app.ui.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.shape.GeneralizationLinkShape;
import app.dialog.DialogWindow;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.Classifier;
import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.GeneralizationSetComparator;
import app.model.NameUtil;

class GeneralizationSetMenuListener implements MenuListener	{
	final GeneralizationSetSupport owner;

	GeneralizationSetMenuListener(GeneralizationSetSupport owner) {
		this.owner = owner;
	}

	public void menuSelected(MenuEvent event) {
		JMenu gsSubMenu = (JMenu)event.getSource();
		// Removing itself first lets later openings reuse the built items instead of appending
		// duplicates.
		gsSubMenu.removeMenuListener(this);
		LanguageManager languageManager = LanguageManager.getInstance();
		Generalization dep = (Generalization)owner.element.getModelElement();
		Classifier source = dep.getFromModelElement();
		DiagramElement[] dea = owner.element.getDiagram().getDiagramElements();
		// set choices are only offered when all generalizations share the same source
		boolean result = true;
		// Stops at the first line whose source differs; elements that are not generalization lines
		// always pass.
		for (int k = 0, I = dea.length; result && k < I; ++k) {
			DiagramElement de = dea[k];
			// Every generalization line on the diagram is cast to Generalization; its source is compared by
			// identity with this one's.
			result = !(de instanceof GeneralizationLinkShape) || ((Generalization)de.getModelElement()).getFromModelElement() == source;
		}
		if (result) {
			gsSubMenu.add(owner.createActionItem("CreateGeneralizationSet", "generalizationSet", languageManager.translate("Create Generalization Set...")));
			gsSubMenu.addSeparator();
			owner.findAction("CreateGeneralizationSet").setAction(new CreateGeneralizationSetAction(this));
			// contains checks by equals, so each set is listed once, in first-seen order until
			// sorted.
			ArrayList gsArray = new ArrayList(6);
			Iterator i = source.fromRelationshipIterator();
			// A null iterator is treated as having no relationships.
			if (i != null) {
				while (i.hasNext()) {
					Object o = i.next();
					if (o instanceof Generalization) {
						Generalization g = (Generalization)o;
						GeneralizationSet gs = g.getGeneralizationSet();
						if (gs != null && !gsArray.contains(gs)) {
							gsArray.add(gs);
						}
					}
				}
			}
			if (gsArray.size() > 1) {
				Collections.sort(gsArray, new GeneralizationSetComparator());
			}
			// Index 0 holds null, shown as Unspecified; for example, two distinct sets yield three
			// radio items.
			gsArray.add(0, null);
			GeneralizationSet currentGs = dep.getGeneralizationSet();
			// The body is empty; the update clause adds one radio item per entry.
			for (Iterator j = gsArray.iterator(); j.hasNext(); gsSubMenu.add(createRadioItem((GeneralizationSet)j.next(), currentGs))) {
			}
			gsSubMenu.addSeparator();
		}
		gsSubMenu.add(owner.createActionItem("ManageGeneralizationSets", "generalizationSet", languageManager.translate("Manage Generalization Sets...")));
		owner.findAction("ManageGeneralizationSets").setAction(new ManageGeneralizationSetsAction(this, dep, dea));
	}

	final void openManageDialog(Generalization[] flt, GeneralizationSet gs, DiagramElement[] dea) {
		// The dialog is parented to the root component of the popup's invoker.
		DialogWindow dw = DialogWindow.create(SwingUtilities.getRoot(owner.getInvoker()), true);
		dw.setContent(new GeneralizationSetDialog(owner, owner.element.getModelElement().getModelRepository().getProject(), flt, gs, dea));
		dw.display();
	}

	private JRadioButtonMenuItem createRadioItem(GeneralizationSet gs, GeneralizationSet currentGs)	{
		// null shows the translated Unspecified in angle brackets; other sets show their name from
		// NameUtil.
		JRadioButtonMenuItem jrmi = new JRadioButtonMenuItem((gs == null ? "<" + LanguageManager.getInstance().translate("Unspecified") + '>' : NameUtil.getName(gs, false, false)));
		// Only sets other than the current one get a listener, so picking the selected item again
		// changes nothing.
		if (currentGs != gs) {
			jrmi.addActionListener(new ChangeGeneralizationSetListener(owner, gs));
		} else {
			jrmi.setSelected(true);
		}
		return jrmi;
	}

	public void menuDeselected(MenuEvent event) {
	}

	public void menuCanceled(MenuEvent event) {
	}
}
