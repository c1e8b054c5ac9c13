package v.workbench;

import java.io.File;

import app.base3.CyraVio;
import app.codesync.AbstractCodeElement;
import app.core.IdeSession;
import app.project.Project2;

/**
 * The panel of the workbench's UML controller (app.core.VersionControlBase) that an IDE plug-in's
 * session and menu actions reach the workbench through: the model file of the IDE's project
 * (canRemove opens it, or saves the workbench's project as it where there is none yet;
 * deleteRevision saves it), the code model that the IDE reads its project into (addItem), and the
 * updates of the UML model from the IDE's project, packages and classes, which go to the session's
 * model sync (IdeSession.getModelSync), as are Update Code and the updates of the IDE's file
 * watchers; Select in Model and in Diagram and the team operations run the workbench's own. The
 * workbench's project is the model itself, so nothing is locked, pruned or compacted; the rest,
 * which the workbench has no part for, refuse as the controller's commands do.
 */
class WorkbenchPanel extends app.core.VersionControlBase implements app.view.ChangeMonitor {

	private final WorkbenchActions actions;
	private String user;
	private app.core.IdeBridge controller;

	WorkbenchPanel(WorkbenchActions actions) {
		this.actions = actions;
	}

	private static CyraVio sync() {
		return IdeSession.getInstance().getModelSync();
	}

	private static void refuse() {
		throw new UnsupportedOperationException("not in the workbench");
	}

	/** The IDE project's code model is the one the model sync reads into and reverses. */
	public void addItem(AbstractCodeElement item) { sync().setIdeProject(item); }
	public Project2 getTreeModel() { return actions.getProject(); }
	public boolean hasChanges() { return actions.getProject() != null && actions.getProject().isModified(); }
	/** The model file of the IDE project, as the session names it before it is opened. */
	public void setUser(String user) { this.user = user; }
	public String getUser() { return user; }

	/**
	 * Opens the IDE project's model file at the path in the workbench; where there is none yet, the
	 * workbench's project is saved as it. The model sync then syncs with that project.
	 */
	public boolean canRemove(String path, AbstractCodeElement store) {
		File file = new File(path);
		boolean opened;
		if (file.exists()) {
			opened = actions.getHost().openProject(path, false);
		} else {
			file.getAbsoluteFile().getParentFile().mkdirs();
			opened = actions.getProject().saveTo(file);
		}
		if (opened) {
			sync().setProject2(actions.getProject());
		}
		return opened;
	}
	/** The Eclipse plug-in's open of the model file at the path: canRemove's, a reload (forced) the same. */
	public boolean tryAdd(String path, AbstractCodeElement store, boolean forced) { return canRemove(path, store); }
	/** After a failed open: nothing to bring in line, as the model sync took no project (canRemove). */
	public void synchronize() { }
	/** The native IDE's open of a model file (app.diagram9.ModelController.openModel): addItem's and canRemove's steps, the comment aside. */
	public void addItemWithComment(AbstractCodeElement item, String comment) { addItem(item); }
	public boolean tryRemoveWithComment(String path, AbstractCodeElement store, String comment) { return canRemove(path, store); }

	/** Saves the workbench's project as the model file at the path. */
	public void deleteRevision(String path) { actions.getProject().saveTo(new File(path)); }
	/** The session's close saves each changed file the user chose under this name. */
	public void setTag(String path) { deleteRevision(path); }

	// the change monitor that the session's close asks (app.menu3.RefreshTask): the changed model
	// file is the project's own, while it has changes not saved; the project is watched as it changes
	public String[] getChangedFiles() {
		return hasChanges() ? getOpenProjectPaths() : null;
	}
	/** The model file open in the workbench: its project's. */
	public String[] getOpenProjectPaths() {
		File file = actions.getProject() == null ? null : actions.getProject().getFile();
		return file == null ? null : new String[] { file.getPath() };
	}
	public void clearChangedFiles() { }
	public void resumeWatching() { }
	public void finishCheck() { }
	/** The files the panel holds beside the project: none, as nothing sets any (setFiles). */
	public String[] getSelectedFiles() { return null; }
	public void flush() { }

	// the updates of the UML model: a project or one package, several packages, several classes
	public void addObjectEx(Object object, AbstractCodeElement store, boolean override, boolean commitOnly) { sync().updateModel(object, store, false); }
	public void addObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly) { sync().updateModel(objects, store, false); }
	public void removeObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly) { sync().updateModelForFiles(objects, store, false); }
	/** Before a forced update: every element is written again. */
	public void unstash() { sync().prepareForceModelUpdate(); }
	// the IDE's file watchers: a changed folder updates its package, a changed Java file its classes
	public void lockObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly) { addObjectsEx(objects, store, override, commitOnly); }
	public void unlockObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly) { removeObjectsEx(objects, store, override, commitOnly); }
	/** The classes of a Java file the IDE's editor leaves update the model. */
	public void importClasses(com.intellij.psi.PsiClass[] classes, AbstractCodeElement store, boolean override) { sync().updateModelForFiles(classes, store, false); }

	// Update Code: the model sync writes the UML project's packages and classes into the IDE's
	// project; a forced one (stash first) writes every element again
	public void showHistory() { sync().updateCode(); }
	public void stash() { sync().prepareForceCodeUpdate(); }
	public void updateCode() { showHistory(); }
	public void generateCode() { showHistory(); }

	// Select in Model and Select in Diagram of the IDE's classes (PsiClass): the model's classes of
	// their qualified names, in the model tree and in a diagram
	public void addPaths(Object[] paths) {
		for (app.model.ModelElement3 element : modelClasses(paths)) {
			actions.selectInModelTree(element);
		}
	}
	public void removePaths(Object[] paths) { actions.getDiagramHandler().selectInDiagram(modelClasses(paths), actions.getWindow()); }

	private app.model.ModelElement3[] modelClasses(Object[] paths) {
		java.util.List<app.model.ModelElement3> found = new java.util.ArrayList<app.model.ModelElement3>();
		for (Object each : paths) {
			app.model.ModelElement3 element = model.convert.ModelUtils.findElement(actions.getProject().getRepository(),
					new String[] {"Class"}, ((com.intellij.psi.PsiClass) each).getQualifiedName());
			if (element != null) {
				found.add(element);
			}
		}
		return found.toArray(new app.model.ModelElement3[0]);
	}

	// the IDE's Teamwork menu: the workbench's Teamwork commands, each enabled as its command is. The
	// IntelliJ plug-in and the command layer call them revert (Commit), push (Update), rebase
	// (Revert), pull (Tag), open (Branch), merge (Merge), fetch (Switch) and stop (Open Teamwork
	// Client); the NetBeans plug-in by their own names
	public void revert() { actions.run("e19"); }
	public boolean isRemote() { return isEnabled("e19"); }
	public void push() { actions.run("e48"); }
	public void rebase() { actions.run("e50"); }
	public boolean isReady() { return isEnabled("e50"); }
	public void pull() { actions.run("e51"); }
	public boolean isDirty() { return isEnabled("e51"); }
	public void open() { actions.run("e52"); }
	public boolean isLocked() { return isEnabled("e52"); }
	public void merge() { actions.run("e53"); }
	public boolean isReadOnly() { return isEnabled("e53"); }
	public void fetch() { actions.run("e54"); }
	public boolean isOnline() { return isEnabled("e54"); }
	public void stop() { actions.run("e18"); }
	public void commit() { revert(); }
	public boolean canCommit() { return isRemote(); }
	public void update() { push(); }
	public boolean canRevert() { return isReady(); }
	public void tag() { pull(); }
	public boolean canTag() { return isDirty(); }
	public void branch() { open(); }
	public boolean canBranch() { return isLocked(); }
	public boolean canMerge() { return isReadOnly(); }
	public void switchBranch() { fetch(); }
	public boolean canSwitch() { return isOnline(); }
	public void openTeamworkClient() { stop(); }

	private boolean isEnabled(String command) {
		ui.model.Item item = actions.getItem(command);
		return item != null && item.isEnabled();
	}

	public void prune() { }
	public void compact() { }
	public void lockItem(AbstractCodeElement store) { }

	public void connect() { refuse(); }
	public void disconnect() { refuse(); }
	public void refresh() { refuse(); }
	public void addItemAs(String name, AbstractCodeElement item) { refuse(); }
	public void addItemAsWithComment(String name, AbstractCodeElement item, String comment) { refuse(); }
	public void addSourceFiles(AbstractCodeElement store, app.core.SourceFile[] files) { refuse(); }
	/** The IDE's bridge, which the session hands the panel with it (IdeSession.setTeamwork). */
	public void setController(app.core.IdeBridge ctrl) { controller = ctrl; }
	public app.core.IdeBridge getController() { return controller; }
	public void removeSourceFiles(AbstractCodeElement store, app.core.SourceFile[] files) { refuse(); }
	public java.awt.Component getPanel() { refuse(); return null; }
	public boolean isBusy() { refuse(); return false; }
	public void setAutoCommit(boolean state) { refuse(); }
	public boolean isAutoCommit() { refuse(); return false; }
	public void reset() { refuse(); }
	public void addObjectsTo(Object[] objects, AbstractCodeElement store) { refuse(); }
	public void addObjectTo(Object object, AbstractCodeElement store) { refuse(); }
	public void lockPaths(Object[] paths) { refuse(); }
	public void removeItem(AbstractCodeElement store) { refuse(); }
	public void shutdown() { refuse(); }
	public app.core.ComponentProvider getComponents() { refuse(); return null; }
	public void setBranch(String branch) { refuse(); }
	public void setFiles(String[] files) { refuse(); }
	public boolean isTracked(String file) { refuse(); return false; }
	public String getRevision() { refuse(); return null; }
	public app.toolbar4.ToolbarItem getDiff(app.model.ModelElement3[] files) { refuse(); return null; }
	public void importFile(File target) { refuse(); }
	public void exportProject(String projectFile) { refuse(); }
}
