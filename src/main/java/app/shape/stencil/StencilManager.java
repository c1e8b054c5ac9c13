/*
 * Keeps the list of galleries found as subdirectories of "<root>/default" and applies create,
 * rename, move and delete requests to galleries, categories and stencils, then saves whatever was
 * affected. The root is set through setRootDir, either directly or via loadGenericStencil, and
 * loadRoot then fills the gallery list. Selection paths are four-element arrays of gallery list,
 * gallery, category and stencil, built by getSelectionPath and findPath and also encoded as
 * "folder,category,file" strings. Most changes end with a listener notification.
 */
package app.shape.stencil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.config.Settings;
import app.connector.DiagramContext;
import app.connector.FolderItem;
import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.diagram.task.SvgLoader;
import app.persistence.ProjectFile;
import app.stencil.frame.AltaLix;
import app.shapes.ShapeList;
import app.util.FileUtil2;
import app.util.Preferences;
import app.document.Document2;
import app.util.ListUtils;
import app.util.Logger;
import svg.paint.ExecResult;
import v.settings.ApplicationOptions;

/**
 * Manages the stencil folders below the shape root directory and
 * notifies the registered listeners about changes.
 */
public class StencilManager {
	
	/**
	 * Gallery objects in load order; getSelectionPath and findPath put this list itself at index 0
	 * of each path.
	 */
	private List           	  folders        = new ArrayList();
	private String            rootDir        = null;
	/**
	 * Palette given to every document built here before shapes are placed in it.
	 */
	private ApplicationOptions   palette;
	/**
	 * Resolves a category folder to its folder item in findSelectionPathFor; while it is null that
	 * lookup returns null.
	 */
	private DiagramContext       genericShapeManager;
	private boolean           loaded         = false;
	private static final String  genericStencilKey = "GenericShapeStencil";
	private static final String  shapeDirKey       = "ShapeDir";
	private List              listeners;
	
	public List getFolders() {
		return this.folders;
	}

	
	public StencilManager( ApplicationOptions aPalette ) {
		palette = aPalette;
	}

	public String getRootDir() {
		return this.rootDir;
	}

	/**
	 * A non-null directory also becomes the base for ExecResult and the SVG schema folder; null
	 * only clears rootDir.
	 */
	public void setRootDir(String aDir) {
		this.rootDir = aDir;
		
		if (aDir != null) {
			File base = new File(rootDir);
			ExecResult.prepare(base);
			SvgLoader.setSvgSchemaFolder(base);
		}
	}
	
	public boolean isLoaded() {
		return loaded;
	}

	public boolean hasFolders() {
		return folders != null && folders.size() > 0;
	}

	/**
	 * Saves every gallery and notifies listeners before emptying the list, so that loadRoot can
	 * start afresh.
	 */
	public void unloadAll() {
		unloadFolders();
		folders.clear();
		loaded = false;
	}

	public void unloadFolders()   {
		if (folders == null) return;
		int size = folders.size();
		
		for (int i = 0; i < size; i++) {
			Gallery   folder   = (Gallery) folders.get(i);
			folder.saveAll();
		}
		notifyChanged();
	}


	public boolean loadRoot() {
		return loadFromDirectory(rootDir);
	}

	/**
	 * Adds a Gallery for each subdirectory of aDir/default. The list is appended to and not
	 * cleared, so a second call adds each gallery again. A missing directory lists as null and
	 * leaves no galleries, yet still counts as loaded. Listeners hear of the load before loaded
	 * turns true.
	 */
	public boolean loadFromDirectory( String aDir ) {
		if (aDir == null) {
			Logger.error("no Root Dir Path , not load , assume \"VP Suite 3.0\\shapes\\default\" ");
			return false;
		}

		List          list  = folders;
		File dir   = new File(aDir ,  "default");
		File[]   files = dir.listFiles( new DirectoryFilter(this) );

		if (files != null) {
			int size   = files.length;
			for (int i = 0; i < size; i++) {
				File  folder = files[i];
				list.add( new Gallery(folder));

			}
		}
		notifyLoaded();
		loaded = true;
		return true;
	}


	public boolean saveStencil( Stencil2 aStencil , Document2 aDocument ) {
		return saveStencilUpdate(aStencil, aDocument , true);
	}


	/**
	 * A document without shapes counts as success and saves nothing. Otherwise the stencil saves
	 * itself, and with aUpdate its whole category is saved as well. Listeners are told only when
	 * the stencil save succeeded.
	 */
	private boolean saveStencilUpdate( Stencil2 aStencil , Document2 aDocument, boolean aUpdate) {
		if (!aDocument.getDiagramModel().hasShapes()) {
			Logger.log("saveStencil , no shape , not update ");
			return true;
		}

		if (aStencil.save(aDocument)) {

			boolean success = true;
			if (aUpdate) {
				Stencil stencil = aStencil.getCategory();
				Category category  = stencil.getCategory();

				success = category.saveAll();
			}

			notifySaved();
			return success;
		}
		else {
			return false;
		}
	}

	/**
	 * Creates a new empty stencil in the given category.
	 */
	public Stencil2 findSelectionPath(Stencil aTree) {
		return getStencilWithDrawing(aTree , (ShapeList) null);
	}

	public Stencil2 getStencilWithDrawing(Stencil aStencil , ShapeList aDrawing) {
		return updateStencilFromDrawing(aStencil , aDrawing , true);
	}
	/**
	 * Creates a new entry in aStencil and saves the drawing into it only when the drawing has
	 * shapes. The save result is ignored, the new entry is returned, and listeners are notified in
	 * every case past the null check.
	 */
	public Stencil2 updateStencilFromDrawing(Stencil aStencil , ShapeList aDrawing , boolean aUpdate) {
		if (aStencil == null) return null;

		Stencil2 stencil = aStencil.newEntry();
		if (stencil != null && aDrawing != null && aDrawing.size() > 0) {
			Document2 doc = new AltaLix().getDocument();
			doc.setPalette(palette);

			ListUtils.translate(aDrawing.getChildren() , 0 , 0);
			doc.setShapeList(aDrawing);

			saveStencilUpdate(stencil, doc , aUpdate);
		}
		notifySaved();
		return stencil;
	}


	public Stencil2 getStencilFromDiagram( Stencil aStencil , Document2 diagram) {
		if (aStencil == null) return null;

		if (diagram == null) return null;

		Stencil2 stencil = aStencil.newEntry();
		if (stencil != null) {
			Document2 document = new AltaLix().getDocument();
			document.setPalette(palette);
			document.copyFrom(diagram);

			saveStencil(stencil, document);
		}
		notifySaved();
		return stencil;
	}

	/**
	 * Removes every listed stencil from its category and collects the categories in a set, so each
	 * is saved once even when several stencils share it.
	 */
	public void updateStencils( List aList ) {
		Set categoriesToUpdate = new HashSet();
		int size = aList.size();
		for (int i = 0; i < size; i++) {
			Stencil2      stencil  = (Stencil2) aList.get(i);
			Stencil diagramStencil    = stencil.getCategory();
			diagramStencil.removeEntry(stencil);
			categoriesToUpdate.add(  diagramStencil.getCategory());
		}
		
		Iterator iterator = categoriesToUpdate.iterator();
		while (iterator.hasNext()) {
			Category dt = (Category) iterator.next();
			dt.saveAll();
		}
		notifySaved();
	}

	public boolean renameStencil( Stencil2 aStencil , String aNewName) {
		if (aStencil.rename(aNewName) == false) {
			return false;
		}
		Stencil parentStencil = aStencil.getCategory(); 
		boolean success = parentStencil.getCategory().saveAll();
		notifySaved();
		return success;
	}
	
	/**
	 * Removes aStencil from its category; the category is saved and listeners notified only when
	 * the removal succeeded.
	 */
	public boolean findCategoryFor(Stencil aStencil) {
		if (aStencil == null) {
			return false;
		}
		
		Category s = aStencil.getCategory();
		
		boolean success = s.removeEntry(aStencil); 

		if (success) {
			success = s.saveAll();
			notifySaved();
		}
		return success;		
	}
	public boolean renameCategory(Stencil aStencil , String aNewName) {
		if (aStencil == null) {
			return false;
		}
		
		if (aStencil.rename(aNewName) == true) {
			boolean success = aStencil.getCategory().saveAll();
			notifySaved();
			return success;
		}
		else {
			return false;
		}
	}

	public Stencil popCategory(Category aDiagramType) {
		return popCategoryOpt(aDiagramType , true);
	}
	/**
	 * Creates a new entry in the category, which is exported only with aSave and a created entry.
	 * Listeners are notified even when creation fails.
	 */
	public Stencil popCategoryOpt(Category aDiagramType , boolean aSave ) {
		if (aDiagramType == null ) {
			return null;
		}
		Stencil aStencil = aDiagramType.createEntry();
	
		if ( aSave && aStencil != null) {
			aDiagramType.export();
		}
		notifySaved();
		return aStencil;
	}


	public boolean renameDiagramType(Category aDiagramType , String aNewName) {
		if (aDiagramType == null) {
			return false;
		}
		if (aDiagramType.rename(aNewName) == true) {
			aDiagramType.export();
			notifySaved();
			return true;
		}
		else 
			return false;	
	}

	public Category createDiagramType(Gallery aFolder , String aDocumentName ) {
		if (aFolder == null) {
			return null;
		}
		Category  aDiagramType  = aFolder.createCategory(aDocumentName);
		if (aDiagramType != null) {
			aDiagramType.saveAll();
			notifySaved();
			return aDiagramType;
		}
		return null;
	}


	/**
	 * Removes the category through its owning gallery when there is one, otherwise deletes it on
	 * its own; listeners are notified either way.
	 */
	public boolean removeDiagramType(Category aDiagramType) {

		boolean success = true ;

		Gallery parent = aDiagramType.getGallery();
		if (parent != null) {
			success = parent.removeCategory(aDiagramType);
		}
		else {
			success = aDiagramType.delete();			
		}
		notifySaved();
		return success;
	}

	public Gallery createFolder(String aDocumentName) {
		return findOrCreateFolder(aDocumentName , false);
	}

	/**
	 * Works on "<root>/default/<name>": with aEnsure false an existing directory is refused, and
	 * with aEnsure true it is reused. Either way a new Gallery is appended, even if the list
	 * already holds one for that directory.
	 */
	public Gallery findOrCreateFolder(String aDocumentName , boolean aEnsure) {

		File dir     = new File(rootDir, "default");
		File folder  = new File(dir , aDocumentName);
		if (folder.exists()) {
			if (aEnsure == false) {
				Logger.error("Folder exists , can not create : " + folder );
				return null;
			}
		}
		else {
			folder.mkdirs();
		}
		Gallery dt = new Gallery(folder);
		if (folders.add(dt)) {
			notifySaved();
			return dt;	
		}
		else {
		   return	null;	
		}
	}

	public boolean removeFolder( Gallery aFolder ) {
		if (aFolder == null) {
			return false;
		}
		// The gallery closes its contents before its list entry and its directory tree are
		// removed.
		aFolder.closeAll();
		folders.remove(aFolder);
		
		FileUtil2.delete(aFolder.getDirectory());
		
		notifySaved();
		return true;
	}
	
	/**
	 * Blank names are refused before they reach the gallery; listeners are notified even when the
	 * rename fails.
	 */
	public boolean renameFolder( Gallery aFolder , String aNewName) {
		if (aNewName == null || aNewName.trim().length() <= 0)
			return false;
		
		
		boolean success = aFolder.rename(aNewName);
		notifySaved();
		return success;
	}
	
	/**
	 * Rejects nulls and a move into the current category; after a successful move both the old and
	 * the new category are saved.
	 */
	public boolean moveCategory(Stencil aStencil , Category aStencilCategory ) {
		if (aStencil == null ) {
			return false;
		}
		if (aStencilCategory == null) {
			return false;
		}

		Category parent = aStencil.getCategory();
		if (parent == aStencilCategory) {
			Logger.log("moveCategoryToDiagramType , same parent ");
			return false;
		}

		Category category = aStencilCategory;
		boolean success = parent.moveEntryTo(aStencil, category);

		if (success) {
			parent.saveAll();
			category.saveAll();

			notifySaved();
		}	
		return success;
	}
	
	/**
	 * Moves the category into aFolder, passing its former gallery; listeners are notified only on
	 * success.
	 */
	public boolean moveDiagramType(Category category , Gallery aFolder) {
		Gallery parent = category.getGallery();
		if (parent == aFolder) {
			Logger.error("moveDiagramTypeToDiagramTypeFolder same parent");
			return false;
		}
		boolean  success = aFolder.moveCategory(category , parent);
		
		if (success) {
			notifySaved();
		}
		return success;
	}

	
	
	/**
	 * Reads the shape root from the settings file whose path is stored in preferences. If that
	 * file is absent, the application's shapes directory becomes the root. If opening throws
	 * FileNotFoundException, the error is logged and the root is left unchanged.
	 */
	public void loadGenericStencil()  {
		String stencilFilePathName = Preferences.getInstance().getPath("genericShapeStencil");
		File   file = new File(stencilFilePathName);
		if (!file.exists()) {
			Logger.error(" Generic Shape Stencil not load , lFilePath not exist :" + stencilFilePathName);
			String dir = Settings.getInstance().getShapesDir().getAbsolutePath();
			setRootDir(dir);
			return;
		}
		else {
			ProjectFile project = new ProjectFile();
			try {
				setRootDir(project.openFile(stencilFilePathName).getString(shapeDirKey));
			} 
			catch (FileNotFoundException e) {
				Logger.logException(e);
			}
		}
		
	}

	/**
	 * Counterpart of loadGenericStencil: it stores rootDir under the ShapeDir key of a new project
	 * and writes that project to the preferences path.
	 */
	public void saveGenericStencil()  {
		String   stencilFilePathName  = Preferences.getInstance().getPath("genericShapeStencil");
		ProjectFile  project  = new ProjectFile();
		
		
		project.createProject(genericStencilKey , false).set(shapeDirKey, rootDir);
		
		project.saveXmlFile(stencilFilePathName);
		project.close();
		
	}
	
	

	
	public void setGenericShapeManager(DiagramContext aGenericShapeManager) {
		this.genericShapeManager = aGenericShapeManager;
	}

	public DiagramContext getGenericShapeManager() {
		return this.genericShapeManager;
	}

	/**
	 * Builds the path from the stencil's own parents, with no search.
	 */
	public Object[] getSelectionPath( Stencil aStencil) {
		if (aStencil == null) return null;		
		
		Category category = aStencil.getCategory();
		Object[] path = new Object[]{folders , category.getGallery() , category ,aStencil};
		
		return path;
	}
	
	/**
	 * Asks the generic shape manager for the folder item holding aStencil, then resolves the
	 * item's folder name, the item's name and the stencil's file name through findPath. Without a
	 * generic shape manager or a matching item, the result is null.
	 */
	public Object[] findSelectionPathFor(Folder aStencil) {
		if (aStencil == null) {
			return null;
		}

		final Folder _category = aStencil; 
		
		FolderItem archive = null;
		if (genericShapeManager != null) {
			archive = genericShapeManager.findItem( new SelectionMatcher(this, _category ));
	
			if (archive == null) return null;
	 
			String filePathFromDirectory = archive.getFolder().getName();
			String categoryName = archive.getName();
	
			return findPath(filePathFromDirectory, categoryName, aStencil.getFileName());
		}
		else {
			Logger.error("_genericShapeManager == null");
			Logger.trace();
			return null;
		}

	}

	/**
	 * Encodes the same three names as a comma-separated string: folder "Basic", item "Flow" and
	 * file "box" give "Basic,Flow,box", which parseSelectionPath splits back apart.
	 */
	public static String buildSelectionPath(DiagramContext aGenericShapeManager , Folder aStencil) {
		if (aStencil == null) return null;
		Folder         category  = aStencil;
		FolderItem archive   = aGenericShapeManager.findItem( new CategoryMatcher(category) );

		if (archive == null) return null;
 
		String filePathFromDirectory = archive.getFolder().getName();
		String categoryName = archive.getName();
		
		String path = filePathFromDirectory + "," + categoryName;
		path = path + "," + category.getFileName();
		return path;
	}

	/**
	 * Resolves a comma separated path of folder name, category name and
	 * stencil file name.
	 */
	public Object[] parseSelectionPath(String aSelectionPath) {
		// Names containing commas split into extra pieces. Fewer than three pieces are rejected,
		// and pieces past the third are ignored.
		final String[] splitted = aSelectionPath.split(",");
		if (splitted.length < 3) {
			Logger.error("split path legth < 3 , aGssSelectionPath " + aSelectionPath);
			return null;
		}
	    return findPath( splitted[0] , splitted[1] , splitted[2] );	
	}
	/**
	 * Matches exactly and case-sensitively at each level; the first stencil whose diagram file
	 * name matches wins, otherwise the result is null.
	 */
	public Object[] findPath(String aFolderName , String aCategoryName , String aStencilName) {

	    int  size1   = folders.size();
	    for (int i = 0; i < size1; i++) {
	        Gallery    vDiagramTypeFolder  = (Gallery) folders.get(i);
	        if (vDiagramTypeFolder.getName().equals(aFolderName)) {
	           List  diaGramTypes = vDiagramTypeFolder.getCategories();
	           int  size2 = diaGramTypes.size();
	           for (int ii = 0; ii < size2; ii++) {
	               Category     diagramType   = (Category) diaGramTypes.get(ii);

	               if (diagramType.getDocument().getName().equals(aCategoryName)) {

	                    Iterator  iterator = diagramType.getEntries().iterator();

	                    while (iterator.hasNext()) {
	                    Stencil diagramStencil = (Stencil) iterator.next();
 	                    if (diagramStencil.getDiagram().getFileName().equals(aStencilName))
 	                    {
 	     	                   return new Object[]{folders , vDiagramTypeFolder , diagramType ,diagramStencil};
 	                    }
	                    }
	               }

	           }
	           
	        }
	    }
		return null;
	}


	/**
	 * Path to the first stencil of the first category that has any, scanning galleries in list
	 * order; null when no category has entries.
	 */
	public Object[] firstSelectionPath() {
	    int  size1   = folders.size();
	    for (int i = 0; i < size1; i++) {
	        Gallery    vDiagramTypeFolder  = (Gallery) folders.get(i);
	        
		    List  diaGramTypes = vDiagramTypeFolder.getCategories();
		    int size2 = diaGramTypes.size();
		    for (int ii = 0; ii < size2; ii++) {
		        Category diagramType = (Category) diaGramTypes.get(ii);
		        Iterator iterator  = diagramType.getEntries().iterator();
		        
		        while (iterator.hasNext()) {
		            Stencil diagramStencil = (Stencil) iterator.next();
			        return new Object[]{folders , vDiagramTypeFolder , diagramType ,diagramStencil};
		        }
		    }
	    }
		return null;
	}
	
	public Stencil findStencil(Folder aDiagram) {
	 
		if (aDiagram == null) return null;
		Object[] path  = findSelectionPathFor(aDiagram);
		if (path != null) {
			// The stencil is the last element of the path.
			return (Stencil )path[path.length - 1];
		}
		return null;
	}
	
	/**
	 * Finds the stencil through the item's category folder, then looks up the matching Stencil2
	 * inside it.
	 */
	public Stencil2 findStencilFor(Item aItem) {
		if (aItem == null) {
			return null;
		}
		
		Stencil stencil = findStencil( aItem.getCategory());
		
		if (stencil != null) {
			return stencil.findEntry(aItem);
		}				
		
		
		return null;
	}

	/**
	 * The listener list is created on first registration, and each notify method tolerates its
	 * absence.
	 */
	public void addListener(StencilListener aListener) {
		if (listeners == null) {
			listeners = new ArrayList();	
		}
		listeners.add(aListener);
	}

	/**
	 * notifyLoaded calls onAdded, notifyChanged calls onRenamed and notifySaved calls onRemoved,
	 * on each listener in registration order.
	 */
	private void notifyLoaded() {
	    int size = listeners == null ? 0: listeners.size();
	    for ( int i =0; i < size; i++ ) {
        	StencilListener listener = (StencilListener) listeners.get(i);
        	listener.onAdded();
        }
	}
	private void notifyChanged() {
	    int size = listeners == null ? 0: listeners.size();
	    for ( int i =0; i < size; i++ ) {
        	StencilListener listener = (StencilListener) listeners.get(i);
        	listener.onRenamed();
        }
	}
	private void notifySaved() {
	    int size = listeners == null ? 0: listeners.size();
	    for ( int i =0; i < size; i++ ) {
        	StencilListener listener = (StencilListener) listeners.get(i);
        	listener.onRemoved();
        }
	}

}
