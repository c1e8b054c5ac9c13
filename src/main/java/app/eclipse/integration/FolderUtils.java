package app.eclipse.integration;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

/** Workspace folders made on demand, such as the package folders of a class about to be written. */
public class FolderUtils {

	/** Creates the folder and every missing folder above it; projects are left as they are. */
	public static void createFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}
}
