package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.AbstractOpenTask;
import app.project.Project2;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

/**
 * Opens a project and records the folder model and state it resolves to.
 */
class FolderLoader extends AbstractOpenTask {

	private boolean busy = false;
	FileRepository model;
	private ProjectItem state;

	@Override
	protected void setLoading(boolean loading) {
		this.busy = loading;
	}

	@Override
	protected boolean isLoading() {
		return this.busy;
	}

	@Override
	protected void onResolved(ProjectItem frameState, FileRepository activeItem) {
		this.state = frameState;
		// State is set before resolveModel, because resolveModel looks the folder up from that
		// state.
		this.model = resolveModel(activeItem);
		// A refresh starts only when a model resolved, so a null model leaves getFiles returning
		// null.
		if (model != null) {
			new FolderRefreshTask(this).execute();
		}
	}

	private FileRepository resolveModel(FileRepository model) {
		FileRepository resolvedModel;
		if (model != null) {
			FileRepository localModel = findFolder(state);
			// A folder found through the state takes precedence, and the given model is the
			// fallback. A null input always gives null.
			resolvedModel = (localModel != null ? localModel : model);
		} else {
			resolvedModel = null;
		}
		return resolvedModel;
	}

	/**
	 * Gets loaded files.
	 * 
	 * @return an array of loaded files or null if not loaded
	 */
	public FileNode[] getFiles() {
		return model != null ? model.getChildren() : null;
	}

	/**
	 * Gets root folder model.
	 * 
	 * @return the model value
	 */
	public FileRepository getFolderModel() {
		return model;
	}

	/**
	 * Gets the state passed in when the model was resolved.
	 * 
	 * @return the state value
	 */
	public ProjectItem getStateValue() {
		return state;
	}

	public FolderLoader(Project2 model2, TeamworkManager manager, Component teamworkTree2, FileRepository folderModel) {
		super(model2, manager, teamworkTree2, folderModel);
	}
}
