/*
 * Tracks which model file is open and routes model and teamwork actions to the teamwork panel that
 * SdeApplication's UML controller returns, mostly together with the IDE context's store item.
 * modelPath is the shared state: openModel sets it only when the panel accepts the file, and
 * closeModel clears it. While it is null, save does nothing and isDirty and the can/has queries
 * answer false. Many action methods are a single panel call fetched afresh each time. Paths are
 * resolved through ProjectFileManager, and code updates are queued as separate tasks on the Swing
 * event thread.
 */
package app.diagram9;

import java.awt.Component;
import java.io.File;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import v.callback.CallbackRegistry;
import v.callback.OpenCallback;
import app.codesync.AbstractCodeElement;
import app.core.VersionControlBase;
import app.core2.AppContext;
import app.integration.TeamworkSupport;
import app.events3.UpdatingEvent;
import apk.project.ProjectFileManager;
import app.view.SdeApplication;
import command.CommandService;
import command.NativeHandler;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.util.Logger;

public class ModelController {

	/**
	 * True only while closeModel is inside the panel's hasChanges call, and isClosing reports it.
	 */
	private boolean closing = false;

	/**
	 * One event object reused by setChangeTracking. Each call overwrites its updating flag and
	 * dispatches it again.
	 */
	private UpdatingEvent changeFlag = new UpdatingEvent();
	/**
	 * Absolute path of the open model as resolved in openModel. Null means no model is open, which
	 * gates save and the query methods.
	 */
	private String modelPath;
	/**
	 * Does nothing when no model is open. Otherwise it saves to the current path without a backup
	 * tag.
	 */
	public void save() {
		saveModel(false);
	}
	public void saveModel(boolean backUp) {
		if (modelPath != null) {
			doSave(modelPath, backUp);
		}
	}
	/**
	 * Works whether or not a model is open and leaves modelPath unchanged, so later calls to save
	 * still use the old path or do nothing.
	 */
	public void saveAs(String filePath) {
		doSave(filePath, false);
	}

	/** The IDE's Save Project, as save. */
	public void saveProject() {
		save();
	}

	/** The IDE's save of the project to a path, as saveAs. */
	public void saveProjectAs(String filePath) {
		saveAs(filePath);
	}
	/**
	 * Locks the IDE store item first when there is one. Then it calls setTag on the path when tag
	 * is true, and deleteRevision otherwise.
	 */
	private void doSave(String path, boolean tag) {
		VersionControlBase cmd = SdeApplication.getInstance().getUmlController().getPanel();

		AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();
		if (treeItem != null) {
			try {
				// A failure to lock is swallowed so that the tag or revision step below still
				// runs.
				cmd.lockItem(treeItem);
			} catch (Exception e) {
				// ignored.
			}
		}

		if (tag)
			cmd.setTag(path);
		else
			cmd.deleteRevision(path);
	}
	/**
	 * This predicate and each one down to canPrint answer false while no model is open, and
	 * otherwise return one panel flag whose name differs from the method's. For example, hasUndo
	 * reads isRemote and canCut reads isReadOnly.
	 */
	public boolean isDirty() {
		if (modelPath != null)
			return SdeApplication.getInstance().getUmlController().getPanel().isAutoCommit();
		return false;
	}
	public boolean isModelFile(String fileName) {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		// Resolved with create set to false, unlike openModel, which passes true.
		return cmdInterface.isTracked(resolveModelPath(fileName, false));
	}
	public boolean hasUndo() {
		if (modelPath != null)
			return SdeApplication.getInstance().getUmlController().getPanel().isRemote();
		return false;
	}
	public boolean hasModel() {
		if (modelPath != null)
			return true;
		return false;
	}
	public boolean canRedo() {
		if (modelPath != null)
			return SdeApplication.getInstance().getUmlController().getPanel().isDirty();
		return false;
	}
	public boolean canCopy() {
		if (modelPath != null)
			return SdeApplication.getInstance().getUmlController().getPanel().isLocked();
		return false;
	}

	public boolean canCut() {
		if (modelPath != null)
			return SdeApplication.getInstance().getUmlController().getPanel().isReadOnly();
		return false;
	}

	public boolean canDelete() {
		if (modelPath != null)
			return SdeApplication.getInstance().getUmlController().getPanel().isOnline();
		return false;
	}

	public boolean canPrint() {
		if (modelPath != null)
			return SdeApplication.getInstance().getUmlController().getPanel().isReady();
		return false;
	}
	/**
	 * Resolves the model with create set to true and fills the IDE store item from the result.
	 * When the file doesn't exist yet, the panel adds the item first. The panel's
	 * tryRemoveWithComment decides the return value, and on true the model becomes the open one.
	 * Exceptions pass out to the caller, but the open callback is cleared in every case.
	 */
	public boolean openModel(String name, String owner, String modelsPath) {
		boolean retVal;
		try {
			AppContext appContext = AppContext.getInstance();

			AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();
			VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();

			String modelFileName = resolveModelPath(name, true);
			// The folder comes from the resolved file, while the model name comes from the given
			// path. For example, '/a/b/Shop.model' gives the name 'Shop'.
			String folderName = new File(modelFileName).getParent();
			String modelName = baseName(name);

			File temp = new File(modelFileName);

			// Without a store item the tree update is skipped, but the panel calls below still
			// receive the null item.
			if (treeItem != null) {
				treeItem.onChanged((Object) modelFileName);
				treeItem.setName(modelName);
				treeItem.setSourceText(folderName);
				treeItem.setLabel(folderName);
			}

			NativeHandler.logDebug("============== open model : " + folderName + ", " + modelName + ", " + modelFileName + ", " + owner);
			// Existence is checked on the resolved path. A file not yet on disk is registered with
			// the panel, and the panel's user is set to the path, before the open attempt.
			if (!temp.exists()) {
				cmdInterface.addItemWithComment(treeItem, owner);
				cmdInterface.getTreeModel().setProjectName(modelName);
				cmdInterface.setUser(modelFileName);
			}
			retVal = cmdInterface.tryRemoveWithComment(modelFileName, treeItem, owner);
			// The name and models path are set whatever tryRemoveWithComment returned.
			cmdInterface.getTreeModel().setName(modelName);
			cmdInterface.getTreeModel().setModelsPath(modelsPath);

			NativeHandler.logDebug("============== open model : END :: " + cmdInterface.getTreeModel().getDisplayName());
			// Only a successful open records modelPath, shows the diagram and sets the teamwork
			// override path. closeModel later clears the override path and modelPath.
			if (retVal) {
				modelPath = modelFileName;
				AppContext.getInstance().showDiagram();
				TeamworkSupport.setOverridePath(modelFileName);
			}
		} finally {
			CallbackRegistry.setOpenCallback((OpenCallback) null);
		}
		return retVal;
	}
	/**
	 * Does nothing without an open model. Otherwise it locks the panel controller's store and
	 * clears the override path set by openModel. It nulls modelPath before walking the diagrams,
	 * so from then on the query methods answer false.
	 */
	public void closeModel() {
		NativeHandler.logDebug(" === Close Model ::: " + modelPath);
		if (modelPath != null) {
			VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
			cmdInterface.lockItem(cmdInterface.getController().getStore());
			TeamworkSupport.clearOverridePath(modelPath);
			modelPath = null;

			DiagramModel2 model = cmdInterface.getTreeModel().getDiagramModel();
			NativeHandler.logDebug("======== closing model... ===========");
			Iterator diagrams = model.getDiagrams();
			while (diagrams.hasNext()) {
				Diagram3 diagram = (Diagram3) diagrams.next();
				Iterator elements = diagram.iterator();
				while (elements.hasNext()) {
					Diagram2 textElement = (Diagram2) elements.next();
				}
			}

			// The flag brackets the hasChanges call, so isClosing is true only for its duration.
			closing = true;
			cmdInterface.hasChanges();
			closing = false;
		}
	}

	public boolean isClosing() {
		return closing;
	}

	/**
	 * Looks for the model file without creating one, and falls back to
	 * ProjectFileManager.getProjectFile for the path's folder and base name. The path stays cached
	 * in TeamworkSupport while the store item is locked and the panel stopped, until the queued
	 * CloseTask clears it.
	 */
	public void openModelFile(String path) {
		String modelFile = resolveModelPath(path, false);
		if (modelFile == null) {
			String folder = new File(path).getParent();
			String modelName = baseName(path);
			File modelfileRef = ProjectFileManager.getInstance().getProjectFile(folder, modelName);
			modelFile = modelfileRef.getAbsolutePath();
		}
		TeamworkSupport.setCachedPath(modelFile);

		try {
			VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
			AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();
			if (treeItem != null) {
				cmdInterface.lockItem(treeItem);
			}
			cmdInterface.stop();
		} finally {
			try {
				SwingUtilities.invokeLater(new CloseTask(this));
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}

	/**
	 * This method and the six after it are each one panel call under another name: undo calls
	 * revert, redo calls push, copy calls pull, paste calls open, deleteSelection calls merge,
	 * selectAll calls fetch and clearSelection calls rebase.
	 */
	public void undo() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.revert();
	}
	public void redo() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.push();
	}
	public void copy() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.pull();
	}
	public void paste() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.open();
	}
	public void deleteSelection() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.merge();
	}

	public void selectAll() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.fetch();
	}
	public void clearSelection() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.rebase();
	}

	/**
	 * Adds the literal object "project" under the IDE store item with the flag false.
	 * rebuildProject does the same after calling unstash.
	 */
	public void createProject() {
		AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.addObject((Object) "project", treeItem, false);
	}
	public void rebuildProject() {
		AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.unstash();
		cmdInterface.addObject((Object) "project", treeItem, false);
	}

	/**
	 * This method and the three after it each wrap the one name in a one-element array and pass it
	 * with the store item and false. They differ only in the panel call: extractFile adds,
	 * importFile removes, exportFile locks and validateFile unlocks.
	 */
	public void extractFile(String fileName) {
		AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.addObjects(new Object[] {fileName}, treeItem, false);
	}
	public void importFile(String fileName) {
		AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.removeObjects(new Object[] {fileName}, treeItem, false);
	}
	public void exportFile(String fileName) {
		AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.lockObjects(new Object[] {fileName}, treeItem, false);
	}
	public void validateFile(String fileName) {
		AbstractCodeElement treeItem = SdeApplication.getInstance().getIdeController().getContext().getStore();

		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.unlockObjects(new Object[] {fileName}, treeItem, false);
	}

	/** Whether the teamwork panel holds the open model locked; false while no model is open. */
	public boolean isLocked() {
		return canCopy();
	}

	/**
	 * Removes the model classes the DELETE_MODEL_CLASSES request names, one a field by its qualified
	 * name, each by the workbench's delete of a model element (asked where the options want it).
	 */
	public void deleteModelClasses(String data) {
		v.workbench.WorkbenchActions actions = v.workbench.WorkbenchStarter.getActions();
		StringBuffer buff = new StringBuffer(data);
		// The same buffer is handed to nextToken on each pass, and a null token ends the loop.
		for (String name = app.command.args.FieldCodec.nextToken(buff); name != null; name = app.command.args.FieldCodec.nextToken(buff)) {
			app.model.ModelElement3 element = model.convert.ModelUtils.findElement(actions.getProject().getRepository(), new String[] {"Class"}, name);
			// Names with no matching Class element are skipped without error.
			if (element != null)
				actions.deleteModelElement(element);
		}
	}

	/** Opens the teamwork client, as the IDE menus' Open Teamwork Client does (stop). */
	public void openTeamworkClient(String project) {
		SdeApplication.getInstance().getUmlController().getPanel().stop();
	}

	/** A teamwork project is opened from the teamwork client: the same (the panel's open is Branch). */
	public void openTeamworkProject() {
		SdeApplication.getInstance().getUmlController().getPanel().stop();
	}

	// Commit, Update and Revert under the names the IDE menus call them by: revert, push and rebase
	public void commitTeamworkProject() {
		SdeApplication.getInstance().getUmlController().getPanel().revert();
	}

	public void updateTeamworkProject() {
		SdeApplication.getInstance().getUmlController().getPanel().push();
	}

	public void revertTeamworkProject() {
		SdeApplication.getInstance().getUmlController().getPanel().rebase();
	}

	/** Locks the files selected in the teamwork panel. */
	public void lockTeamworkElements() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		// Acts on the panel's current file selection rather than on a given name, unlike
		// exportFile and validateFile.
		cmdInterface.lockObjects(cmdInterface.getSelectedFiles(), SdeApplication.getInstance().getIdeController().getContext().getStore(), false);
	}

	public void unlockTeamworkElements() {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.unlockObjects(cmdInterface.getSelectedFiles(), SdeApplication.getInstance().getIdeController().getContext().getStore(), false);
	}

	/** The workbench's Teamwork, Visual History (the panel's showHistory is Update Code). */
	public void showTeamworkHistory() {
		v.workbench.WorkbenchStarter.getActions().run(ui.model.ActionRegistry.ID_E89);
	}

	/**
	 * Both run methods return at once. The work happens later on the Swing event thread, in
	 * UpdateCodeTask or ForceUpdateTask.
	 */
	public void runUpdateCode() {
		SwingUtilities.invokeLater(new UpdateCodeTask(this));
	}

	public void runForceUpdateCode() {
		SwingUtilities.invokeLater(new ForceUpdateTask(this));
	}
	public void setChangeTracking(boolean enable) {
		// Handlers receive the same event object on every call, carrying only the latest setting.
		changeFlag.setUpdating(enable);
		CommandService.getInstance().getRouter().dispatch(changeFlag);
	}

	public void loadFile(File file) {
		VersionControlBase cmdInterface = SdeApplication.getInstance().getUmlController().getPanel();
		cmdInterface.importFile(file);
	}

	/**
	 * Uses the name as the folder when it is a directory, and its parent otherwise, and strips the
	 * extension from the last path part. For example, '/a/b/Shop.model' gives folder '/a/b' and
	 * name 'Shop', while the directory '/a/b/shop' gives folder '/a/b/shop' and name 'shop'.
	 * Returns null when ProjectFileManager returns no file.
	 */
	public static String resolveModelPath(String name, boolean create) {
		File temp = new File(name);
		String folder;
		if (temp.isDirectory()) {
			folder = name;
		} else {
			folder = temp.getParent();
		}
		String fileName = baseName(name);
		Component component = null;
		// The parent component is looked up only when the application instance exists; otherwise
		// null is passed.
		SdeApplication app = SdeApplication.getInstance();
		if (app != null) {
			component = app.getComponent();
		}
		File file = ProjectFileManager.getInstance().findOrConvertProject(folder, fileName, component, create);
		if (file != null) {
			return file.getAbsolutePath();
		} else {
			return null;
		}
	}

	/**
	 * Uses the same folder and name rule as resolveModelPath, but calls importProject and returns
	 * its File as is, null included.
	 */
	public static File resolveModelFile(String name) {
		File temp = new File(name);
		String folder;
		if (temp.isDirectory()) {
			folder = name;
		} else {
			folder = temp.getParent();
		}
		String fileName = baseName(name);
		Component component = null;
		SdeApplication app = SdeApplication.getInstance();
		if (app != null) {
			component = app.getComponent();
		}
		return ProjectFileManager.getInstance().importProject(folder, fileName, component);
	}

	/**
	 * Cuts at the last dot of the final path part: 'x.tar.gz' gives 'x.tar', 'readme' stays
	 * 'readme', and '.hidden' gives the empty string.
	 */
	private static String baseName(final String path) {
		final File file = new File(path);
		final String fileName = file.getName();
		final int dotIndex = fileName.lastIndexOf('.');
		if (dotIndex == -1) {
			return fileName;
		}
		return fileName.substring(0, dotIndex);
	}
}
