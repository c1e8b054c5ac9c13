/*
 * Picks the first content source root that IdeUtils reports for a project, or null when there is
 * none.
 */
package v.library;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import app.arm.IdeUtils;

public class SourceRootFinder {
	public VirtualFile findSourceRoot( Project project) {
		VirtualFile[] sourceRoots = IdeUtils.getInstance().getContentSourceRoots(project);
		if (sourceRoots != null && sourceRoots.length > 0)
			return sourceRoots[0];
		return null;
 	}
}
