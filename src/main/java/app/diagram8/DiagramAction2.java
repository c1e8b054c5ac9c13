package app.diagram8;

import java.awt.event.ActionEvent;

import app.altalix.IconLoader;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.menu3.ProjectSession;
import app.registry.DiagramRegistry;
import app.view.DiagramController;
import app.view.SdeApplication;

/**
 * Menu action that creates a diagram of one type in the open project, named as the project's
 * diagram model names the type's diagrams, with the title and icon it is shown with.
 */
public class DiagramAction2 extends DiagramAction {

	private final String diagramType;

	public DiagramAction2(String diagramType, String i18nTitle, String iconPath) {
		super(LanguageManager.getInstance().translate(i18nTitle), IconLoader.load(iconPath), true);
		this.diagramType = diagramType;
	}

	public String getDiagramType() {
		return diagramType;
	}

	@Override
	public boolean isAvailable() {
		return DiagramRegistry.getInstance().isRegistered(diagramType);
	}

	/** Runs only while a project is open in the session. */
	@Override
	protected boolean canRun() {
		return ProjectSession.getInstance().isOpening();
	}

	@Override
	protected void performAction(ActionEvent ae) {
		DiagramController controller = SdeApplication.getInstance().getUmlController();
		if (!controller.supportsDiagram(diagramType)) {
			return;
		}
		DiagramModel2 diagrams = controller.getProject().getDiagramModel();
		Diagram2 diagram = diagrams.createDiagram(diagramType);
		diagram.setName(diagrams.createDefaultName(diagramType));
	}
}
