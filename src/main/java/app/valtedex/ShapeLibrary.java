/*
 * Keeps the library's items and the current selection, and stores them as a project archive with
 * one XML entry. Toolbar actions, the Delete key and drops call into it, and each edit and each
 * successful load ends with the panel's refresh rebuilding the grid. Loading swaps the panel to
 * its loading view and back, either on the calling thread or on a LibraryLoadThread, while the
 * grid pushes its selection in through setSelected.
 */
package app.valtedex;

import java.io.File;
import java.util.Iterator;

import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.persistence.TempImageStore;
import app.util.Preferences;
import app.shapes.ShapeList;
import app.startpage.AltaLix;
import app.stencil.dialog2.DeleteDialog;
import app.util.Logger;

/** 
 * Holds the library of shapes and handles saving and
 * loading it. See ShapeLibraryPanel.java for the main UI entry
 */
public class ShapeLibrary {
	
	private final static String LIBRARY_NAME = "ShapesLibrary";
	private final static String FILE_NAME = "shapes.xml";
	
	private final AltaLix store;
	private final ShapeLibraryPanel panel;
	private ShapeCollection shapes = new ShapeCollection();
	private ShapeItem selected = null;
	private LibraryLoadThread loader;

	public ShapeLibrary(AltaLix store, ShapeLibraryPanel panel) {
		this.store = store;
		this.panel = panel;
	}
	
	/* User commands */
	
	public void addShape(ShapeList shape) {
		ShapeItem item = new ShapeItem(shape);
		this.shapes.addItem(item);
		this.panel.refresh();
	}
	
	public void deleteSelected() {
		if(this.selected != null) {
			int confirm = DeleteDialog.confirmDelete(store,"");
			// Only a dialog result of 0 deletes; any other result changes nothing.
			if(confirm == 0) {
				// selected is nulled only if the item was really removed; the grid refreshes
				// either way.
				if(this.shapes.removeItem(this.selected)) {
					this.selected = null;
				}
				panel.refresh();
			}
		}
	}
	
	public void loadDefault() {
		String defaultPath = Preferences.getInstance().get("library");
		saveTo(defaultPath);
	}
	
	public void reload() {
		reloadLibrary(false);
	}
	
	/* Reloads the library from the preferred path, optionally on a background thread */
	public void reloadLibrary(boolean background) {
		String defaultPath = Preferences.getInstance().get("library");
		// clear runs first, putting the shape grid back before loadFrom swaps in the loading view.
		clear();
		if(background) {
			loadInBackground(defaultPath);		
		} else {
			loadFrom(defaultPath);
		}
	}
	
	public void clear() {
		if(loader != null) {
			loader = null;
		}
		panel.showShapes();
	}
	
	/* I/O */
	
	public boolean saveTo(String path) {
		ProjectFile projFile = new ProjectFile();
		
		PersistenceNode tree = projFile.createProject(LIBRARY_NAME, true);
		TempImageStore tempImages = new TempImageStore(projFile.getTempFiles());
		// Each item adds itself as a child of the project tree, with its images gathered in the
		// temporary store before the XML is written.
		for(Iterator it = this.shapes.iterator(); it.hasNext();) {
			ShapeItem item = (ShapeItem)it.next();
			item.load (tree, tempImages);
		}
		// On any exception the archive is closed and false is returned; loadDefault ignores this
		// result.
		try {
			projFile.writeXml(FILE_NAME);
			projFile.saveArchive(path);
		} catch (Exception e) {
			Logger.error(e);
			projFile.close();
			return false;
		}
		projFile.close();
		
		return true;
	}
	
	public boolean loadFrom(String path) {
		File file = new File(path);
		// A missing file returns false before the loading view appears and leaves the items as
		// they were.
		if(!file.exists()) {
			Logger.warn("shape lib file not exist");
			return false;
		}
		this.panel.showLoading();
		
		ProjectFile projFile = new ProjectFile();
		
		try {
			projFile.openArchive(path);
			
			PersistenceNode tree = projFile.readXml(FILE_NAME);
			TempImageStore tempImages = new TempImageStore(projFile.getTempFiles());
			// Items are cleared only after the archive and its XML have opened, so a failed open
			// keeps the old list, while a failure mid-loop leaves a partial list without a
			// refresh.
			this.shapes.clear();
			for(Iterator it = tree.getChildren(); it.hasNext();) {
				PersistenceNode child = (PersistenceNode)it.next();
				ShapeItem item = new ShapeItem();
				item.save(child, tempImages);
				this.shapes.addItem(item);
			}
		} catch (Exception e) {
			Logger.error(e);
			this.panel.showShapes();
			projFile.close();
			return false;
		}
		this.panel.refresh();
		this.panel.showShapes();
		projFile.close();
		
		return true;
	}
	
	public void loadInBackground(String path) {
		this.loader = new LibraryLoadThread(this, path);
		this.loader.start();
	}
	
	/* Attributes */
	
	public ShapeCollection getShapes() {
		return this.shapes;
	}
	
	public ShapeItem getSelected() {
		return this.selected;
	}
	
	public void setSelected(ShapeItem item) {
		this.selected = item;
	}
}
