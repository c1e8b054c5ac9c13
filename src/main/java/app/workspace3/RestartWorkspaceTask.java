/*
 * A background job that applies memory and Direct3D fixes by rewriting eclipse.ini and then
 * relaunching the workbench with the same JVM settings.
 */
package app.workspace3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IProject;

import app.background.jobs.ModelJob;
import app.config2.ProductEnvironment;
import app.util.Logger;

final class RestartWorkspaceTask extends ModelJob {
    final boolean lowMemory;
    final boolean disableD3d;
    final IProject project;

    RestartWorkspaceTask(boolean lowMemory, boolean disableD3d,
        IProject project) {
        this.lowMemory = lowMemory;
        this.disableD3d = disableD3d;
        this.project = project;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    public void run() {
        JvmSettings settings = new JvmSettings();

        if (lowMemory) {
            // This gives a 768 MB heap and 256 MB of perm space, written as -Xmx768m and
            // -XX:MaxPermSize=256m.
            settings.setMaxHeapSize(768L * 1024 * 1024);
            settings.setMaxPermSize(256L * 1024 * 1024);
		}

		if (disableD3d) {
			settings.addSystemProperty ("sun.java2d.d3d", "false", true);
		}

		if (project != null) {
			// The property is not persistent, so the startup project goes only into the relaunch
			// command line and not into eclipse.ini.
			settings.addSystemProperty ("com.vp.vpsde.ec.VPSDEECMain.StartupProject", project.getName (), false);
		}

		try {
			// The file is written first. If that throws, the restart is skipped and an error
			// dialog names the file.
			EclipseIniWriter.updateIniFile (VPSDEECPlugin.getEclipseHome ().getAbsolutePath (), settings);
			EclipseIniWriter.restartWorkspace (VPSDEECPlugin.getWorkspaceLocation ().getAbsolutePath (), settings);
		} catch (IOException ex) {
			VPSDEECPlugin.showErrorMessage (ProductEnvironment.getProductDisplayName (),
					"Cannot modify \"" + new File (VPSDEECPlugin.getEclipseHome (), "eclipse.ini").getAbsolutePath () + "\"\nReason:"
							+ ex.getLocalizedMessage ());
			Logger.error (ex);
		}
	}
}
