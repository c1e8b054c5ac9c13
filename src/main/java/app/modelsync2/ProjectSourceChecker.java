/*
 * Decides whether code synchronization may proceed for the current project file. It answers true
 * outside the previous IDE, when there is no current file, or when an unexpected exception occurs.
 * It answers false, after a warning dialog, only when no project owns the file or reading that
 * project's sources throws.
 */
package app.modelsync2;

import javax.swing.JOptionPane;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.ProjectUtils;
import org.openide.filesystems.FileObject;

import app.dialog.Dialogs;
import app.config2.ProductEnvironment;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.util.ProjectNodes;

public class ProjectSourceChecker {

	public static boolean checkProjectSources() {

		if (!IdeVersion.isPreviousIde()) {

			return true;
		}

		// Stays true unless the project lookup finds nothing or the sources query fails.
		boolean isGT = true;
		FileObject fo = ProjectNodes.getInstance().updateCurrentFile();

		if (fo == null) {

			return true;
		}

		try {

			Project project = ProjectManager.getDefault().findProject(fo);

			if (project == null) {

				isGT = false;
			} else {

				try {

					ProjectUtils.getSources(project);
				} catch (Exception e) {

					isGT = false;
				}
			}

			if (isGT) {

				return true;
			}

			Dialogs.showMessage(ProjectFileHelper.getInstance().getMainFrame(),
					"Project may contain external source folder, it is not supported to get source folder for code synchronization.\nPlease try to open "
							+ ProductEnvironment.getProductDisplayName() + " from Files explorer.",
					"Warning", JOptionPane.WARNING_MESSAGE);

			return false;
		} catch (Exception e1) {

			e1.printStackTrace();
			return true;
		}
	}

}
