/*
 * Edits a stencil template whose categories are folders under "categorys" in the document
 * directory, each shown as a ThumbnailPanel column and registered in the shared ToolBarRegistry as
 * a TemplateList. newDocument or openDocument must run before addCategory, save or saveAs, which
 * read the document field; either one first clears the model and deletes the previously open
 * document's directory. Column entries are StencilItem copies tied to their Item through the
 * StencilRegistry map. Imports write .vps files into the selected category's folder and regenerate
 * previews with a GenerateTask; save removes folders no column uses and exports a .vpt package.
 */
package app.diagram.task;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.diagram.target.Project2;
import app.diagram.io.StencilPackager;
import diagram.editor.SaveShapeDialog;
import diagram.editor.TemplateDetailsDialog;
import app.dialog5.FileUtils;
import app.gallery.ColumnView;
import app.gallery.ThumbnailPanel;
import app.stencil.StencilGroup;
import app.stencil.StencilItem;
import app.stencil.StencilNode;
import app.stencil.StencilRegistry;
import app.stencil.TemplateList;
import app.toolbar5.ToolBarItem;
import app.toolbar5.ToolBarRegistry;
import app.ui.TaskRunner;
import svg.shading.ExtensionFileFilter;
import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;
import ui.toolbar.event.TabItemsListener;
import app.util.IdGenerator;
import app.util.Logger;

public class StencilLibrary {
	
	/**
	 * Null until newDocument or openDocument succeeds.
	 */
	private Project2 document = null;
	/**
	 * Path of the .vpt file last opened or first saved; null makes save ask for a destination.
	 */
	private String filePath = null;
	private ToolBarRegistry registry = ToolBarRegistry.getInstance();
	private ThumbnailPanel view = new ThumbnailPanel();
	
	/**
	 * Replaced, not cleared, by resetModel, which also hands the new instance to the view, so
	 * view.getModel() and this field stay the same object.
	 */
	private StencilGroup model = new StencilGroup();
	/**
	 * Shared map from each column entry's display info to its backing Item; cleared on every
	 * reset.
	 */
	private StencilRegistry itemMap = StencilRegistry.getInstance(); 
	
	/**
	 * Passed to every Project2, Folder, SvgLoader and StencilPackager call.
	 */
	private String appPath = null; 
	
	public StencilLibrary(String svgFile) {
		appPath = svgFile;
		
		// Registers the StencilItem entry before any createItem call below whose result is cast to
		// StencilItem.
		registry.registerItem("StencilItem", new StencilItem());		
		model.setEnabled(true);				
		
		//connection with the data model and the view
		view.setModel(model);	
	}	
	
	public ThumbnailPanel getDiagramView() { return view; }
	
	/**
	 * Returns false without touching the open document when the details dialog returns 'c'.
	 */
	public boolean newDocument() { 
		Project2 doc = new Project2(appPath);
		
		// Get and validate name and destination directory		
		if(new TemplateDetailsDialog(view, doc).showDialog() == 'c')
			return false;
		 
		// Reset runs before document is reassigned so it deletes the old document's directory, not
		// the new one.
		resetModel();
		filePath = null;
		document = doc;	
		
		// E.g. directory "/tmp/t" and name "Basic" give "/tmp/t/categorys/Basic".
		String destination = document.getDirectory() + "/categorys/" + document.getName3();
		File folder = new File(destination);
		
	    // delete removes a leftover plain file or empty folder of that name so mkdir can create
	    // the folder.
	    folder.delete();
	    folder.mkdir();
		
	    Folder group = new Folder(appPath, folder);
	    
	    ToolBarTab section = new ToolBarTab(group.getFile().getName(), group.getFile().getName(), "");
	    //register the section
	    TemplateList list = new TemplateList(section);
        // Each section gets a fresh id; the new category becomes an empty column appended after
        // the existing ones.
        registry.registerSection(IdGenerator.nextId(), list);
        list.setCurrentStencil(group);            
        model.addSection(list, model.getCount(), new StencilItem[0]);	    
		
		view.repaint();
										
		return true;
	}
	
	public boolean openDocument() {
					
		//file dialog to select file
		JFileChooser chooser = new JFileChooser();
		String[] exts = {".vpt"};
		chooser.setFileFilter(new ExtensionFileFilter(exts));

		// Only an explicit cancel aborts; the previous document then stays loaded.
		if(chooser.showDialog(view, "Open Diagram Template") == JFileChooser.CANCEL_OPTION)
			return false;			
		
	    // Reset happens before the new file is unpacked, deleting the old document's working
	    // directory.
	    resetModel();
	    	    
		File file = chooser.getSelectedFile();
		filePath = file.getAbsolutePath();
				
		//load the model						
		document = StencilPackager.importStencil(appPath, file);
		//process items
		Folder[] folders = document.getCategories();
		
        String name = document.getDescription();
        
        TemplateList list;
        ToolBarTab openedCategory = null;//opened category
		    
		// Columns are appended, so they appear in reverse order of getCategories.
		for (int i = folders.length - 1; i >= 0; i--) {			 
		    ToolBarTab section = new ToolBarTab(folders[i].getFile().getName(), folders[i].getFile().getName(), "");
		    //register the section
		    list = new TemplateList(section);
	        registry.registerSection(IdGenerator.nextId(), list);
	        list.setCurrentStencil(folders[i]);	            
			
	        // The first section whose getIconPath equals the stored description is remembered;
	        // save writes the selected category's folder name there.
	        if(openedCategory == null)
		        if(name != null)
			        if(section.getIconPath().equals(name))
			        	openedCategory = section;			        
			        	        
			Item item[] = folders[i].getStencils().getItems();
			StencilItem[] stencilItems = new StencilItem[item.length];
			
			// Each Item gets its own StencilItem, registered in itemMap and linked back through
			// setStencil so save can reach the Item from the column entry.
			for (int j = stencilItems.length - 1;
				j >= 0; j--) {				
				//now make copies for viewing
				stencilItems[j] = (StencilItem) registry.createItem(new StencilNode(item[j], null));
				itemMap.register(stencilItems[j].getInfo(), item[j]);
				stencilItems[j].setStencil(item[j]);				
			}
			
			model.addSection(list, model.getCount(), stencilItems);
		}
		
		//default to open selected tab
		if(openedCategory != null)
			view.getModel().setSelectedIndex(view.getModel().indexOf(openedCategory));
		
		view.repaint();		
		
		return true;
	}	
	
	/**
	 * Needs an open document; a cancelled or empty name returns before any folder is made.
	 */
	public void addCategory() {
		
		//create a new folder in the document
	    File folder = new File(document.getDirectory() + "/categorys");
	    //input the name
	    String name = JOptionPane.showInputDialog(view, "Please input the new category name:");    
	    
	    if(name == null || name.equals(""))
	    	return;
	    
	    String path = folder.getAbsolutePath() + "/" + name;	    
	    //check name
	    File file = new File(path);
	    // A taken name gets the first free numbered suffix, e.g. an existing "Shapes" gives
	    // "Shapes(0)", then "Shapes(1)".
	    int i = 0;
	    while(file.exists()){
	    	file = new File(path + "(" + i + ")");
	    	i++;
	    }
	    file.delete();
		file.mkdir();
	    Folder group = new Folder(appPath, file);	    
	    ToolBarTab section = new ToolBarTab(group.getFile().getName(), group.getFile().getName(), "");
	    //register the section
	    TemplateList list = new TemplateList(section);
        registry.registerSection(IdGenerator.nextId(), list);
        list.setCurrentStencil(group);            
        model.addSection(list, model.getCount(), new StencilItem[0]);	    
		        		
		view.repaint();
	}
	
	@SuppressWarnings("rawtypes")
	public void renameCategory() {
		
		// Acts on the selected column; Folder.rename is retried with new input until it succeeds
		// or the user cancels, and the column title changes only after success.
		ColumnView expanded = view.getModel().getSelectedColumn();	
	    Folder source = ((TemplateList) expanded.getSection()).getCurrentStencil();
	    //input the new name
	    String name;
		do{
			name = JOptionPane.showInputDialog(view, "Please input the new name for the expanded category:");    
		    //input cancel; nothing happened
		    if(name == null || name.equals(""))
		    	return;
		    
		} while (!source.rename(name));

		view.getModel().getSelectedColumn().getSection().getInfo().setTitle(name);    
		view.repaint();
	}	

	/**
	 * Two passes: delete category folders no column points to, then rebuild category names and
	 * shape lists from the columns before exporting.
	 */
	@SuppressWarnings("rawtypes")
	public void save() {
		//process items
		File[] categories = (new File(document.getDirectory() + "/categorys")).listFiles();
		boolean found = true;
		 		
		//delete unused folder
		for (int i = categories.length - 1; i >= 0; i--) {	
			//check view
			found = false;
			for(int j = model.getCount() - 1; j >= 0; j--) {
				File file = ((TemplateList) model.getEntry(j)).getCurrentStencil().getFile();
				 
				// File.equals compares path names, so a folder counts as used only if a column's
				// Folder holds the same path form that listFiles returns.
				if(categories[i].equals(file)) {
					found = true;
					break;
				}
			}
			
			if(!found)
				deleteRecursive(categories[i]);		
		}
		
		//process the values that have been changed	
		String[] categoryNames = new String[model.getCount()];
		Hashtable properties = new Hashtable();
		
		// properties maps each column's folder name to the names of its items' stencils, in column
		// order; e.g. column "Basic" with two items yields "Basic" mapped to two names.
		for(int i = categoryNames.length - 1; i >= 0; i--) {
			ColumnView column = view.getModel().getColumn(i);			
			categoryNames[i] = ((TemplateList) column.getSection()).getCurrentStencil().getFile().getName();	
						
			String[] shapes = new String[((TemplateList) column.getSection()).getCount2()];
			
			for (int j = shapes.length - 1;
				j >= 0; j--) {
				shapes[j] = ((StencilItem) column.getEntry(j).getItem()).getStencil().getInfo().getName();				
			}
						
			properties.put(categoryNames[i], shapes);
		}
		
		//set category names		 
		document.setCategoryNames(categoryNames);
		//set documnet properties 
		document.setProperties(properties);
		
		//set document name by the selected category
		document.setDescription(((TemplateList) view.getModel().getSelectedColumn().getSection()).getCurrentStencil().getFile().getName());
		
		//export the template		
		if(filePath == null){
			JFileChooser chooser = new JFileChooser();		

			if(chooser.showDialog(view, "Select File Path") == JFileChooser.CANCEL_OPTION)
				return;			
			
			String path = chooser.getSelectedFile().getAbsolutePath();
			
			// With no dot, lastIndexOf gives -1 and the whole path is compared, so "/d/lib"
			// becomes "/d/lib.vpt"; "/d/lib.VPT" is kept as is.
			String fileType = path.substring(path.lastIndexOf(".") + 1).toLowerCase();				
			if(fileType == null || !fileType.equals("vpt"))
				path += ".vpt";						
		
			StencilPackager.exportStencil(appPath, document, new File(path), view);
			// Remembering the path lets later saves skip the chooser.
			filePath = path;
		} else
			StencilPackager.exportStencil(appPath, document, new File(filePath), view);
	}
	
	/**
	 * Prunes unused folders like save but exports without refreshing category names, shape lists
	 * or description from the view, and leaves filePath unchanged so a later save still writes to
	 * the earlier path.
	 */
	public void saveAs() {
		//process items
		File[] categories = (new File(document.getDirectory() + "/categorys")).listFiles();
		boolean found = true;
		 		
		//delete unused folder
		for (int i = categories.length - 1; i >= 0; i--) {	
			//check view
			found = false;
			for(int j = model.getCount() - 1; j >= 0; j--) {
				File file = ((TemplateList) model.getEntry(j)).getCurrentStencil().getFile();
				 
				if(categories[i].equals(file)) {
					found = true;
					break;
				}
			}
			
			if(!found)
				deleteRecursive(categories[i]);		
		}
		
		//export the template		
		JFileChooser chooser = new JFileChooser();		

		if(chooser.showDialog(view, "Select File Path") == JFileChooser.CANCEL_OPTION)
			return;			
		
		String path = chooser.getSelectedFile().getAbsolutePath();
		
		String fileType = path.substring(path.lastIndexOf(".") + 1).toLowerCase();				
		if(fileType == null || !fileType.equals("vpt"))
			path += ".vpt";						
	
		StencilPackager.exportStencil(appPath, document, new File(path), view);
	}
	
	/**
	 * Converts chosen .svg files into .vps files in the selected column's folder, then regenerates
	 * previews and appends the new entries to that column; any exception is logged and stops the
	 * import where it happened.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void importSvg() {
		
		try{
			
			SvgLoader converter = new SvgLoader();
			
			JFileChooser chooser = new JFileChooser();
			String[] exts = {".svg"};
			ExtensionFileFilter filter = new ExtensionFileFilter(exts);
			chooser.setMultiSelectionEnabled(true);
			chooser.setFileFilter(filter);

			if(chooser.showDialog(view, "Import SVG") == JFileChooser.CANCEL_OPTION)
				return;			
			
			File[] files = chooser.getSelectedFiles();		
			
			//retrieve selected column
			ColumnView column = view.getModel().getSelectedColumn(); 
			//Template
			Folder folder = ((TemplateList) column.getSection()).getCurrentStencil();
			
			int counter = 0;
			
			Vector filesExported = new Vector();
			for (int i = files.length - 1; i >= 0; i--) {
				if(files[i].isDirectory())
					continue;
				
				//files exists
				String path = folder.getFile().getAbsolutePath() + "/" + files[i].getName().replaceAll("\\.svg","");
				File export = new File(path + ".vps");
				if(export.exists()){
					int j = JOptionPane.showConfirmDialog(view, "The file is exist./nDo you want to overwrite it?",
							"Confirm Dialog", 
                            JOptionPane.YES_NO_OPTION);
					
    				// On "No" the file is kept and the new one takes the first free
    				// "(n)" name, e.g. "arrow(0).vps".
    				if(j == JOptionPane.NO_OPTION){
    					j = 0;
    					export = new File(path + "(" + j + ")" + ".vps");
    					while(export.exists()){
    						j++;
    						export = new File(path + "(" + j + ")" + ".vps");
    					}
    				} else {
    					// On any answer but No the existing .vps is overwritten in place; its
    					// entry is looked up in itemMap by absolute path.
    					column.addItems(new ToolBarItemModel[] {itemMap.findItem(export.getAbsolutePath())});
    				}
				}
				
				//export file
				filesExported.add(export.getName());
				
				// filesExported holds the final name including any "(n)" suffix, so the lookup
				// below finds the file actually written.
				converter.export(appPath, files[i].getAbsolutePath(), export.getAbsolutePath());
			}		
			
			//exporting over, now regenerate tool bar items
			GenerateTask generator = new GenerateTaskFactory().createGenerateTask(appPath, folder.getFile());
			
			TaskRunner.run(view, generator);
			
			//force to reload the tool bar items; otherwise items newly generated could not be found
			folder.setLoaded(false);
			
			String[] names = new String[filesExported.size()];
			filesExported.toArray(names);
			
			ToolBarItemModel[] infos = new ToolBarItemModel[names.length];
			StencilItem node = null; Item item = null;
			//initiate the stencil file
			for(int i = names.length - 1; i >= 0; i--) {
				// Names not found leave a null slot in infos.
				item = folder.findByFileName(names[i]);
				if(item != null) {
					node = (StencilItem) registry.createItem(new StencilNode(item, null));
					infos[i] = node.getInfo();
		        	//map template and template item 
					itemMap.register(infos[i], item);
					node.setStencil(item);					
				}
			}
			
			// New entries go after the column's last existing entry.
			column.insertItems(infos, column.getCount());
			
		} catch (Exception e) {Logger.log(e);}
	}		
	
	/**
	 * Same flow as importSvg, except the chosen .vps files are copied into the folder through
	 * StencilPackager.rekey instead of being converted.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void importStencil() {
		
		try{
			
			new SvgLoader();
			
			JFileChooser chooser = new JFileChooser();
			String[] exts = {".vps"};
			ExtensionFileFilter filter = new ExtensionFileFilter(exts);
			chooser.setMultiSelectionEnabled(true);
			chooser.setFileFilter(filter);

			if(chooser.showDialog(view, "Import Stencil") == JFileChooser.CANCEL_OPTION)
				return;			
			
			File[] files = chooser.getSelectedFiles();		
			
			//retrieve selected column
			ColumnView column = view.getModel().getSelectedColumn(); 
			//Template
			Folder folder = ((TemplateList) column.getSection()).getCurrentStencil();
			
			int counter = 0;
			
			Vector filesExported = new Vector();
			for (int i = files.length - 1; i >= 0; i--) {
				if(files[i].isDirectory())
					continue;
				
				//files exists
				String path = folder.getFile().getAbsolutePath() + "/" + files[i].getName().replaceAll("\\.vps","");
				File export = new File(path + ".vps");
				if(export.exists()){
					int j = JOptionPane.showConfirmDialog(view, "The file is exist./nDo you want to overwrite it?",
							"Confirm Dialog", 
                            JOptionPane.YES_NO_OPTION);
					
    				if(j == JOptionPane.NO_OPTION){
    					j = 0;
    					export = new File(path + "(" + j + ")" + ".vps");
    					while(export.exists()){
    						j++;
    						export = new File(path + "(" + j + ")" + ".vps");
    					}
    				} else {
    					column.addItems(new ToolBarItemModel[] {itemMap.findItem(export.getAbsolutePath())});
    				}
				}
				
				//export file
				filesExported.add(export.getName());
				
				app.stencil.io.StencilPackager.rekey(files[i],  export); 
			}		
			
			//exporting over, now regenerate tool bar items
			GenerateTask generator = new GenerateTaskFactory().createGenerateTask(appPath, folder.getFile());
			
			TaskRunner.run(view, generator);
			
			//force to reload the tool bar items; otherwise items newly generated could not be found
			folder.setLoaded(false);
			
			String[] names = new String[filesExported.size()];
			filesExported.toArray(names);
			
			ToolBarItemModel[] infos = new ToolBarItemModel[names.length];
			StencilItem node = null; Item item = null;
			//initiate the stencil file
			for(int i = names.length - 1; i >= 0; i--) {
				item = folder.findByFileName(names[i]);
				if(item != null) {
					node = (StencilItem) registry.createItem(new StencilNode(item, null));
					infos[i] = node.getInfo();
		        	//map template and template item 
					itemMap.register(infos[i], item);
					node.setStencil(item);					
				}
			}
			
			column.insertItems(infos, column.getCount());
			
		} catch (Exception e) {Logger.log(e);}
	}	
		
	public void addListener(TabItemsListener l)	{		
		view.getSelectionModel().addListener(l);	
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void insertShape(char type){
		//disable the view and all its components
		setContainerEnabled(view, false);
		// The view tree is disabled while the modal shape dialog runs; finally re-enables it on
		// every exit, including a null shape and exceptions.
		try {
		
		ColumnView expanded = view.getModel().getSelectedColumn();		
		
		TemplateList list = ((TemplateList) expanded.getSection());
		
		Folder folder = list.getCurrentStencil();
		SaveShapeDialog saveDialog = new SaveShapeDialog(appPath, view, type, folder);
		
		Item stencil = saveDialog.saveShape();
		// A null result means no shape was saved; the return still passes through finally.
		if(stencil == null){
			return;
		}
		
		//add new stencil into list		
		StencilItem node = (StencilItem) registry.createItem(new StencilNode(stencil, null));
		
		node.setStencil(stencil);
		
		ToolBarItem[] add = new ToolBarItem[1];
		add[0] = node;
		
		// The new StencilItem is appended to the section's list at its current end.
		list.addItems(add, list.getCount2());
		
		view.repaint();		
		} finally {
			setContainerEnabled(view, true);
		}
	}

	/**
	 * Child containers are handled by recursion, so every nested component ends up enabled or
	 * disabled.
	 */
	private void setContainerEnabled(Container container, boolean enabled){
		container.setEnabled(enabled);
		
		Component[] components =  container.getComponents();
		for(int i = components.length - 1; i >= 0; i--){
			// Containers recurse, which also sets their own state, so continue skips a second
			// setEnabled.
			if(components[i] instanceof Container){
				setContainerEnabled((Container)components[i], enabled);
				continue;
			}
			
			components[i].setEnabled(enabled);
		}
	}
	
	private void resetModel() {
		// With no document yet nothing is cleared, so the first open keeps the model built in the
		// constructor.
		if(document == null)
			return;
		
		//reset item map
		itemMap.clear();
		
		//clear model
		model = new StencilGroup();		
		model.setEnabled(true);
		
		//connection with the data model and the view
		view.setModel(model);
		
		// Deletes the document's whole working directory, including every category folder.
		deleteRecursive(document.getDirectory());
		
		view.repaint();
	}		
	
	/**
	 * Directories are recreated at dest and filled entry by entry; plain files go through
	 * FileUtils.copyFile. An exception is logged and ends only the call it happened in, so other
	 * branches still get copied.
	 */
	private void copyRecursive(File src, File dest){		
		try {
		
			if(src.isDirectory()){					
				//recreate the destination directory
				dest.delete();
				dest.mkdir();
						
				//list all the directory contents
				File files[] = src.listFiles();
						
				for (int i = files.length - 1; i >= 0; i--) {
					//construct the dest file structure
					File destFile = new File(dest.getAbsolutePath() + "/" + files[i].getName());								
					//recursive copy
					copyRecursive(files[i], destFile);
				}
						
			} else{
				//if file, then copy it	
				FileUtils.copyFile(src, dest);				
			}
		} catch (Exception e) {Logger.log(e);}
	}
	
	private void deleteRecursive(File sourceFile) {
		
		// Children are deleted first because File.delete fails on a non-empty directory; plain
		// files go straight to the delete.
		if(sourceFile.isDirectory()){
			//get directory contents
			File[] sourceFiles = sourceFile.listFiles();	
					
			for (int i = sourceFiles.length - 1; i >= 0; i--) {
				//recursively delete the directory
				deleteRecursive(sourceFiles[i]);
			}
		}
			
		sourceFile.delete();
	}	
	
}
