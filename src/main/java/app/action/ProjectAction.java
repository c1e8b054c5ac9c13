/*
 * Action enabled, beyond the edition check, only while the plugin's project selection holds a
 * project, which getProject returns.
 */
package app.action;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;

public abstract class ProjectAction extends ActionBase {

	@Override
	public boolean isEnabledFor(Object value) {
		return super.isEnabledFor(value)
				&& VPSDEECPlugin.getDefault().getProjectSelection().getProject() != null;
	}

	public IProject getProject() {
		return VPSDEECPlugin.getDefault().getProjectSelection().getProject();
	}

}
