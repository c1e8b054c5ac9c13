/*
 * When a project closes, clears the dirty flag of every open file editor whose project is the
 * current project, compared by identity, so those editors are not left dirty.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;

import app.diagram.editor.FileModelEditor;
import app.project.Project2;
import app.project.ProjectAdapter;

class ProjectChangeListener extends ProjectAdapter {
	final EditorManager manager;
	
    ProjectChangeListener(EditorManager m) {
        this.manager = m;
    }
    
	public void projectClosed(Project2 event) {
		FileModelEditor [] val = manager.getOpenEditors();
		IProject current = VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject();
		
		if (val != null) {
			for (int i = 0; i < val.length; i++) {
				if (val[i].getProject() == current) {
					val[i].setDirty(false);
				}
			}
		}
	}
}
