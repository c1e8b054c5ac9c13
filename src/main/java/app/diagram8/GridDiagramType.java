/*
 * Creates a grid diagram in the open project and files it under a model package chosen by the name
 * given at construction, or "Model" when that name is null. isAvailable asks the diagram registry,
 * and canRun needs a project that is opening and the platform grid flag. performAction looks up
 * the package element and creates it if missing. It then picks a diagram name that no sibling grid
 * already uses, builds the diagram through DiagramSupport, registers it with the project's diagram
 * model and sets its creation flag.
 */
package app.diagram8;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashSet;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ProjectSession;
import app.view.SdeApplication;
import app.diagram.Diagram2;
import app.diagram.SettingElement;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.registry.DiagramRegistry;
import app.support.DiagramSupport;

public class GridDiagramType extends DiagramAction {

	/**
	 * Null when the public constructor is used, which makes performAction fall back to "Model";
	 * subclasses pass their own package name.
	 */
	private String name;

	public GridDiagramType() {
		this(null, "Grid Diagram", "icons/JALTATOR/diagram/elementgrid/NewGridDiagramPaper.png");
	}

	protected GridDiagramType(String name, String i18nTitle, String iconPath) {
		// The title is translated once, here, and the action is created enabled.
		super(LanguageManager.getInstance().translate(i18nTitle), app.altalix.IconLoader.load(iconPath), true);
		this.name = name;
	}

	@Override
	public boolean isAvailable() {
		return DiagramRegistry.getInstance().isRegistered("GridDiagram");
	}

	@Override
	protected final boolean canRun() {
		if (!ProjectSession.getInstance().isOpening()) {
			return false;
		}
		if (!PlatformFlags.gridDiagramsEnabled) {
			return false;
		}
		return true;
	}

	@Override
	protected final void performAction(ActionEvent ae) {
		// Does nothing when the UML controller does not support grid diagrams, even if canRun
		// allowed the action.
		if (!SdeApplication.getInstance().getUmlController().supportsDiagram("GridDiagram")) {
			return;
		}

		SettingElement diagram;

		int i;
		int j;
		int count;

		Project2 project;
		ModelRepository2 repository;
		ModelElement3 node = null;

		String packagePath;
		String packageName;
		String diagramName;

		Diagram2[] diagrams;

		project = SdeApplication.getInstance().getUmlController().getProject();
		repository = project.getRepository();

		if (this.name != null) {
			packageName = this.name;
		} else {
			packageName = "Model";
		}

		packagePath = LanguageManager.getInstance().translate(DiagramSupport.getDisplayName(packageName));
		// Looks the package up by its translated display name and creates it under that same name
		// when absent, so the new diagram always has a parent.
		node = repository.findModelElement("Model", packagePath);

		if (node == null) {
			node = repository.createModelElement("Model", packagePath);
		}

		diagramName = LanguageManager.getInstance().formatOne("{0} Grid", DiagramSupport.getDisplayName(packageName));
		diagrams = node.toSubDiagramArray();
		// A null sub-diagram array is treated as empty, so no renaming happens.
		count = diagrams == null ? 0 : diagrams.length;
		if (count > 0) {
			Collection items = new HashSet();
			for (i = 0; i < count; i++) {
				// Only SettingElement sub-diagrams count toward name clashes; other diagram kinds
				// may share the name.
				if (diagrams[i] instanceof SettingElement) {
					items.add(diagrams[i].getName());
				}
			}
			// append the first free number starting at 2 to keep the grid name unique
			if (items.contains(diagramName)) {
				// With "X Grid" and "X Grid2" taken, the pre-increment tests 2 (taken) and then 3
				// (free), giving "X Grid3".
				j = 1;
				while (items.contains(diagramName + ++j)) {
				}
				diagramName = diagramName + j;
			}
		}

		diagram = DiagramSupport.createGridDiagram(node, project, packagePath, packageName, diagramName);

		project.getDiagramModel().addDiagram(diagram);
		diagram.setCreationFlag("0PrfCfgForCrt");
	}
}
