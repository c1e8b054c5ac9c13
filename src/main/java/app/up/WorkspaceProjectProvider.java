package app.up;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;

/**
 * The default project source of the library importer: the project the plug-in has open in the
 * workspace.
 */
public class WorkspaceProjectProvider implements ProjectProvider {
	public IProject getProject() {
		return VPSDEECPlugin.getDefault().getProjectModel().getProject();
	}
}
