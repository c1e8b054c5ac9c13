package v.workbench;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import app.config2.FeatureFlags;
import app.dependents.Callback;
import app.dependents.ElementActionHandler;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;
import app.sync2.TeamworkManager;

/**
 * The workbench's explorer state (app.dependents.ExplorerEvents): the explorer panes open the
 * project's diagrams and elements through it, and may close, save or delete the project the
 * workbench holds. Teamwork files are on where the edition has them; the callbacks run each time the
 * workbench takes up a project. A project's teamwork history needs the teamwork server, and there
 * is none to list the revisions: asked for them, it says so.
 */
public class WorkbenchExplorerState implements ElementActionHandler {

	private final WorkbenchActions actions;
	private final List<Callback> callbacks = new ArrayList<Callback>();

	public WorkbenchExplorerState(WorkbenchActions actions) {
		this.actions = actions;
	}

	public boolean canOpen(Project2 c) {
		return c != null && c == actions.getProject();
	}

	/** Opens the project's diagrams of the names. */
	public void open(Component parent, Project2 cmd, String[] pageName) {
		for (String name : pageName) {
			Diagram2 diagram = canOpen(cmd) ? cmd.getDiagramModel().getDiagram(name) : null;
			if (diagram != null) {
				actions.openDiagram(diagram);
			}
		}
	}

	/** Opens the diagrams, selecting the elements on theirs, and the specification of each link element. */
	public void open(Component parent, Project2 cmd, Diagram2[] diagrams, DiagramElement[] elements, ModelElement3[] linkElements) {
		for (int i = 0; canOpen(cmd) && diagrams != null && i < diagrams.length; i++) {
			actions.openDiagram(diagrams[i]);
		}
		for (int i = 0; canOpen(cmd) && elements != null && i < elements.length; i++) {
			app2.navigation.EntityNavigator.open(elements[i]);
		}
		for (int i = 0; canOpen(cmd) && linkElements != null && i < linkElements.length; i++) {
			open(parent, cmd, linkElements[i]);
		}
	}

	public void open(Component parent, Project2 cmd, ModelElement3 element) {
		if (canOpen(cmd)) {
			actions.openSpecification(element);
		}
	}

	public boolean canClose(Project2 c) {
		return canOpen(c);
	}

	public boolean canSave(Project2 c) {
		return canOpen(c);
	}

	public boolean isActive() {
		return FeatureFlags.teamworkFilesEnabled;
	}

	public void addCallback(Callback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(Callback callback) {
		callbacks.remove(callback);
	}

	public boolean canDelete(Project2 c) {
		return canOpen(c);
	}

	public boolean isAvailable(Project2 c) {
		return c != null && c.isTeamworkProject();
	}

	public boolean isEnabledFor(Project2 c) {
		return isAvailable(c) && canOpen(c);
	}

	public void showRevisionHistory(Component parent, Project2 c, String[] elementIds) {
		JOptionPane.showMessageDialog(parent, TeamworkManager.getTeamworkUnavailableMessage(), "Revision History",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/** Runs the callbacks: the workbench took up another project. */
	void projectChanged() {
		for (Callback callback : new ArrayList<Callback>(callbacks)) {
			callback.execute();
		}
	}
}
