/*
 * Direct command routed under GET_PROJECT_DIR carrying a directory string that stays null until
 * setProjectDir is called.
 */
package app.events3;

import command.DirectCommand;

public class GetProjectDirEvent extends DirectCommand {
	
	private String projectDir;

	public String getProcessorKey() {
		return "GET_PROJECT_DIR";
	}
	
	public void onSent() {
	}
	
	public void onAcknowledged() {
	}
	
	public void setProjectDir(String _projectDir) {
		projectDir = _projectDir;
	}
	
	public String getProjectDir() {
		return projectDir;
	}

}
