/*
 * Deletes a given set of workspace files on the UI thread as a workbench job, with one progress
 * unit per file, logging each failed delete and moving on to the next file.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECLogger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.progress.WorkbenchJob;

class DeleteFilesJob extends WorkbenchJob {
	final IFile[] files;
	final CategoriesRenderer owner;

	DeleteFilesJob(CategoriesRenderer owner, String name, IFile[] files) {
		super(name);
		this.owner = owner;
		this.files = files;
	}

	@Override
	public IStatus runInUIThread(IProgressMonitor monitor) {
		monitor.beginTask("Deleting existing diagram files...", files.length);

		// Walks the array from last to first; a file that cannot be deleted is logged, and the job
		// still ends with OK status.
		for (int i = files.length - 1; i >= 0; i--) {
			monitor.subTask("Deleting " + files[i].getFullPath() + "...");
			try {
				files[i].delete(true, new SubProgressMonitor(monitor,
						1));
			} catch (CoreException e) {
				VPSDEECLogger.error("Cannot delete file :"
						+ files[i]);
				VPSDEECLogger.logException(e);
			}
		}

		return Status.OK_STATUS;
	}
}
