package app.exec;

import java.io.File;
import java.io.PrintWriter;

import app.exec.CompileTask;
import app.exec.Compiler;

/**
 * Executes PHP scripts.
 */
public class PhpRunner {
	/**
	 * Runs a PHP script.
	 * 
	 * @param phpCode Code to run.
	 * @param projectDir Location of project directory.
	 * @return Output buffer.
	 */
	public String runScript(String phpCode, String projectDir) {
		// The same executable name is used both for the version probe and for the real run.
		String exe = ProjectSettings.getInstance().getScriptExtension();
		String[] args = new String[] { exe, "-v" };
		// Run command-line to find version of PHP.
		CompileTask task = Compiler.getInstance().createTask(args);
		OutputCollector out = new OutputCollector();
		out.setEcho(false);
		task.setListener(out);
		boolean started = task.execute(true);
		String res = out.getOutput();
		// A probe that cannot start, or the shell's message that it knows no php, means PHP is
		// missing.
		if (!started || res.indexOf("'php' is not recognized as an internal or external command") >= 0) {
			return "PHP not install or may not configure the environment variable.";
		}
		// Now run the script.
		args = new String[] { exe };
		task = Compiler.getInstance().createTask(args);
		out = new OutputCollector();
		String dir = projectDir;
		// Backslashes become the platform separator so the working directory works on either kind
		// of system.
		dir = dir.replace('\\', File.separatorChar);
		task.setWorkingDirectory(dir);
		task.setListener(out);
		task.setInteractive(false);
		Process proc = task.start();
		// The script goes through standard input; closing the writer ends the input so the process
		// can finish before waitFor returns.
		PrintWriter pw = new PrintWriter(proc.getOutputStream());
		pw.println(buildScript(phpCode, projectDir));
		pw.close();
		task.waitFor();
		res = out.getOutput();
		return res;
	}

	/**
	 * Prepends PHP code for running the selected code.
	 * 
	 * @param phpCode Code to run.
	 * @param projectDir Location of project directory.
	 * @return Code for process.
	 */
	private String buildScript(String phpCode, String projectDir) {
		StringBuffer buf = new StringBuffer();
		buf.append("<?php\n");
		buf.append("require_once(\"");
		String dir = projectDir;
		// PHP accepts forward slashes everywhere, so the include path is built with them;
		// projectDir must end in a separator, since "lib/" is appended directly.
		buf.append(dir.replace('\\', '/'));
		buf.append("lib/phporm/ezpdo_runtime.php\");\n");
		buf.append(phpCode);
		return buf.toString();
	}
}
