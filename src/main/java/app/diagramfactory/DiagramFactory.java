package app.diagramfactory;

import app.creation.NewDiagramRequest;
import app.dialog.DialogWindow;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.newdiagram.NewDiagramDialog;

/**
 * Makes diagrams through the new diagram dialog: it asks the user for the type, name and
 * description, then adds the diagram to the project's diagram model, under the element the
 * request or the user chose.
 */
public class DiagramFactory {

	private DiagramFactory() {
	}

	/**
	 * The configuration location that switches a diagram type on or off: the type name itself;
	 * null for no type.
	 */
	public static String getFeatureKey(String diagramType) {
		if (diagramType == null || diagramType.trim().length() == 0) {
			return null;
		}
		return diagramType.trim();
	}

	/** Shows the dialog for the request; the new diagram, or null when the user cancels. */
	public static Diagram2 createDiagram(NewDiagramRequest request) {
		NewDiagramDialog dialog = new NewDiagramDialog(request.project, request.editorsOnly, request.gridEnabled,
				request.typeFilter);
		if (request.diagramType != null) {
			dialog.setInitialType(request.diagramType, request.target);
		}
		DialogWindow.create(request.parentComponent, true).setContent(dialog);
		dialog.showDialog();
		if (dialog.getDialogResult() != DialogWindow.OK || dialog.getDiagramType() == null) {
			return null;
		}
		// named before the model holds it: the navigator's row is measured as the diagram comes in
		Diagram2 diagram = ModelRegistry.getInstance().createDiagram(dialog.getDiagramType());
		diagram.setName(dialog.getDiagramName());
		diagram.setDocumentation(dialog.getDescription());
		request.project.addDiagram(diagram);
		ModelElement3 parent = request.parentModel != null ? request.parentModel : dialog.getParentModel();
		if (parent != null) {
			parent.addSubDiagram(diagram);
		}
		return diagram;
	}
}
