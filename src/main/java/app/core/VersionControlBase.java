package app.core;

import app.codesync.AbstractCodeElement;
import app.model.ModelElement3;
import app.project.Project2;
import app.toolbar4.ToolbarItem;
import java.awt.Component;
import java.io.File;

/**
 * Abstract set of version-control operations: connect, add, remove, lock, sync and branch actions
 * on code elements, files and paths.
 */
public abstract class VersionControlBase {

	public abstract void connect();

	public abstract void disconnect();

	public abstract void refresh();

	public abstract void addItem(AbstractCodeElement item);

	public abstract void addItemWithComment(AbstractCodeElement item, String comment);

	public abstract void addItemAs(String name, AbstractCodeElement item);

	/**
	 * Same as addItemAs, but attaches a comment to the addition.
	 */
	public abstract void addItemAsWithComment(String name,
			AbstractCodeElement item, String comment);

	/**
	 * Check if the repository and location have some changes to be
	 * committed/checked in
	 * 
	 * @return
	 */
	public abstract boolean hasChanges();

	public abstract void synchronize();

	public abstract String getUser();

	public abstract void setUser(String user);
	
	/**
	 * Adds the given source files under the given store element.
	 */
	public abstract void addSourceFiles(AbstractCodeElement store, SourceFile[] files);

	public abstract void showHistory();

	public abstract void setController(IdeBridge ctrl);
	
	public abstract IdeBridge getController();
	
	public abstract void removeSourceFiles(AbstractCodeElement store, SourceFile[] files);
	
	public abstract Component getPanel();
	
	public abstract boolean isBusy();
	
	public abstract void setAutoCommit(boolean state);
	
	public abstract boolean isAutoCommit();

	public abstract void reset();

	/**
	 * The plain forms pass commitOnly as false; call the Ex form directly to set it.
	 */
	public void addObject(Object file, AbstractCodeElement store, boolean override) {
		addObjectEx(file, store, override, false);
	}

	public void addObjects(Object[] files, AbstractCodeElement store, boolean override) {
		addObjectsEx(files, store, override, false);
	}

	public void removeObjects(Object[] files, AbstractCodeElement store, boolean override) {
		removeObjectsEx(files, store, override, false);
	}

	/**
	 * The override and commitOnly flags are passed on unchanged; what they mean is up to the
	 * implementation.
	 */
	public abstract void addObjectEx(Object object, AbstractCodeElement store, boolean override, boolean commitOnly);

	public abstract void addObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly);

	public abstract void removeObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly);

	public abstract void lockObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly);

	public abstract void unlockObjectsEx(Object[] objects, AbstractCodeElement store, boolean override, boolean commitOnly);

	public void lockObjects(Object[] objects, AbstractCodeElement store, boolean override) {
		lockObjectsEx(objects, store, override, false);
	}

	public void unlockObjects(Object[] objects, AbstractCodeElement store, boolean override) {
		unlockObjectsEx(objects, store, override, false);
	}

	public abstract void addObjectsTo(Object[] objects, AbstractCodeElement store);

	public abstract void addObjectTo(Object object, AbstractCodeElement store);
	
	public abstract void addPaths(Object[] paths);
	
	public abstract void removePaths(Object[] paths);
	
	public abstract void lockPaths(Object[] paths);

	public abstract void removeItem(AbstractCodeElement store);

	public abstract void shutdown();

	public abstract ComponentProvider getComponents();

	public abstract Project2 getTreeModel();
	
	public abstract boolean canRemove(String path, AbstractCodeElement store);

	/**
	 * The boolean result reports whether the add was accepted.
	 */
	public abstract boolean tryAdd(String path, AbstractCodeElement store, boolean forced);

	/**
	 * The boolean result reports whether the removal was accepted.
	 */
	public abstract boolean tryRemoveWithComment(String path, AbstractCodeElement store, String comment); 

	public abstract void lockItem(AbstractCodeElement store);

	public abstract void setBranch(String branch);

	public abstract void flush();

	public abstract void setTag(String tag);

	public abstract void deleteRevision(String revision);

	public abstract void setFiles(String[] files);

	public abstract String[] getSelectedFiles();
	
	public abstract boolean isTracked(String file);	
	
	public abstract String getRevision();	
	
	public abstract ToolbarItem getDiff(ModelElement3[] files);

	public abstract void stop();
	
	public abstract boolean isLocked();
	
	public abstract boolean isRemote();
	
	public abstract boolean isReadOnly();
	
	public abstract boolean isReady();
	
	public abstract boolean isOnline();
	
	public abstract boolean isDirty();
	
	public abstract void open();
	
	public abstract void revert();
	
	public abstract void merge();
	
	public abstract void rebase();
	
	public abstract void pull();
	
	public abstract void push();
	
	public abstract void fetch();

	public abstract void importFile(File target);
	
	public abstract void stash();
	
	public abstract void unstash();	
	
	public abstract void prune();
	
	public abstract void compact();
	

	/** Generates the code of the project's classes into the IDE project. */
	public abstract void generateCode();

	/** Reverses the IDE's classes into the store; override replaces classes already there. */
	public abstract void importClasses(com.intellij.psi.PsiClass[] classes, AbstractCodeElement store, boolean override);

	/** The Teamwork operations of the IDE's team menu, each beside the check that enables it. */
	public abstract void commit();

	public abstract boolean canCommit();

	public abstract void update();

	public abstract void updateCode();

	public abstract void branch();

	public abstract boolean canBranch();

	public abstract void tag();

	public abstract boolean canTag();

	public abstract void switchBranch();

	public abstract boolean canSwitch();

	public abstract boolean canMerge();

	public abstract boolean canRevert();

	public abstract void openTeamworkClient();

	/** The paths of the project files open now, or null. */
	public abstract String[] getOpenProjectPaths();

	/** Whether the path is left out of synchronisation; a path that is not tracked is. */
	public boolean isExcluded(String path) {
		return !isTracked(path);
	}

	/** Checks the project in to the server: the commit under the name the IDE's actions call it. */
	public void checkIn() {
		commit();
	}

	/** Opens the team client, under the name the IDE's actions call it. */
	public void openClient() {
		openTeamworkClient();
	}

	/** Writes the client's state of the project into the project file at the path before it is exported. */
	public abstract void exportProject(String projectFile);

	/** The context of the project under version control: its tree model's project and repository; null without one. */
	public app.context.ModelContext getModelContext() {
		Project2 project = getTreeModel();
		return project == null ? null : new app.context.ModelContext(project, project.getModelContext());
	}

	/** Whether the client is connected to the server: online. */
	public boolean isConnected() {
		return isOnline();
	}
}
