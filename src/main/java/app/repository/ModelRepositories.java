package app.repository;

import app.model.ModelElement3;

/**
 * Reads what the model's repositories keep for a report.
 */
public class ModelRepositories {

	private ModelRepositories() {
	}

	/** Whether the project's model may not be changed: the project cannot be edited. */
	public static boolean isReadOnly(app.project.Project2 project) {
		return !project.isEditable();
	}

	public static boolean isRestricted(app.project.Project2 project) {
		return isReadOnly(project);
	}

	/** The project's diagrams, which give the diagram new use cases are placed on (contextFor). */
	public static app.diagram.DiagramModel2 forProject(app.project.Project2 project, boolean create) {
		return project.getDiagramModel();
	}

	/**
	 * The project's UeXceler container (its root element of model type UeXcelerInfo), which holds
	 * its use case statements and user stories; made when there is none and create is set, else null.
	 */
	public static ModelElement3 containerOf(app.project.Project2 project, boolean create) {
		app.model.ModelRepository2 repository = project.getModelRepository();
		ModelElement3[] found = repository.findElementsOfType("UeXcelerInfo");
		if (found != null && found.length > 0) {
			return found[0];
		}
		return create ? repository.createElement("UeXcelerInfo") : null;
	}

	/** The project's UeXceler container as a container of elements; null when there is none. */
	public static app.model.ModelContainerNode getContainer(app.project.Project2 project, boolean create) {
		ModelElement3 container = project == null ? null : containerOf(project, create);
		return container instanceof app.model.ModelContainerNode ? (app.model.ModelContainerNode) container : null;
	}

	/** The UeXceler container, under the name the navigator looks it up by. */
	public static app.model.ModelContainerNode findContainer(app.project.Project2 project, boolean create) {
		return getContainer(project, create);
	}

	/** The container of the project's user stories: its UeXceler container. */
	public static app.model.ModelContainerNode getUserStories(app.project.Project2 project, boolean create) {
		return getContainer(project, create);
	}

	/** The UeXceler container of the element's project, which its user stories folder shows. */
	public static app.model.ModelContainerNode findContainerNode(ModelElement3 element) {
		return element == null ? null : getContainer(element.getProject(), false);
	}

	/** The project's use cases, which group the user stories below them. */
	public static app.model.UseCase3[] findContainers(app.project.Project2 project) {
		java.util.List<app.model.UseCase3> useCases = new java.util.ArrayList<app.model.UseCase3>();
		for (app.model.ModelElement4 element : app.model.UseCase3.getUseCases(project)) {
			if (element instanceof app.model.UseCase3) {
				useCases.add((app.model.UseCase3) element);
			}
		}
		return useCases.toArray(new app.model.UseCase3[useCases.size()]);
	}

	/** The text a use case statement is listed by: its text, else its name. */
	public static String labelOf(ModelElement3 statement) {
		String text = statement.getModelPropertyAsString("text");
		return text != null && text.length() > 0 ? text : statement.getName();
	}

	/** Whether every diagram's kind allows its deletion; a refusal is told to the user. */
	public static boolean isDeletable(app.diagram.Diagram2[] diagrams, java.awt.Component parent) {
		for (app.diagram.Diagram2 diagram : diagrams) {
			if (!app.permissions.DeleteChecks.isDeletable(diagram, parent)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isDeletable(app.diagram.Diagram2 diagram, java.awt.Component parent) {
		return isDeletable(new app.diagram.Diagram2[] { diagram }, parent);
	}

	/** Whether no one holds the diagram's lock, so it is in no one's use; a refusal is told to the user. */
	public static boolean isUnused(app.diagram.Diagram2 diagram, java.awt.Component parent) {
		return confirmDeletion(new app.diagram.Diagram2[] { diagram }, parent);
	}

	/** Whether no one holds the lock of any of the diagrams; a refusal is told to the user. */
	public static boolean confirmDeletion(app.diagram.Diagram2[] diagrams, java.awt.Component parent) {
		for (app.diagram.Diagram2 diagram : diagrams) {
			if (!app.permissions.DeleteChecks.isRemovable(diagram, parent)) {
				return false;
			}
		}
		return true;
	}

	/** The text of a use case statement, escaped for a page where html is set; empty where it has none. */
	public static String getContent(app.model.StatementElement statement, boolean html) {
		String text = statement.getContent();
		if (text == null) {
			text = "";
		}
		return html ? app.welbeno.ElementText.escapeHtml(text) : text;
	}
}
