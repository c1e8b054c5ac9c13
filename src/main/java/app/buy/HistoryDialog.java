package app.buy;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;

import app.diagram.Diagram2;
import app.galriza.DiagramActionHandler;
import app.host.HostException;
import app.i18n.LanguageManager;
import app.model8.BaseItem;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

/**
 * The window the visual history of a diagram opens in, and the host its panels call back: it
 * loads the project's revisions through the teamwork workspace and keeps each one loaded, shows a
 * diagram in the workbench, and closes when the history is left. It holds one view, so there is
 * no view to go back to.
 */
public class HistoryDialog extends JDialog implements Reloadable {

	private final TeamworkManager workspace;
	private final Project2 project;
	private final DiagramActionHandler handler;
	private final Map<Integer, Project2> revisions = new HashMap<Integer, Project2>();
	private TeamworkHistoryPanel panel;

	public HistoryDialog(Window owner, TeamworkManager workspace, Project2 project, DiagramActionHandler handler) {
		super(owner, LanguageManager.getInstance().translate("Teamwork History"), ModalityType.MODELESS);
		this.workspace = workspace;
		this.project = project;
		this.handler = handler;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Shows the history of the diagram, at the revision when one is given. */
	public void showHistory(Diagram2 diagram, Integer revision) {
		panel = new TeamworkHistoryPanel(workspace, diagram, true, null, revision, new ScrollState(0, 0, 1), this);
		setContentPane(panel);
		if (!isVisible()) {
			setSize(1100, 750);
			setLocationRelativeTo(getOwner());
			setVisible(true);
		}
		refresh();
	}

	public TeamworkHistoryPanel getPanel() {
		return panel;
	}

	public void showItem(String id, int revision) {
		Diagram2 diagram = id == null ? (panel == null ? null : panel.element) : project.getDiagrams().getById(id);
		if (diagram != null) {
			showHistory(diagram, revision);
		}
	}

	public void updateItem(String oldId, int revision) {
		showItem(oldId, revision);
	}

	public void refreshItem(String id, int revision) {
		showItem(id, revision);
	}

	public void selectItem(String id, int revision) {
		showItem(id, revision);
	}

	public void restoreElement(String id, int revision) {
		showItem(id, revision);
	}

	public void deleteElement(String id, int revision) {
		showItem(id, revision);
	}

	public void openUpdated(String key, int level) {
		showItem(key, level);
	}

	public void openDeleted(String key, int level) {
		showItem(key, level);
	}

	public boolean isLoaded() {
		return panel != null;
	}

	/** Leaves the history: there is no earlier view, so the window closes. */
	public void reload() {
		goBack();
	}

	public void refresh() {
		getContentPane().revalidate();
		getContentPane().repaint();
	}

	public void clear() {
		revisions.clear();
	}

	public void refreshDiagram(Diagram2 diagram) {
		invalidate(diagram);
		showHistory(diagram, null);
	}

	public void invalidate(Diagram2 diagram) {
		clear();
	}

	/**
	 * The project as it was at the revision: the repository writes the project file of that
	 * revision, which is opened read-only and kept.
	 */
	public Project2 getProject(int revision) throws HostException {
		Project2 loaded = revisions.get(revision);
		if (loaded != null) {
			return loaded;
		}
		ProjectItem item = project.getFile() == null ? null : workspace.findProjectByPath(project.getFile().getAbsolutePath());
		if (item == null || workspace.getHandler() == null) {
			throw new HostException(TeamworkManager.getTeamworkUnavailableMessage());
		}
		try {
			File file = File.createTempFile("tw_revision", ".vpp");
			file.deleteOnExit();
			BaseItem result = workspace.getHandler().getFileAtRevision(item, item.getLocalPath(), revision, file);
			if (result == null || !result.isSuccess()) {
				throw new HostException(result == null || result.getErrorMessage() == null ? TeamworkManager.getTeamworkUnavailableMessage() : result.getErrorMessage());
			}
			loaded = new Project2(true, true);
			if (!loaded.open(file, true)) {
				throw new HostException(file.getName());
			}
		} catch (IOException e) {
			throw new HostException(e);
		}
		revisions.put(revision, loaded);
		return loaded;
	}

	public Project2 findProject(String path) throws HostException {
		return path != null && project.getFile() != null && new File(path).getAbsoluteFile().equals(project.getFile().getAbsoluteFile()) ? project : null;
	}

	public boolean canGoBack() {
		return false;
	}

	public void goBack() {
		close();
	}

	public void close() {
		clear();
		dispose();
	}

	public void showElement(Diagram2 diagram) {
		handler.openDiagram(diagram);
	}
}
