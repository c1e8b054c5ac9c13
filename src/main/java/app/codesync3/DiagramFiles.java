/*
 * Maps a project's diagrams to files in its vpproject/diagrams folder. getFolder returns that
 * folder after a shallow refresh, and getFiles filters the folder's members by diagram extension.
 * getFile and getFileId read each file's DiagramMetadata, either to match a diagram id or to get a
 * display name. resolveFile picks a new, unused file name for a diagram. Errors are logged and
 * turn into an empty array, null or the bare file name.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;

import java.util.Vector;

import org.eclipse.core.internal.resources.OS;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

import app.diagram.meta.DiagramMetadata;
import app.diagram.project.DiagramKind;
import app.workspace3.FileUtils;

public class DiagramFiles implements ProjectResources {
    public static final String DIAGRAMS_FOLDER = "vpproject/diagrams";
	
	public DiagramFiles() {
	}
	
	public IFile[] getFiles(IProject project) {
		IFolder folder = getFolder(project);
		
		if (folder != null && folder.exists()) {
			try {
				// Only direct members are listed, so diagram files in subfolders are never found.
				IResource [] members = folder.members();
				Vector diagrams = new Vector(members.length);
				
				for (int i = 0; i < members.length; i++) {
					IFile file = members[i].getAdapter(IFile.class);
					
					// Files with no extension are dropped before the diagram extension check.
					if (file != null && file.getFileExtension() != null 
						&& DiagramKind.isDiagramExtension(file.getFileExtension())) {
						diagrams.add(file);
					}
				}
				
				return (IFile[])diagrams.toArray(
					new IFile[diagrams.size()]
				);
			} catch (Throwable t) {
				VPSDEECLogger.logMessage("Cannot list diagram files from project :" + project.getName());
				VPSDEECLogger.logException(t);
			}
		}
		
		return new IFile[0];
	}
	
	public IFile getFile(IProject project, String diagramID) {
		IFile [] files = getFiles(project);
		
		if (files != null) {
			for (int i = 0; i < files.length; ++i) {
				try {
					// Every listed file is loaded until one matches. A file whose metadata fails
					// to load is logged and skipped rather than ending the search.
					DiagramMetadata meta =
						DiagramMetadata.load(files[i]);
					
					if (meta.getDiagramId() != null && meta.getDiagramId().equals(diagramID))
						return files[i];
				} catch (Throwable t) {
					VPSDEECLogger.logMessage("Cannot load diagram info from file :" 
							+ FileUtils.toAbsolutePath(files[i].getFullPath()));
					VPSDEECLogger.logException(t);
				}
			}
		}
		
		return null;
	}
	
	public IFolder getFolder(IProject project) {
		if (project != null && project.isOpen()) {
			try {
				IFolder folder = project.getFolder(DIAGRAMS_FOLDER);
				
				// A shallow refresh picks up files changed outside the workspace before members()
				// is read.
				if (folder.exists() && !folder.isSynchronized(IResource.DEPTH_ONE)) {
					folder.refreshLocal(IResource.DEPTH_ONE, null);
				}
				
				return folder;
			} catch (Throwable t) {
				VPSDEECLogger.logMessage("Cannot get the diagram folder from project :" + project.getName());
				VPSDEECLogger.logException(t);
			}
		}
		
		return null;
	}
	
	public String getFileId(IFile file) {
		if (file.exists() && DiagramKind.isDiagramExtension(file.getFileExtension())) {
			try {
				DiagramMetadata diagramMetadata = 
					DiagramMetadata.load(file);
				
				// The metadata's preferred name wins; without one, the file name minus its
				// extension is used.
				return (diagramMetadata.getPreferredDiagramName() == null) ? 
					stripExtension(file.getName()) : 
					diagramMetadata.getPreferredDiagramName();
			} catch (Throwable t) {
				VPSDEECLogger.logMessage("Warning load diagram info from file :" 
						+ FileUtils.toAbsolutePath(file.getFullPath()));
				VPSDEECLogger.logException(t);
				
				return stripExtension(file.getName());
			}
		}
		
		return stripExtension(file.getName());	
	}
	
	private String stripExtension(String name) {
		int dot = name.lastIndexOf('.');
		
		// Cuts at the last dot, so "a.b.c" gives "a.b". A name with no dot comes back whole.
		if (dot >= 0 && dot < name.length()) {
			return name.substring(0, dot);
		} else {
			return name;
		}
	}

	public IFile resolveFile(IProject project, DiagramKind diagramKind, String diagramId) {
		IFolder folder = getFolder(project);
		
		if (folder != null) {
			// Newlines and tabs become underscores, and so does every platform-invalid resource
			// character, so "A\nB" becomes "A_B".
			String baseName = diagramId.replace('\n', '_').replace('\t', '_');
			
			char [] invalidChars = OS.INVALID_RESOURCE_CHARACTERS;
			
			for (int i = 0; i < invalidChars.length; i++){
				baseName = baseName.replace(invalidChars[i], '_');
			}
			
			// If the cleaned name is still not valid, a fixed prefix plus the kind's default name
			// is used instead.
			if (!OS.isNameValid(baseName)) {
				baseName = "Invalid_Name_" + diagramKind.getDefaultName();
			}
			
			IFile file = folder.getFile(baseName + "." + diagramKind.getExtension());
			int count = 0;
			
			// Counts up until a name is free. With base "Main" the candidates are Main, Main1,
			// Main2 and so on, each with the kind's extension.
			while (file.exists()) {
				count++;
				
				file = folder.getFile(baseName + count + "." + diagramKind.getExtension());
			}
			
			return file;
		}
		
		return null;
	}
}
