/*
 * Follows IDE editor events to keep the diagram state and the Java model in step. Opening,
 * selecting or closing a .vpd editor makes its view current or clears it. Switching between Java
 * files compares content hashes to decide when a file's classes must be reimported. Shared state
 * is a remembered Java file with its last hash, plus two flags. Every diagram lookup goes through
 * the owning DiagramFileManager's id store and view lookup.
 */
package app.diagram.file;

import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerEvent;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

import app.umlutil.ActionRunner;
import app.util.Checksums;
import app.util.Logger;

class DiagramEditorListener implements FileEditorManagerListener {

	final DiagramFileManager owner;

	DiagramEditorListener(DiagramFileManager owner) {
		this.owner = owner;
		javaChanged = false;
		lastHash = null;
		lastJavaFile = null;
		vpdSelected = false;
	}

	/**
	 * Set only the first time a Java file is tracked; handleFileSwitch consumes it to force one
	 * refresh when leaving Java files.
	 */
	private boolean javaChanged;
	/**
	 * Hash of lastJavaFile's text at the moment it became the tracked file; null until a file is
	 * read successfully.
	 */
	private String lastHash;
	private VirtualFile lastJavaFile;
	/**
	 * Set when a .vpd editor gets selected and cleared only by the next switch between two .java
	 * files, which then schedules an open in the IDE.
	 */
	private boolean vpdSelected;

	/**
	 * Opening first updates the current diagram, then calls clearAll on the opened file's view.
	 */
	public void fileOpened(FileEditorManager source, VirtualFile file) {
		loadDiagramFor(file);
		reloadDiagram(file);
	}

	/**
	 * Closing clears the current diagram if it belonged to this file, then calls reloadView on its
	 * view.
	 */
	public void fileClosed(FileEditorManager source, VirtualFile file) {
		closeDiagramFor(file);
		unloadDiagram(file);
	}

	/**
	 * The flag is set before handleFileSwitch so that the switch from this same event already sees
	 * it.
	 */
	public void selectionChanged(FileEditorManagerEvent event) {
		if ((event.getNewFile() != null)
			&& (event.getNewFile().getExtension() != null)
			&& (event.getNewFile().getExtension().equals("vpd"))) {
			vpdSelected = true;
		}

		handleFileSwitch(event.getNewFile(), event.getOldFile());
		loadDiagramFor(event.getNewFile());
	}

	/**
	 * Compares case-sensitively; two files with no extension count as the same.
	 */
	private boolean hasSameExtension(VirtualFile file1, VirtualFile file2)
	{
		if (file1.getExtension() == null) {
			return file2.getExtension() == null;
		} else if (file1.getExtension().equals(file2.getExtension())) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing if either file is null, as on a first selection or when the last editor closes.
	 * Traced cases: going from A.java to B.java with vpdSelected set schedules an open of B.
	 * Without the flag, the tracked file is rehashed and B becomes tracked. Leaving a .vpd for
	 * another type schedules an open of the new file. Leaving a .java for another type checks the
	 * old file and, the first time only, refreshes it outright.
	 */
	public void handleFileSwitch(VirtualFile selectedFile, VirtualFile oldFile)
	{
		if ((selectedFile == null) || (oldFile == null)) 
		{
			return;
		}
		String oldFileExt = oldFile.getExtension();
		if (oldFileExt == null) {
			oldFileExt = "";
		}
		String selectedFileExt = selectedFile.getExtension();
		if (selectedFileExt == null) {
			selectedFileExt = "";
		}

		if (hasSameExtension(selectedFile, oldFile))
		{
			if (vpdSelected && selectedFileExt.equals("java")){
				owner.scheduleOpenInIde(selectedFile, oldFile);
				vpdSelected = false;
			} else if (oldFileExt.toLowerCase().equals("java")) {
				onJavaFileChanged(selectedFile);
			}
		} else if (oldFileExt.equals("vpd")) {
			owner.scheduleOpenInIde(selectedFile, oldFile);
		} else if (oldFileExt.toLowerCase().equals("java")) {
			onJavaFileChanged(oldFile);
			if (javaChanged) {
				javaChanged = false;
				owner.refreshJavaClasses(oldFile, true);
			}
		}
	}

	/**
	 * Returns an empty string for null code, so callers can compare hashes with equals without a
	 * null check.
	 */
	public String computeMd5(String code)
	{
		if (code != null) {
			return Checksums.md5(code);
		}
		Logger.debug("GetMD5: Code == null");
		return "";
	}

	/**
	 * Reads through ActionRunner's read task. Any throwable is logged and becomes null, as does an
	 * invalid file or one with no PSI file.
	 */
	private String readFileText(VirtualFile vFile){	
		try {
			return (String) ActionRunner.getInstance().runRead(new FileTextReadTask(this, vFile));
		} catch (Throwable ex) {
			Logger.error(ex);
		}
		return null;
	}

	/**
	 * Non-Java files are ignored. On the first call the file is only remembered and hashed. After
	 * that, the previously tracked file is hashed again and refreshed when the hash differs. For
	 * example, A.java is tracked with hash h1 and edited to h2; when B.java arrives, A is
	 * refreshed and B's hash replaces h1.
	 */
	public void onJavaFileChanged(VirtualFile vFile) {
		if ((vFile == null) || (vFile.getExtension() == null)
				|| (!vFile.getExtension().toLowerCase().equals("java"))) {
			return;
		}

		if (lastJavaFile == null) {
			lastJavaFile = vFile;
			String fileText = readFileText(lastJavaFile);
			if (fileText != null) {
				lastHash = computeMd5(fileText);
			}
			javaChanged = true;
		} else {
			String fileText = readFileText(lastJavaFile);
			// An unreadable file hashes as the empty string, which counts as a change unless the
			// stored hash is empty too.
			String hash = "";
			if (fileText != null) {
				hash = computeMd5(readFileText(lastJavaFile));
				if (hash == null) {
					hash = "";
				}
			}
			if (!hash.equals(lastHash)) {
				owner.refreshJavaClasses(lastJavaFile, true);
			}

			// The new file's hash is taken now, so its later edits are measured from this moment.
			fileText = readFileText(vFile);
			if (fileText != null) {
				lastHash = computeMd5(fileText);
			}

			lastJavaFile = vFile;
		}
	}

	/**
	 * Skipped in a headless environment and for paths that don't end in vpd or no longer exist on
	 * disk.
	 */
	private void reloadDiagram(VirtualFile file) {
        if (file == null) return;
        File f = new File(file.getPath());
        if (!java.awt.GraphicsEnvironment.isHeadless() 
        		&& f.exists() 
        		&& f.getPath().endsWith("vpd")) {
        	String id = owner.getFileIdResolver().getStore().getDiagramId(f);
        	app.view.DiagramView view = owner.getDiagramById(id);
        	if (view != null) {
        		view.clearAll();
        	}
        }
	}

	private void unloadDiagram(VirtualFile file) {
        if (file == null) return;
        File f = new File(file.getPath());
        if (!java.awt.GraphicsEnvironment.isHeadless() 
        		&& f.exists() 
        		&& f.getPath().endsWith("vpd")) {
        	String id = owner.getFileIdResolver().getStore().getDiagramId(f);
        	app.view.DiagramView view = owner.getDiagramById(id);
        	if (view != null) {
        		view.reloadView();
        	}
        }
	}

	/**
	 * Every outcome other than a resolved view with a toolbox or diagram model ends in the reset
	 * at the bottom. Selecting a Java file or any other file therefore leaves no diagram current.
	 */
	private void loadDiagramFor(VirtualFile file) {
        if (file == null) {
        	return;
        }
        boolean result = false;
        File f = new File(file.getPath());
		if (f.getPath().endsWith("vpd")) {
	        // The view is resolved only once the plugin reports the project loaded and the session
	        // synced.
	        if (f.exists() 
	        		&& SyncPlugin.getInstance().isProjectLoaded()
	        		&& SyncPlugin.getInstance().isSessionSynced()) {
            	String id = owner.fileIdResolver.getStore().getDiagramId(f);
            	app.view.DiagramView view = owner.getDiagramById(id);
            	if (view != null && (view.getToolbox() != null || view.getDiagramModel() != null)) {
            		result = true;
            		owner.currentDiagram = view;
            		app.view.SdeApplication.getInstance().getUmlController().addView(view);
    	    		DiagramKey id_pair = DiagramFileManager.buildDiagramKey(view);
        			// This key matches the one openDiagram stores, so getActiveDiagramId can find
        			// this view's entry.
        			owner.setActivePath(id_pair.key, "ReportDiagram".equals(id_pair.type));
                }
			}
		} else if (file.getExtension() != null
				&& file.getExtension().toLowerCase().equals("java")) {
			onJavaFileChanged(file);
		}
		if (!result) {
        	owner.currentDiagram = null;
    		app.view.SdeApplication.getInstance().getUmlController().addView((app.view.DiagramView)null);
    		owner.setActivePath(null, false);
		}
	}
	
	/**
	 * The current diagram is cleared only when the closed file maps to it; closing some other
	 * diagram leaves the selection alone.
	 */
	private void closeDiagramFor(VirtualFile file) {
        if (file == null) return;
        File f = new File(file.getPath());
        if (f.exists() 
        		&& f.getPath().endsWith("vpd")) {
        	String id = owner.getFileIdResolver().getStore().getDiagramId(f);
        	app.view.DiagramView view = owner.getDiagramById(id);
        	if (owner.currentDiagram == view) {
	        	owner.currentDiagram = null;
	    		app.view.SdeApplication.getInstance().getUmlController().addView((app.view.DiagramView)null);
	    		owner.setActivePath(null, false);
        	}
        }
	}

}
