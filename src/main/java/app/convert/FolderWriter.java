/*
 * Export target that writes every named output as a separate file in one folder. Every stream
 * method, including createEntry and openProjectXml, ends in createOutputStream. The fixed answers
 * report no split, no encryption, overwrite allowed and no limit on file count or size.
 * createContext hands the converter to a FolderContext.
 */
package app.convert;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JPanel;

import app.archive.ArchiveEntry;
import app.export.ExportOutput;
import app.export.ProjectSettings;
import app.export.ProjectVisitor;
import app.util.Logger;

class FolderWriter implements ExportOutput {
	private final File folder;
	final ProjectConverter converter;
	
	public FolderWriter(ProjectConverter converter, File folder) {
		super();
		this.converter = converter;
		this.folder = folder;
	}

	public boolean isSplit() {
		return false;
	}

	/**
	 * Joins the folder path and the name with "/" and opens that file, truncating any existing
	 * content. On any failure the error is logged and null is returned, and createEntry passes
	 * that null into its ArchiveEntry unchanged.
	 */
	public OutputStream createOutputStream(String name){
		OutputStream os = null;
		try{
			String path = folder.getAbsolutePath()+"/"+name;
			File diagramFile = new File(path);
			if(!diagramFile.exists()){
				diagramFile.createNewFile();
			}
			os = new FileOutputStream(diagramFile);
		}catch(Exception ex){
			Logger.error(ex);
		}
		return os;
	}

	public OutputStream openOutputStream(String diagramName) {
		return createOutputStream(diagramName);
	}

	public int getMaxFileCount() {
		return Integer.MAX_VALUE;
	}

	public int getMaxFileSize() {
		return Integer.MAX_VALUE;
	}

	public OutputStream openNamedStream(String diagramName) {
		return createOutputStream(diagramName);
	}

	public ArchiveEntry createEntry(String name) {
		return new ArchiveEntry(name,createOutputStream(name));
	}

	public ProjectVisitor createContext() {
		return new FolderContext(converter);
	}

	public Component createComponent() {
		return new JPanel();
	}

	public OutputStream openProjectXml() {
		return createOutputStream("project.xml");
	}

	public boolean isOverwriteAllowed() {
		return true;
	}

	public int getVersion() {
		return 1;
	}

	public boolean isEncrypted() {
		return false;
	}

	public void flush() throws IOException {
		
	}

	public String getAttribute(String name) {
		return "";
	}

	public boolean isValid() {
		return true;
	}

	public ProjectSettings getVariables() {
		return null;
	}

}
