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
 * model sync (IdeSession.getModelSync). The workbench's project is the model itself, so nothing is
 * locked, pruned or compacted; the team operations and the rest, which the workbench has no part
 * for, refuse as the controller's commands do.
 */
class WorkbenchPanel extends app.core.VersionControlBase implements app.view.ChangeMonitor {

	private final WorkbenchActions actions;
	private String user;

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

	public void prune() { }
	public void compact() { }
	public void lockItem(AbstractCodeElement store) { }

	public void connect() { refuse(); }
	public void disconnect() { refuse(); }
	public void refresh() { refuse(); }
	public void addItemWithComment(AbstractCodeElement item, String comment) { refuse(); }
	public void addItemAs(String name, AbstractCodeElement item) { refuse(); }
	public void addItemAsWithComment(String name, AbstractCodeElement item, String comment) { refuse(); }
	public void addSourceFiles(AbstractCodeElement store, app.core.SourceFile[] files) { refuse(); }
	public void showHistory() { refuse(); }
	public void setController(app.core.IdeBridge ctrl) { refuse(); }
	public app.core.IdeBridge getController() { refuse(); return null; }
	public void removeSourceFiles(AbstractCodeElement store, app.core.SourceFile[] files) { refuse(); }
	public java.awt.Component getPanel() { refuse(); return null; }
	public boolean isBusy() { refuse(); return false; }
	public void setAutoCommit(boolean state) { refuse(); }
	public boolean isAutoCommit() { refuse(); return false; }
	public void reset() { refuse(); }
	public void lockObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly) { refuse(); }
	public void unlockObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly) { refuse(); }
	public void addObjectsTo(Object[] objects, AbstractCodeElement store) { refuse(); }
	public void addObjectTo(Object object, AbstractCodeElement store) { refuse(); }
	public void addPaths(Object[] paths) { refuse(); }
	public void removePaths(Object[] paths) { refuse(); }
	public void lockPaths(Object[] paths) { refuse(); }
	public void removeItem(AbstractCodeElement store) { refuse(); }
	public void shutdown() { refuse(); }
	public app.core.ComponentProvider getComponents() { refuse(); return null; }
	public boolean tryRemoveWithComment(String path, AbstractCodeElement store, String comment) { refuse(); return false; }
	public void setBranch(String branch) { refuse(); }
	public void setFiles(String[] files) { refuse(); }
	public boolean isTracked(String file) { refuse(); return false; }
	public String getRevision() { refuse(); return null; }
	public app.toolbar4.ToolbarItem getDiff(app.model.ModelElement3[] files) { refuse(); return null; }
	public void stop() { refuse(); }
	public boolean isLocked() { refuse(); return false; }
	public boolean isRemote() { refuse(); return false; }
	public boolean isReadOnly() { refuse(); return false; }
	public boolean isReady() { refuse(); return false; }
	public boolean isOnline() { refuse(); return false; }
	public boolean isDirty() { refuse(); return false; }
	public void open() { refuse(); }
	public void revert() { refuse(); }
	public void merge() { refuse(); }
	public void rebase() { refuse(); }
	public void pull() { refuse(); }
	public void push() { refuse(); }
	public void fetch() { refuse(); }
	public void importFile(File target) { refuse(); }
	public void stash() { refuse(); }
	public void generateCode() { refuse(); }
	public void importClasses(com.intellij.psi.PsiClass[] classes, AbstractCodeElement store, boolean override) { refuse(); }
	public void commit() { refuse(); }
	public boolean canCommit() { refuse(); return false; }
	public void update() { refuse(); }
	public void updateCode() { refuse(); }
	public void branch() { refuse(); }
	public boolean canBranch() { refuse(); return false; }
	public void tag() { refuse(); }
	public boolean canTag() { refuse(); return false; }
	public void switchBranch() { refuse(); }
	public boolean canSwitch() { refuse(); return false; }
	public boolean canMerge() { refuse(); return false; }
	public boolean canRevert() { refuse(); return false; }
	public void openTeamworkClient() { refuse(); }
	public void exportProject(String projectFile) { refuse(); }
}
