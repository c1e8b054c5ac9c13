package app.category;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

import app.connector.DiagramContext;
import app.connector.Folder;
import app.connector.FolderItem;
import app.diagram.task.GenerateTask;
import app.diagram.task.PreviewIndexer;
import app.diagram.task.StencilGenerator;
import app.diagram.task.StencilJob;
import app.diagram.filter.SvgFilter;
import app.diagram.filter.SvgTreeFilter;
import app.diagram.io.StencilPackager;
import app.ui.TaskRunner;
import app.diagram.target.Project2;
import app.stencil.dialog.ImportDialog;
import app.tree5.FileUtils;
import app.util.Logger;

/*******************************************************************************
 * This class handles importing an SVG tree from a filesystem directory and
 * transforming it into a finished Stencil.
*******************************************************************************/
public class StencilImporter {
	/**
	 * Holds the project only until clearFolder() runs, which sets it to null; calls that need the
	 * project after that point fail.
	 */
	private DiagramContext project = null;
	/**
	 * Working folder whose subfolders become categories; clearFolder() deletes files and empty
	 * directories inside it.
	 */
	private File folder = null;
	private ShapeLibrary tree = null;
	private Dimension iconSize = new Dimension(32, 32);

	/**
	 * Folder passed in should be used by the StencilImporter as temporary
	 * space for processing.
	 */
	public StencilImporter(DiagramContext project, File folder) {
		this.project = project;
		this.folder = folder;
		// Loading happens in the constructor, so getTree() is set once construction returns, even
		// for an empty folder.
		loadTree();
	}
	
	
	/**
	 * Calls doImport() and returns the results.
	 */
	public boolean performImport() {
		return doImport();
	}
	
	/**
	 * Returns the shape library.
	 */
	public ShapeLibrary getTree() {
		return tree;
	}
	

	/*************************************************************************************
	*
	* private methods
	*
	************************************************************************************/
	/**
	 * Reads the category folders and loads their shapes into the shape library.
	 */
	private void loadTree() {
		File[] categoryFolders = folder.listFiles(new SvgTreeFilter());
		// A missing, unreadable or empty folder gives an empty library rather than a null tree, so
		// the dialog can still be built.
		if (categoryFolders == null || categoryFolders.length < 1) {
			tree = new ShapeLibrary();
			return;
		}
		
		// get a list of preexisting stencils
		Stencil[] stencils = buildStencilList();
		
		// now read in the svgs
		ShapeCategory[] categories = new ShapeCategory[categoryFolders.length];
		// The categories array is handed over empty and filled in by the task; the library is
		// built from it only after the runner returns.
		LoadShapesTask task = new LoadShapesTask(categories, categoryFolders, iconSize);
		GenerateTask generator = new GenerateTask(task);
		TaskRunner.run(project.getComponent(), generator);
		tree = new ShapeLibrary(categories, stencils);
	}
	
	
	private Stencil[] buildStencilList() {
		Vector stencils = new Vector();
		Folder[] allFolders = project.getRootFolders();
		FolderItem stencil = null;
		Folder folder = null;
		
		// Walking backwards and inserting each item at index 0 keeps the stencils in the same
		// order as the folders and their items.
		for (int t = allFolders.length-1; t >= 0; t--) {
			folder = allFolders[t];
			FolderItem[] all = folder.toArray();  				
			for (int v = all.length-1; v >= 0; v--) {
				stencils.add(0, new Stencil(all[v]));
			}
		}
		
		Stencil[] allStencils = new Stencil[stencils.size()];
		stencils.toArray(allStencils);
		return allStencils;
	}
	
	
	/**
	 * Adds a shape with the given name and the optional description to the tree.
	 */
	public Stencil addStencil(String name, String description, boolean select) {
		// Name and description come straight from input dialogs and may be null when the user
		// cancels.
		Stencil shape = new Stencil(name, description);
		
		tree.addShape(shape);
		if (select) tree.setSelectedShape(shape);
		return shape;
	}
	

	/**
	 * Deletes the files of categories that are not kept and removes
	 * empty directories from the working folder.
	 */
	public void clearFolder() { 
		// Clears the project reference first, so the importer cannot run doImport() again after
		// cleanup.
		project = null;
		deleteUnusedFiles(tree.getCategories());
		File[] rootFill = folder.listFiles();
		if (rootFill == null) return;
		
		// Each top-level entry is checked on its own; the working folder itself is never deleted
		// here.
		for (int t = rootFill.length-1; t >= 0; t--) {
			deleteEmptyDirs(rootFill[t]);
		}
	}
	
	
	/**
	 * Deletes the files in the folder of every category that is not
	 * marked to be kept.
	 */
	private void deleteUnusedFiles(ShapeCategory[] cats) {
		if (cats == null) return;
		
		for (int t = cats.length-1; t >= 0; t--) {
			// Categories marked Keep are skipped, so their files survive; only plain files are
			// deleted, never subfolders.
			if (cats[t].isVisible()) continue;
			File[] catFiles = cats[t].getFolder().listFiles();
			if (catFiles == null) continue;
			
			for (int v = catFiles.length-1; v >= 0; v--) {
				if (catFiles[v].isFile()) catFiles[v].delete();
			}
		}
	}
	
	private void deleteEmptyDirs(File node) {
		if (node == null) return;
		if (!node.isDirectory()) return;
		
		File[] kids = node.listFiles();
		// Removes a directory only if it is empty when first listed; a parent emptied by its
		// children's removal stays until the next call.
		if (kids == null || kids.length < 1) {
			node.delete();
			return;
		}
		
		for (int t = kids.length-1; t >= 0; t--) {
			deleteEmptyDirs(kids[t]);
		}
	}
	
	
	/**
	 * The tree attribute contains the cataloged svg files.
	 * The selected directory contains the result of edits.
	 * This method will export the entire thing.
	 *
	 * If no images were imported; delete all files in folder.
	 */
	private boolean doImport() {
		File topFolder = null;
		try {
			// Every return before the try block ends gives false; a caught exception also gives
			// false.
			if (tree == null) return false; 	// do nothing
				
			Stencil selectedShape = tree.getSelected();
			if (selectedShape == null) {
				clearFolder();
				return false;
			}        
			if (tree.hasItems() == false) {
				clearFolder();
				return false;
			}        
	
			// Defaults that may be set in the following if.

			Project2 defaultStencil = null;
			FolderItem convertibleItem = null;
			File convertibleFile = null;
						
			boolean mustRenameStencil = false;
			// A shape with no folder item is new, so a stencil and a target file are created for
			// it under MyShapes in the workspace project.
			if (selectedShape.getFolderItem() == null) {
					// Create defaultStencil
					mustRenameStencil = true;
					defaultStencil = new Project2(project.getStencilDirectory());
					defaultStencil.setName(selectedShape.getName());
					defaultStencil.setType(selectedShape.getType());
					
					// Create convertibleFile
					int counter = 0;
					String path = project.getWorkspace().getDirectory().getAbsolutePath() + "/" 
								  + project.getWorkspace().getProjectName() + "/MyShapes/";
					String name = defaultStencil.getName3();
					convertibleFile = new File(path + defaultStencil.getName3() + ".vpt");
					// Appends (0), (1) and so on until the file name is free, e.g. "Arrows.vpt"
					// exists, so "Arrows(0).vpt" is tried next.
					while (convertibleFile.exists()) {
						// The suffix is added to the base name each time rather than to the last
						// attempt, so names never grow into "(0)(1)".
						defaultStencil.setName(name + "(" + counter + ")");
						convertibleFile = new File(path + defaultStencil.getName3() + ".vpt");
						counter++;
					}
			}
			else {
				// Previous stencil is edited from here on
				defaultStencil = selectedShape.getFolderItem().getSource();
				convertibleItem = selectedShape.getFolderItem();
				convertibleFile = selectedShape.getFolderItem().getSource().getFile(); 					
			}
			if (defaultStencil == null) return false;
			
			Component componentOwner = project.getComponent();          
			ShapeCategory[] rootCategories = tree.getCategories();
			Vector allCategories = new Vector();
			
			for (int t = rootCategories.length-1; t >= 0; t--) {
				collectCategories(rootCategories[t], allCategories);
			}
			
			ShapeCategory[] convertibleCategories  = new ShapeCategory[allCategories.size()];
			allCategories.toArray(convertibleCategories);
			
			Vector updater = new Vector();
					
			// A new, uniquely named scratch folder in the system temp folder.
			topFolder = FileUtils.createTempDirectory("tempCats");
			File currentFolder = null;
			int iterations = 0;
			
			for (int t = convertibleCategories.length-1; t >= 0; t--) {
					// ***** If adding a new stencil, the first entity is the folder that will become the name of the stencil.  ***** //						
					if (mustRenameStencil && t == 0 && !convertibleCategories[t].isNameChanged()) convertibleCategories[t].setName(defaultStencil.getName3());

					currentFolder = new File(topFolder.getAbsolutePath() + "/" + convertibleCategories[t].getName());
					iterations = 0;
					// Categories with the same name get numbered folders, so they do not overwrite
					// each other in the scratch folder.
					while (currentFolder.exists()) {
						currentFolder = new File(topFolder.getAbsolutePath() + "/" + convertibleCategories[t].getName() + "(" + iterations + ")");
						iterations++;
					}
					currentFolder.delete();
					currentFolder.mkdir();
	
					// Disabled categories still get an empty folder, but no jobs are queued for
					// them.
					if (convertibleCategories[t].isEnabled()) {
							app.diagram.target.Folder cat = exportCategory(convertibleCategories[t], currentFolder, updater, defaultStencil);
							queueEntry(cat, defaultStencil, updater);
					}
			}
			StencilJob[] convertJobs = new StencilJob[updater.size()];
			updater.toArray(convertJobs);
			// Jobs were inserted at index 0 and GenerateTask runs them from the end, so each
			// category runs generation, then preview indexing, then add-to-diagram.
			TaskRunner.run(componentOwner, new GenerateTask(convertJobs));
			
			// Packaging has to wait until the generate jobs have finished writing into the scratch
			// folders.
			StencilPackager.exportStencil(project.getStencilDirectory(), defaultStencil, convertibleFile, componentOwner);
	
			// ********************** Fancy stuff to show the new file ********************** //
			project.refresh();
			if (mustRenameStencil) {
				String trgName = "MyShapes." + defaultStencil.getName3();
				FolderItem item = project.findItem(trgName);
				project.selectItem(item);
			}
			else {
				// If the item is still in the project, reloading is enough; otherwise it is found
				// again by its qualified name and selected.
				if (project.containsItem(convertibleItem)) {
					project.reload();
				}
				else {
					convertibleItem = project.findItem(convertibleItem.getQualifiedName());
					project.selectItem(convertibleItem);				
				}
			}
	
			// ********************** Cleanup ********************** //
			deleteRecursively(topFolder);
			// The working folder is cleared only on success; the scratch folder is also removed if
			// an exception occurs.
			clearFolder();
		} catch (Exception ext) {
			Logger.error(ext);
			if (topFolder != null) deleteRecursively(topFolder);
			return false;
		}
		
		return true;
	}
	

	private void deleteRecursively(File path) {
		if (path.isDirectory()) {
			File[] kids = path.listFiles();
			for (int t = kids.length-1; t >= 0; t--) {
				deleteRecursively(kids[t]);
			}
		}
		path.delete();
	}
	
	/**
	 * Queues two jobs for this category and returns the folder that the add-to-diagram job will
	 * use.
	 */
	private app.diagram.target.Folder exportCategory(ShapeCategory tree, File folder, Vector tasks, 
									   Project2 defaultStencil) {
		File[] shapes = tree.getFolder().listFiles(new SvgFilter(false));
		tasks.add(0, new StencilGenerator(project.getStencilDirectory(), shapes, folder.getAbsolutePath(), false));
		tasks.add(0, new PreviewIndexer(project.getStencilDirectory(), folder));
		return new app.diagram.target.Folder(project.getStencilDirectory(), folder);
	}
	
	private void queueEntry(app.diagram.target.Folder cat, Project2 defaultStencil, Vector tasks) {
		tasks.add(0, new AddCategoryToDiagramTask(cat, defaultStencil));
	}
	

	
	/**
	 * Adds the category and its subcategories into tempVec.
	 * Only categories that have icons are included.
	 */
	private void collectCategories(ShapeCategory cat, Vector tempVec) {
		if (cat == null) return;

		// Categories without icons are left out, but their subcategories are still searched.
		if (cat.getIcons() != null) tempVec.add(0, cat);
		ShapeCategory[] subs = cat.getSubCategories();
		
		if (subs == null) return;
		for (int x = subs.length-1; x >= 0; x--) {
			collectCategories(subs[x], tempVec);
		}
	}
	
	
	
	/********************************************************************************
	 *
	 * UI Methods
	 *
	 *******************************************************************************/
	/**
	 * Convenience method for firing up the import dialog.
	 */
	public void showImportDialog() {
		ImportDialog importer = null;
		Component container = project.getComponent(); 

		// The dialog is modal, so it is owned by the nearest Frame, or else the nearest Dialog;
		// with neither nothing is shown.
		Container fr = SwingUtilities.getAncestorOfClass(Frame.class, container);
		if (fr != null) {
			importer = new ImportDialog(this, (Frame) fr);
		}
		else {
			Container dl = SwingUtilities.getAncestorOfClass(Dialog.class, container);
			if (dl == null) return;
			importer = new ImportDialog(this, (Dialog) dl); 
		}
		importer.show();
	}
}
