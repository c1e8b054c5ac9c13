package app.connector;

import java.awt.Component;

import app.filter.ItemFilter;
import app.project.Project2;

/**
 * The host of the shape libraries: the application that holds the stencil folders of a project,
 * shows them in its window and is handed to the stencil toolbar, search panel, importers and
 * caches that work on its behalf. The host program hands it in.
 */
public interface DiagramContext {

	/** The view that shows the stencil folders. */
	GalleryView getView();

	/** Directory of the open project; shape instances and their class path are kept below it. */
	String getProjectPath();

	/** Directory of the application, where generated previews are saved. */
	String getAppPath();

	/** Whether previews are generated in the background. */
	boolean isAsync();

	/** The window component that owns dialogs and progress. */
	Component getComponent();

	/** Package name that generated shape classes are written in. */
	String getPackageName();

	/** Directory of the installed stencils. */
	String getStencilDirectory();

	/** The workspace project that holds the user's own shapes. */
	Project2 getWorkspace();

	/** Directory of the shape library that imported files are converted into. */
	String getLibraryPath();

	/** Draws the open diagram again, after the stencils it shows changed. */
	void updateDiagram();

	/** Selects in the host the shapes that the gallery's chosen nodes stand for. */
	void setSelectedNodes(Node2[] nodes);

	/** Reads the stencil folders again from disk. */
	void refresh();

	/** Shows the loaded stencil folders again without reading them. */
	void reload();

	Folder[] getRootFolders();

	FolderItem findItem(String qualifiedName);

	FolderItem findItem(ItemFilter filter);

	boolean containsItem(FolderItem item);

	void selectItem(FolderItem item);

	void search(String text);

	void showSettings();

	void importCategory();

	void importTemplate();

	void openComposer();

	/** The stencil category folders that can be added to the open stencil. */
	app.diagram.target.Folder[] getFolders();

	/** Adds the category folder to the open stencil. */
	void addCategory(app.diagram.target.Folder category);

	/** The stencil projects that can be used as templates. */
	app.diagram.target.Project2[] getProjects();

	/** Opens the stencil project as the template being edited. */
	void setTemplate(app.diagram.target.Project2 template);

	/** Adds the stencil project's categories to the template being edited. */
	void addTemplate(app.diagram.target.Project2 template);
}
