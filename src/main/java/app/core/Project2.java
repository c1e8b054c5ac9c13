/*
 * Abstract project holding a name, its workspace, a list of source files and its own listener
 * array. Files are added and removed through a SourceFileVector that rejects nulls and duplicates.
 * Only when the list really changes is the file's project link set or cleared and the
 * ProjectListener objects told. synchronizeSourceFiles makes the list match a set of names: it
 * removes files that are not named and creates any missing ones through the subclass's
 * createSourceFile.
 */
package app.core;

import app.util.Logger;
import java.util.Iterator;

public abstract class Project2 {
    private String name;
    private Workspace2 workspace;
    private SourceFileList sourceFiles;
    private ProjectListener[] listeners = null;

    public Project2(String name, Workspace2 workspace){
    	sourceFiles = new SourceFileVector();
        setWorkspace(workspace);
        setName(name);
    }

    private void setName(String value){
        name = value;
    }

    public String getName(){
        return name;
    }

    private void setWorkspace(Workspace2 value){
        workspace = value;
    }

    public Workspace2 getWorkspace(){
        return workspace;
    }

    public void addSourceFile(SourceFile value){
        if ( value == null ) {
			Logger.error("addSourceFile null");
            return;
        }

        // The back-link is set and the event fired only if add returned true, so adding the same
        // file twice fires one event.
        if ( sourceFiles.add(value) ){
            value.setProject(this);
            fireSourceFileAdded(value);
        }
    }

    public SourceFile getSourceFile(int i){
    	return sourceFiles.get(i);
    }
    
    public SourceFile findSourceFile(String name){
    	return sourceFiles.findByName(name);
    }	    

    public int indexOfSourceFile(SourceFile value){
    	return sourceFiles.indexOf(value);
    }	
    
    public int getSourceFileCount(){
        return sourceFiles.size();
    }	
    
    public Iterator sourceFileIterator(){
        return sourceFiles.iterator();
    }	

    public SourceFile[] getSourceFiles(){
    	return sourceFiles.toArray();
    }
    
    public abstract SourceFile createSourceFile(String name);

    public void removeSourceFile(SourceFile value){
        if ( value != null && sourceFiles.remove(value) ){
            // The project link is cleared before listeners are told, so they already see the file
            // detached.
            value.setProject((Project2)null);
            fireSourceFileRemoved(value);
        }
    }

    public void synchronizeSourceFiles(String[] names){
		// The snapshot is taken before any change. With files [a, b] and names [b, c], a is
		// removed, c is created and added, and b is kept.
		SourceFile[] list = getSourceFiles();
		// A null name array changes nothing; an empty one removes every file.
		if(names != null){
			removeStaleFiles(names, list);
			addMissingFiles(names, list);
		}   
    }

	private void addMissingFiles(String[] names, SourceFile[] list) {
		for(int i=0; i<names.length; i++){
			boolean present = false;

			for(int j=0; j<list.length; j++){
				SourceFile item = list[j];
				// A null entry in names throws NullPointerException here.
				if(names[i].equals(item.getName())){
					present = true;
					break;
				}
			}

			if(!present){
				// If createSourceFile returns null, addSourceFile logs it and adds nothing.
				addSourceFile(createSourceFile(names[i]));
			}
		}		
	}

	private void removeStaleFiles(String[] names, SourceFile[] list) {
		for(int i=0; i<list.length; i++){
			SourceFile file = list[i];
			
			boolean present = false;
			
			for(int k=0; k<names.length; k++){
				if(names[k].equals(file.getName())){
					present = true;
					break;
				}
			}
			
			if(present!=true){
				removeSourceFile(file);	
			}				
		}
	}

    protected void fireSourceFileAdded(SourceFile file){
		ProjectListener[] list = listeners;
		if (list != null) {
			int count = list.length;
			// Listeners are told in array order, newest first, because addListener puts new
			// entries at slot 0.
			for (int i = 0; i < count; i++) {
				list[i].onSourceFileAdded(this, file);
			}
		}
    }

    protected void fireSourceFileRemoved(SourceFile file){
		ProjectListener[] list = listeners;
		if (list != null) {
			int count = list.length;
			for (int i = 0; i < count; i++) {
				list[i].onSourceFileRemoved(this, file);
			}
		}
    }

    private boolean hasListener(ProjectListener li) {
	boolean answer = false;

	if ((listeners != null) && (listeners.length > 0)) {
	    ProjectListener[] list = listeners;
	    for (int i = list.length - 1; i >= 0; i--) {
		if (li == list[i]) {
		    answer = true;
		    break;
		}
	    }
	    list = null;
	}

	return answer;
    }

    private int indexOfListener(ProjectListener li) {
	ProjectListener[] list = listeners;

	// Returns -1 when no listener is registered, because the array is then null.
	if (list == null) {
	    return -1;
	}
	for (int i = list.length - 1; i >= 0; i--) {
	    if (list[i] == li) {
		list = null;
		return i;
	    }
	}

	list = null;
	return -1;
    }

    public void addListener(ProjectListener li) {
	if (li != null && (hasListener(li) == false)) {
	    if (listeners == null) {
		listeners = new ProjectListener[1];
		listeners[0] = li;
	    } else {
		ProjectListener[] list = listeners;
		listeners = new ProjectListener[listeners.length + 1];
		// With [A], adding B gives [B, A].
		listeners[0] = li;
		for (int i = 1; i < listeners.length; i++) {
		    listeners[i] = list[i - 1];
		}
		list = null;
	    }
	}
    }

    public void removeListener(ProjectListener li) {
	int index = indexOfListener(li);

	if (index == -1) {
	    return;
	}

	// Removing the only listener resets the field to null; the fire methods treat null as having
	// no listeners.
	if (listeners.length == 1) {
	    listeners = null;
	} else {
	    ProjectListener[] list = listeners;
	    listeners = new ProjectListener[listeners.length - 1];
	    // j walks the old array and i the new one, skipping index; [C, A, B] without index 1
	    // becomes [C, B].
	    for (int i = 0, j = 0; j < list.length; j++) {
		if (index != j) {
		    listeners[i++] = list[j];
		}
	    }
	}
    }

    /**
     * Each project starts with its own new ProjectConfig, which setConfig can replace.
     */
    private ProjectConfig config = new ProjectConfig();

    /** The folders and settings of the project in the IDE. */
    public ProjectConfig getConfig(){
        return config;
    }

    public void setConfig(ProjectConfig config){
        this.config = config;
    }
}
