/*
 * Writes the stdin text given for one p4 command into the launched process right after start, then
 * closes the stream so p4 sees end of input; with null input nothing is written.
 */
package vcs.perforce;

import app.exec.CompileTask;
import app.process.LaunchedProcess;
import vcs.perforce.PropertyCallback;

class P4InputFeeder implements PropertyCallback{
	final P4Client owner;
	final CompileTask execution;
	final String input;

	P4InputFeeder(P4Client owner, CompileTask execution, String input){
		this.owner = owner;
		this.execution = execution;
		this.input = input;
	}

	public void beforeLaunch(LaunchedProcess p) {
	}

	public void afterLaunch(LaunchedProcess p) {
		Process process = execution.getProcess();
		if(input != null){
			try{
				process.getOutputStream().write(input.getBytes());
				process.getOutputStream().close();
			}catch(Throwable t){
				t.printStackTrace();
			}
		}
	}

}
