/*
 * Ribbon button for glossary grids that switches between a plain action and a popup listing the
 * grids. Its kind is recomputed by refreshKind when a SettingElement diagram is added or removed,
 * when a SettingElement reports a "modelTypes" property change, or when the project's diagram
 * model changes. Enablement is recomputed on project updates. The constructor subscribes to the
 * project's diagram model and to the project, and release removes those two subscriptions.
 */
package app.diagram11;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import app.i18n.LanguageManager;
import app.ribbon.menu.PopupCommandButton;
import app2.icons.GlossaryIcon;
import app.project.DiagramObserver;
import app.project.Project2;
import app.model.ModelRepository2;
import app.schema.SchemaChange;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.model.DiagramListener;
import app.diagram.DiagramModel2;
import app.diagram.SettingElement;
import ui.model.ActionRegistry;
import ui.model.Item;

class GlossaryButton extends PopupCommandButton implements ActionListener, PropertyChangeListener, DiagramObserver, DiagramListener, Releasable {
	
	private final Project2	model;
	private final Item item;

	public GlossaryButton(ActionRegistry registry, ToolbarPopupMenu glossary) {
		// The popup content receives this button twice, once as its own owner field and once as
		// the AbstractPopupContent owner.
		super(LanguageManager.getInstance().translate("Glossary"), new GlossaryIcon()); //$NON-NLS-1$
		this.item = registry.getItem("e67"); //$NON-NLS-1$
		setPopupContent(new GlossaryPopupButton(this, this, item, registry.getProject(), glossary));
		setFocusable(false);
		model = registry.getProject();
		// The diagram-model listener delivers diagramAdded and diagramRemoved; the project
		// observer delivers the lifecycle callbacks below.
		model.getDiagramModel().addListener(this);
		model.addObserver(this);
		addActionListener(this);
		// Disabled from the start for a read-only project without glossary grids.
		onModelUpdated(model);
		refreshKind();
	}

	/**
	 * Call once when the button is discarded.
	 */
	public void release() {
		model.getDiagramModel().removeListener(this);
		model.removeObserver(this);
	}

	/**
	 * Only SettingElement diagrams matter; each one added is watched so that a later "modelTypes"
	 * change can flip the kind.
	 */
	public void diagramAdded(DiagramModel2 diagramModel, Diagram2 diagram) {
		if (diagram instanceof SettingElement) {
			diagram.addPropertyListener(this);
			refreshKind();
		}
	}

	public void diagramRemoved(DiagramModel2 diagramModel, Diagram2 diagram) {
		if (diagram instanceof SettingElement) {
			diagram.removePropertyListener(this);
			refreshKind();
		}
	}

	/**
	 * With at least one glossary grid the button only opens the popup; with none it only fires its
	 * action, which activates item "e67". The parent is invalidated and validated so the
	 * surrounding layout is redone for the new kind.
	 */
	private void refreshKind() {
		setCommandButtonKind(RibbonBuilder.hasGlossaryGrids(model) ? CommandButtonKind.POPUP_ONLY : CommandButtonKind.ACTION_ONLY);
		Container container = getParent();
		if (container != null) {
			container.invalidate();
			container.validate();
		}
		repaint();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if ("modelTypes".equals(evt.getPropertyName()) && evt.getSource() instanceof SettingElement) //$NON-NLS-1$
			refreshKind();
	}

	public void onModelOpened(Project2 model) {
	}

	public void onModelClosed(Project2 model) {
	}

	public void onModelSwitched(Project2 model) {
	}

	public void onModelUpdated(Project2 model) {
		// Enabled unless the project is read-only and has no glossary grids; e.g. a read-only
		// project with one grid stays enabled, since its popup still lists that grid.
		setEnabled(!RibbonBuilder.isReadOnly(model) || RibbonBuilder.hasGlossaryGrids(model));
	}

	public void onSchemaChanged(Project2 model, SchemaChange change) {
	}

	public void onDataChanged(Project2 model, ModelRepository2 modelRepository) {
	}

	/**
	 * Moves the subscriptions from the passed diagram model to the project's current one. The
	 * listener and the property listeners on SettingElement children of the "GridDiagram" diagram
	 * are removed from the passed model, then added on the current model, and the kind is
	 * refreshed.
	 */
	public void onDiagramChanged(Project2 model, DiagramModel2 diagramModel) {
		if (diagramModel != null) {
			diagramModel.removeListener(this);
			Diagram3 diagram = diagramModel.getDiagrams("GridDiagram"); //$NON-NLS-1$
			if (diagram != null) {
				Iterator<Diagram2> children = diagram.children();
				// The do-while starts only after hasNext returned true, so next is never called on
				// an empty iterator.
				if (children != null && children.hasNext())
					do {
						Diagram2 element = children.next();
						if (element instanceof SettingElement)
							((SettingElement) element).removePropertyListener(this);
					} while (children.hasNext());
			}
		}
		// The parameter is reused to hold the project's current diagram model.
		diagramModel = model.getDiagramModel();
		if (diagramModel != null) {
			diagramModel.addListener(this);
			Diagram3 diagram = diagramModel.getDiagrams("GridDiagram"); //$NON-NLS-1$
			if (diagram != null) {
				Iterator<Diagram2> children = diagram.children();
				if (children != null && children.hasNext())
					do {
						Diagram2 element = children.next();
						if (element instanceof SettingElement)
							((SettingElement) element).addPropertyListener(this);
					} while (children.hasNext());
			}
		}
		refreshKind();
	}

	public void onModelSaved(Project2 model) {
	}

	public void onModelLoaded(Project2 model) {
	}

	public void onModelCreated(Project2 model) {
	}

	public void onModelAttached(Project2 model) {
	}

	public void onModelDetached(Project2 model) {
	}

	public void onPropertyEvent(PropertyChangeEvent evt) {
	}

	/**
	 * In ACTION_ONLY kind a click activates item "e67"; the popup's "New Glossary Grid" entry does
	 * the same.
	 */
	public void actionPerformed(ActionEvent e) {
		item.activate();
	}
}
