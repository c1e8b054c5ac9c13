/*
 * Turns the selection in the stored action event into a file or directory and hands it to the
 * code-sync instantReverse call. resolveFile keeps the existing source files of selected classes
 * and the existing directories of selected packages. A lone class file is used directly; otherwise
 * everything is pushed into the inherited DirectoryStack and its first entry is taken. setEvent
 * has to run before reverse, or resolution logs an error and yields null, and reverse falls back
 * to the project's first source root when nothing resolves.
 */
package app.dalsavia;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPackage;

import java.io.File;

import javax.swing.JOptionPane;

import app.util.Logger;
import app.view.SdeApplication;
import app.umlutil.IdeContext;
import app.umlutil.ObjectList;
import app.config2.PlatformFlags;

public class InstantReverseAction2 extends DirectoryStack implements ReverseTarget {

	private AnActionEvent event = null;

	private static final String NOT_SUPPORTED_MESSAGE = "<html><body>" +
		"Code Synchronization is supported in Standard Edition or above.<br>" +
		"Would you like to perform Instant Reverse on the selected item(s)?" +
		"</html></body" +
		">";

	/**
	 * The context argument is not read here; any exception is logged at debug level and the method
	 * returns null.
	 */
	public File resolveFile(Object context) {
		File f = null;
    try {
			if (event != null) {
				// Collect the selected elements
				PsiElement[] psiElements = IdeContext.getInstance().getSelectedElements(event);
				int length = (psiElements != null) ? psiElements.length : 0;
				// Get the file paths
        ObjectList classFiles = new ObjectList();
				ObjectList packageFiles = new ObjectList();
				for (int i = 0; i < length; i++) {
					if (psiElements[i] instanceof PsiClass) {
						String path = psiElements[i].getContainingFile().getVirtualFile().getPath();
						File element = new File(path);
						if (element.exists()) {
							classFiles.add(element);
						}
					} else if (psiElements[i] instanceof PsiPackage) {
						PsiDirectory[] dirs = ((PsiPackage)psiElements[i]).getDirectories();
						for (int j = 0; j < dirs.length; j++) {
							String path = dirs[j].getVirtualFile().getPath();
							if (new File(path).exists()) {
								packageFiles.add(new File(path));
							} // else - package directory does not actually exist
						}
					} else {
						Logger.debug(psiElements[i]);
					}
				}
				// An empty selection also takes the stack branch; because the stack keeps its
				// entries across calls on this instance, first() can then return a directory from
				// an earlier call, or null.
				if (classFiles.size() == 1 && packageFiles.size() == 0) {
					// Just one class file
					f = (File)classFiles.get(0);
				} else {
					classFiles.addAll(packageFiles);
					File[] paths = (File[])classFiles.toArray(new File[classFiles.size()]);
					this.addFiles(paths);
					f = this.first();
				}
      } else {
        Logger.error("No event added.");
      }
    } catch (Exception e) {
      Logger.debug(e);
    }
		return f;
	}

	public void setEvent(AnActionEvent event) {
		this.event = event;
	}

	/**
	 * Static, so a single YES answer skips the dialog on every later call, on any instance.
	 */
	private static boolean confirmed = false;

  public void reverse(Object context) {
		if (confirmNotSupported()) {
      File file = resolveFile(context);
      if (file != null) {
      	SdeApplication.getInstance().getUmlController().getCodeSync().instantReverse(file);
    	} else {
    		// This fallback needs context to be a Project; if the project has no source roots,
    		// nothing is reversed.
    		Project project = (Project)context;
        VirtualFile[] roots = IdeContext.getInstance().getSourceRoots(project);
        if(roots != null && roots.length > 0) {
          SdeApplication.getInstance().getUmlController().getCodeSync().instantReverse(new File(roots[0].getPath()));
        }
    	}
		}
  }

	private boolean confirmNotSupported() {
		if (confirmed) {
			return true;
		}
		int result = JOptionPane.showConfirmDialog(IdeContext.getInstance().getActiveFrame(),
      					NOT_SUPPORTED_MESSAGE,
      					"Code Synchronization not Supported",
      					JOptionPane.YES_NO_OPTION);
		// No or closing the dialog returns false.
		if (result == JOptionPane.YES_OPTION) {
			confirmed = true;
			return true;
		}
		return false;
	}

	public boolean isSupported() {
		return PlatformFlags.codeSyncSupported;
	}

} // end class InstantReverseAction2
