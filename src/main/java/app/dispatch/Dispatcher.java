package app.dispatch;

import app.project.Project2;

/**
 * The dispatcher of a project's change events. A job that makes many changes at once (an import,
 * a replacement of elements) suspends it and afterwards puts back the state it found; while it is
 * suspended the project tells its listeners of no change.
 */
public class Dispatcher {

	private final Project2 project;

	/** Whether the field's edited text may be saved: the field takes edits and there is a text. */
	public static boolean canEdit(app.field.EditableTextField field, String text) {
		return field.isEditable() && text != null;
	}

	/** The ID the user gave the element (its user ID), or null. */
	public static String getDisplayId(app.model.ModelElement4 element) {
		return element instanceof app.model.ModelElement3 ? ((app.model.ModelElement3) element).getUserID() : null;
	}

	/** The element's user ID as HTML, as a rich text row shows it; null where it has none. */
	public static String getDecoratedText(app.model.ModelElement4 element) {
		String id = getDisplayId(element);
		return id == null ? null : "<html><body>" + app.text.TextUtils.escapeHtml(id) + "</body></html>";
	}

	/** The user ID the export writes for the element of the project. */
	public static String getUserId(Project2 project, Object element) {
		return element instanceof app.model.ModelElement4 ? getDisplayId((app.model.ModelElement4) element) : null;
	}

	public static String getLabel(app.model.ModelElement4 element) {
		return getDisplayId(element);
	}

	/** The label a model table's ID column shows for the element: its user ID. */
	public static String getLabel(Project2 project, app.model.ModelElement4 element) {
		return getDisplayId(element);
	}

	/** The element's name as the report shows it. */
	public static String getDisplayName(Project2 project, app.model.ModelElement4 element) {
		return element == null ? null : element.getName();
	}

	/** The element's name as the history rows show it. */
	public String getDisplayName(app.model.ModelElement4 element) {
		return getDisplayName(project, element);
	}

	/** The element as a reference to it is described: its name with the names of its owners. */
	public String describe(app.model.ModelElement4 element) {
		return element == null ? null : app.model.NameUtil.getPathName(element, false);
	}

	private static Dispatcher instance;

	public Dispatcher(Project2 project) {
		this.project = project;
		instance = this;
	}

	/** The dispatcher made last, of the project open now; null before any. */
	public static Dispatcher getInstance() {
		return instance;
	}

	/** The name of the project's element of the id, or null where the project holds none. */
	public String lookup(String id) {
		app.model.ModelElement3 element = project == null || project.getRepository() == null ? null
				: project.getRepository().getModelElementById(id);
		return getDisplayName(project, element);
	}

	/**
	 * The full path of a resource that the project's files name by a relative path: the path
	 * under the project file's folder; the path itself while the project has no file.
	 */
	public String resolve(String resourcePath) {
		java.io.File projectFile = project == null ? null : project.getProjectFile();
		if (projectFile == null || projectFile.getParentFile() == null || new java.io.File(resourcePath).isAbsolute()) {
			return resourcePath;
		}
		return new java.io.File(projectFile.getParentFile(), resourcePath).getPath();
	}

	public boolean isSuspended() {
		return !project.isEventsEnabled();
	}

	public void setSuspended(boolean suspended) {
		project.setEventsEnabled(!suspended);
	}

	public boolean isHalted() {
		return isSuspended();
	}

	public void setHalted(boolean halted) {
		setSuspended(halted);
	}

	private final java.util.Map<app.events.ChangeCallback, app.model.ModelListener> callbacks =
			new java.util.HashMap<app.events.ChangeCallback, app.model.ModelListener>();

	/** Calls the callback each time the project's model tells that the object changed. */
	public void register(final app.events.IdentifiedObject object, final app.events.ChangeCallback callback) {
		unregister(object, callback);
		app.model.ModelListener listener = new app.model.ModelListener() {
			@Override
			public void elementChanged(app.model.ModelRepository2 source, app.model.ModelElement3 element) {
				if (element == object)
					callback.onChange();
			}
		};
		callbacks.put(callback, listener);
		if (project != null && project.getRepository() != null)
			project.getRepository().addModelListener(listener);
	}

	public void unregister(app.events.IdentifiedObject object, app.events.ChangeCallback callback) {
		app.model.ModelListener listener = callbacks.remove(callback);
		if (listener != null && project != null && project.getRepository() != null)
			project.getRepository().removeModelListener(listener);
	}
}
