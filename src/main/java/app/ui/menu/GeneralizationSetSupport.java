/*
 * Popup menu builder for generalization sets. It adds a Generalization Set submenu that a
 * GeneralizationSetMenuListener fills on first opening. It holds the generalizationSets list that
 * the combo model reads, and it checks whether every generalization on the diagram may be
 * modified. It also moves a generalization between set containers, reporting each step to a
 * GeneralizationSetUpdater.
 */
package app.ui.menu;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JMenu;

import app.shape.GeneralizationLinkShape;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.MetaModelElementContainer;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;
import app.altalix.IconLoader;
import app.tree.NodeOrder;

public class GeneralizationSetSupport extends AbstractMenuBuilder	{
	ArrayList generalizationSets;
	ArrayList pendingSets;

	/**
	 * Moves generalization into container. The move first takes it out of its current set's
	 * container, calling removeFrom before that removal and addTo before the add.
	 * GeneralizationSetUpdaterImpl relies on this order, because addTo records a link from the
	 * container that removeFrom stored.
	 */
	void addGeneralization(GeneralizationSetUpdater updater, Generalization generalization, MetaModelElementContainer container) {
		GeneralizationSet datum = generalization.getContainingGeneralizationSet();
		if (datum != null) {
			MetaModelElementContainer dc = datum.getContainer();
			updater.removeFrom(dc, generalization);
			dc.removeMetaModelElement(generalization);
			// an emptied set is removed as well
			if (dc.isMetaModelElementEmpty()) {
				datum.setContainer(null);
				datum.delete(null);
			}
		}
		updater.addTo(container, generalization);
		container.addMetaModelElement(generalization);
	}

	final void sortGeneralizationSets() {
		Collections.sort(generalizationSets, new NodeOrder());
	}

	public GeneralizationSetSupport(ApplicationContext context) {
		super(context);
		// The capacity is only a hint; the list starts empty.
		generalizationSets = new ArrayList(20);
		pendingSets = null;
	}

	/**
	 * True only when the diagram permits edits while locked and every generalization line on it has a model
	 * element that does too; stops at the first refusal.
	 */
	final boolean canModifyAll() {
		boolean result = false;
		Diagram2 diagram = element.getDiagram();
		if (diagram.isAllowModifyForLocked()) {
			result = true;
			DiagramElement[] dea = diagram.getDiagramElements();
			for (int k = 0, I = dea.length; result && k < I; ++k) {
				DiagramElement de = dea[k];
				result = !(de instanceof GeneralizationLinkShape) || de.getModelElement().isAllowModifyForLocked();
			}
		}
		return result;
	}

	@Override
	protected boolean addMenuItems(ModelPopupMenuProcessor menuProcessor, ModelElement3 selected, DiagramElement diagramElement, LanguageManager languageManager) {
		boolean result = super.addMenuItems(menuProcessor, selected, diagramElement, languageManager);
		// The LanguageManager argument is replaced by the shared instance.
		languageManager = LanguageManager.getInstance();
		JMenu gsSubMenu = createSubMenu("generalizationSet", null, languageManager.translate("Generalization Set"));
		gsSubMenu.setIcon(IconLoader.loadIcon("icons/JALTATOR/diagram/GeneralizationSet.png"));
		add(gsSubMenu);
		// The listener builds the submenu's items when it first opens.
		gsSubMenu.addMenuListener(new GeneralizationSetMenuListener(this));
		return result;
	}
}
