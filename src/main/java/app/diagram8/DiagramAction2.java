package app.diagram8;

import java.awt.event.ActionEvent;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.menu3.ProjectSession;
import app.registry.DiagramRegistry;
import app.view.SdeApplication;

/**
 * Menu action that creates a new diagram of one type in the open project and activates it; the
 * subclasses give the type name, the display title and the icon path.
 */
public abstract class DiagramAction2 extends DiagramAction {

	private final String diagramType;

	protected DiagramAction2(String diagramType, String i18nTitle, String iconPath) {
		super(LanguageManager.getInstance().translate(i18nTitle), app.altalix.IconLoader.load(iconPath), true);
		this.diagramType = diagramType;
	}

	@Override
	public boolean isAvailable() {
		return DiagramRegistry.getInstance().isRegistered(diagramType);
	}

	@Override
	protected boolean canRun() {
		return ProjectSession.getInstance().isOpening();
	}

	@Override
	protected void performAction(ActionEvent event) {
		DiagramModel2 diagrams = SdeApplication.getInstance().getUmlController().getProject().getDiagramModel();
		Diagram2 diagram = diagrams.createDiagram(diagramType);
		if (diagram != null) {
			diagrams.activate(diagram);
		}
	}
}
