/*
 * Attaches Java model elements to a namespace tree. Each Namespace gets the compilation unit found
 * at its relative file path in the project, and each Namespace2 gets every fragment sharing its
 * folder's package name. bindModel and bindFolder call each other to descend through
 * sub-namespaces, while bindUnits recurses through nested Namespace nodes. A failure on one node
 * is logged as a warning and the walk continues.
 */
package app.jdt.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;

import app.model3.Namespace;
import app.model3.Namespace2;
import app.util.Logger;

public class ModelBinder {

	private static ModelBinder instance;

	private ModelBinder () {
		super();
	}

	public static ModelBinder getInstance () {

		if (instance == null)
			instance = new ModelBinder();
		return instance;
	}


	public void bindModel (Namespace2 cmNamespace2, IProject cmProject, JavaModelLookup lookUp) {

		Namespace[] nspNodes = cmNamespace2.getNamespaceArray();
		int nspNodeNum = nspNodes != null ? nspNodes.length : 0;
		for (int k = 0; k < nspNodeNum; ++k) {
			Namespace nspNode = nspNodes[k];
			this.bindUnits(nspNode, cmProject);
		}

		Namespace2[] nspFolders = cmNamespace2.getSubNamespaces();
		int nspFolderNum = nspFolders != null ? nspFolders.length : 0;
		for (int k = 0; k < nspFolderNum; ++k) {
			Namespace2 nspFolderK = nspFolders[k];
			this.bindFolder(nspFolderK, cmProject, lookUp);
		}
	}

	/**
	 * If the file's adapter is not a compilation unit the cast fails and is logged; nested nodes
	 * are still bound because their loop lies outside the try.
	 */
	private void bindUnits (Namespace cmNamespace, IProject project) {

		try {
			String filePath = cmNamespace.getRelativePath();
			IFile file = project.getFile(filePath);
			IJavaElement fileElement = file.getAdapter(IJavaElement.class);
			cmNamespace.setCompilationUnit((ICompilationUnit) fileElement);
		} catch (Throwable t) { Logger.warn(t); }
		Namespace[] nestedNspNodes = cmNamespace.getNamespaceArray();
		int nestedNspNum = nestedNspNodes != null ? nestedNspNodes.length : 0;
		for (int k = 0; k < nestedNspNum; ++k) {
			Namespace namespaceK = nestedNspNodes[k];
			this.bindUnits(namespaceK, project);
		}
	}

	private void bindFolder (Namespace2 cmNamespace2, IProject project, JavaModelLookup jmLookUp) {

		try {
			String folderPath = cmNamespace2.getRelativePath();
			IFolder folder = project.getFolder(folderPath);
			IJavaElement folderElement = folder.getAdapter(IJavaElement.class);
			// Uses every same-named fragment in the project, not only the one for this folder.
			IPackageFragment[] fragments = jmLookUp.getSameNamedFragments(((IPackageFragment) folderElement)); 
			cmNamespace2.setPackageFragments(fragments);
		} catch (Throwable t) { Logger.warn(t); }
		this.bindModel(cmNamespace2, project, jmLookUp);
	}

}
