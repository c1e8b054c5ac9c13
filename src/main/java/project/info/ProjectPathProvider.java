/*
 * A code element whose path queries are answered from the IDE. Some answers come from the first
 * open project: its model path, its first content source root and its output directory. Others are
 * directories derived from the model path of the project held in ProjectState. The root element is
 * whatever setProject last stored, and the parent holder is the TreeNodeFactory created with the
 * instance. Source files, children and source text carry no content here.
 */
package project.info;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

import app.codesync.AbstractCodeElement;
import app.codesync.CodeElementHolder;
import app.model3.DefaultRoot;
import ark.refactor.ProjectState;
import app.arm.IdeUtils;
import app.util.Logger;
import app.lanrivel.TreeNodeFactory;

public class ProjectPathProvider extends AbstractCodeElement {

	private DefaultRoot project = null;
	private TreeNodeFactory settings = new TreeNodeFactory();

    @Override
	public CodeElementHolder getParentHolder() {
		return settings;
	}

	@Override
	public File[] getSourceFile() {
		return null;
	}

	@Override
	public void clearChildren() {
	}
	
	@Override
	public DefaultRoot getRootElement() {
		return project;
	}

	public void setProject(DefaultRoot project) {
		this.project = project;
	}

    @Override
    public String getPath2() {
        Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
        // Only the first open project is consulted. With none open, the result is null.
        if(openProjects != null && openProjects.length > 0)
            return IdeUtils.getInstance().getModelPath(openProjects[0]);
        return null;
    }

    @Override
	public String getDescription() {

        Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
        if(openProjects != null && openProjects.length > 0) {
            VirtualFile[] array = IdeUtils.getInstance().getContentSourceRoots(openProjects[0]);
            // The first content source root's path is the description. A project without roots
            // gives null.
            if (array != null && array.length > 0)
                return array[0].getPath();
            return null;
        }
        return null;

	}

    @Override
	public String getQualifiedName() {

        Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
        if(openProjects != null && openProjects.length > 0) {
            VirtualFile vf = IdeUtils.getInstance().getOutputDirectory(openProjects[0]);
            // A project without an output directory gives null.
            if (vf != null)
                return vf.getPath();
            return null;
        }
        return null;
	}
	
    @Override
	public String getKindName() {
		try {
            Project currProj = ProjectState.getInstance().getProject();
            if (currProj == null)
                return null;
			// The model file is created empty if it is missing, then its parent directory is
			// returned. For example, /a/b/model gives /a/b. An IOException from creating the file
			// is logged and yields null.
			String path = IdeUtils.getInstance().getModelPath(currProj);
			File f = new File(path);
			if (!f.exists())
				f.createNewFile();
			File p = f.getParentFile();
			if (p == null)
				return null;
			return p.getAbsolutePath();
		} catch (Exception ex) {
			Logger.logError(ex);
		}
		return null;
	}

    @Override
	public String getKind() {
		try {
            Project currProj = ProjectState.getInstance().getProject();
            if (currProj == null)
                return null;
			String path = IdeUtils.getInstance().getModelPath(currProj);
			File f = new File(path);
			// Goes two levels up from the model file, so /a/b/model gives /a. A path too short to
			// have a grandparent causes a NullPointerException, which is logged and yields null.
			f = f.getParentFile().getParentFile();
			return f.getAbsolutePath();
		} catch (Exception ex) {
			Logger.logError(ex);
		}
		return null;
	}
	
    @Override
	public void setSourceText(String str) {
		
	}

	

}
