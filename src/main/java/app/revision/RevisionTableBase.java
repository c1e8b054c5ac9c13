package app.revision;

import app.diagram.ContextState;
import app.diagram.Diagram2;
import app.diagram.DiagramChangeListener;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.navigation.DiagramRequest;
import app.project.Project2;
import app.selritia.request.SelritiaClient;
import app.sync2.TeamworkManager;

/**
 * What the notification view works in: the teamwork manager it reaches the server through, the
 * project open in the workbench (whose server id is the account the notifications are read for),
 * the asynchronous client the requests go through, and the opening of the diagrams that
 * notifications point at, told to a change listener.
 */
public class RevisionTableBase {

	private final TeamworkManager manager;
	private DiagramChangeListener changeListener;

	public RevisionTableBase(TeamworkManager manager) {
		this.manager = manager;
	}

	public TeamworkManager getTeamworkManager() {
		return manager;
	}

	public TeamworkManager getSession() {
		return manager;
	}

	/** The server's id of the project open in the workbench; null for a project not from the server. */
	public String getAccountId() {
		Project2 project = getProject();
		return project == null || project.getRepositoryInfo() == null ? null
				: project.getRepositoryInfo().getProjectId();
	}

	/** The client the notification requests are queued on. */
	public SelritiaClient getService() {
		return SelritiaClient.getInstance(manager);
	}

	public SelritiaClient getSearchService() {
		return getService();
	}

	public ContextState saveState() {
		return new ContextState(changeListener);
	}

	public void restoreState(ContextState state) {
		changeListener = state.getChangeListener();
	}

	/** The listener told of each diagram that open shows. */
	public void setChangeListener(DiagramChangeListener listener) {
		changeListener = listener;
	}

	/**
	 * Opens the diagram of the request in the workbench's project when that project is the one the
	 * request names, and tells the change listener; nothing is told when no such diagram is open.
	 */
	public void open(DiagramRequest request) {
		Project2 project = getProject();
		if (project == null || request.getDiagramVpId() == null) {
			return;
		}
		String projectId = getAccountId();
		if (request.getProjectTwId() != null && !request.getProjectTwId().equals(projectId)) {
			return;
		}
		DiagramModel2 diagrams = project.getDiagrams();
		Diagram2 diagram = diagrams.findDiagram(request.getDiagramVpId());
		if (diagram != null) {
			diagrams.openDiagram(diagram);
			if (changeListener != null) {
				changeListener.onDiagramChanged(diagram);
			}
		}
	}

	public void openDetail(DiagramRequest request) {
		open(request);
	}

	/** The project open in the workbench. */
	public Project2 getProject() {
		return manager.getSession() == null ? null : manager.getSession().getCurrentProject();
	}

	/** The teamwork session the notifications of the open project are read through. */
	public TeamworkManager getActiveProject() {
		return manager;
	}

	/** The model of the open project; null without one. */
	public ModelRepository2 getModelRepository() {
		Project2 project = getProject();
		return project == null ? null : project.getModelRepository();
	}

	/** The element of that id in the open project's model, or null. */
	public ModelElement3 findElement(String id) {
		ModelRepository2 repository = getModelRepository();
		return repository == null ? null : repository.findElementById(id);
	}
}
