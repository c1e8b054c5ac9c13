/*
 * Keeps one lazily created record of the current IDE project, with its model path and name, and
 * one lazily created ProjectPathProvider cache. getInstance and getCache have no synchronization,
 * so their first use is expected on a single thread.
 */
package ark.refactor;

import com.intellij.openapi.project.Project;

import java.io.File;

import app.arm.IdeUtils;
import project.info.ProjectPathProvider;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class ProjectState {
	
	private static ProjectState instance=null;
	
	private ProjectPathProvider editorState=null;
	
	private String projectPath=null;
	private String projectName=null;
	private Project project=null;
	
	private ProjectState() {
	}
	
	/**
	 * Changes nothing unless the project has a path. All three fields are assigned only after the
	 * path and name are computed, so an exception keeps the old values. The name is the file name
	 * without its last extension: "/work/shop.ipr" gives "shop".
	 */
	public void setProject(Project proj) {
		if(proj!=null&&IdeBridge.getInstance().getProjectPath(proj)!=null) {
			try {
				String path = IdeUtils.getInstance().getModelPath(proj);
				String name = new File(IdeBridge.getInstance().getProjectPath(proj)).getName();
				int index = name.lastIndexOf(".");
				if (index > -1) {
					name = name.substring(0, index);
				}
				this.project = proj;
				this.projectPath = path;
				this.projectName = name;
			} catch (Exception ex) {
				Logger.debug("setNewProject Normal dont worry -- " + ex);
			}
		}
	}
	
	public Project getProject() {
		return this.project;
	}
	
	public String getProjectPath() {
		return this.projectPath;
	}
	
	public String getProjectName() {
		return this.projectName;
	}

	public static ProjectState getInstance() {
		if(instance==null) {
			instance=new ProjectState();
		}
		return instance;
	}

	public ProjectPathProvider getCache() {
		if(editorState==null) {
			editorState=new ProjectPathProvider();
		}
		return this.editorState;
	}
	

	/** The model path taken when the project was set; null before. */
	public String getCachedPath() {
		return this.projectPath;
	}
}
