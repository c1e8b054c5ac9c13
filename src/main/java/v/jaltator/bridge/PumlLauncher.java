package v.jaltator.bridge;

import java.io.File;

import app.util.AppPaths;
import app.util.Logger;

public class PumlLauncher {

	private static PumlLauncher instance = new PumlLauncher();

	public static PumlLauncher getInstance() {
		return instance;
	}

	private PumlLauncher() {
		bridge = new ServerController();
	}


	public Drawing getDrawing() {return null;}

	private String workDir = "";
	
	public String getWorkDir() {
		return workDir;
	}

	public void setWorkDir(String string) {
		workDir = string;
	}

	private ServerController bridge = null;
	/**
	 * Does nothing while another launch is still waiting for its client. A missing executable is
	 * reported and leaves the gate open. Otherwise the gate is closed before the model is filled,
	 * and it only reopens when AcceptThread accepts a connection.
	 */
	public void launch(Drawing d) { 
		if (!LaunchGate.isEnabled()) {
			return;
		}
		File exe = new File(AppPaths.windowsDir + "JALTATOR.exe");
		if (!exe.exists()) {
			Logger.logMessage("JALTATOR.exe not found!");
			return;
		}
		LaunchGate.setEnabled(false);
		d.model.setExePath(AppPaths.windowsDir + "JALTATOR.exe");
		d.model.setImage(d.image);
		// The work directory is stored as the main class, and ModelData appends it after the
		// classpath in the command arguments.
		d.model.setMainClass(getWorkDir());
		d.model.setName(d.getTitle());
		bridge.launch(d.model);
		return;
	}
}
