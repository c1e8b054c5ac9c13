package app.launcher;

import platform.RegistrationSupport;

import app.util.Logger;

/**
 * Passes the launch paths to the platform registration, with the output directory supplied by the
 * caller.
 */
public class Registrar extends RegistrationSupport {
	
	private LaunchConfig config = null;

	public Registrar(String outputDir) {
		super();
		config = new LaunchConfig();
		config.setOutputDir(outputDir);
	}

	public void setOutputDir(String outputDir) {
		config.setOutputDir(outputDir);
	}

	/**
	 * Any failure, including errors, is logged and swallowed, so registration never stops the
	 * caller.
	 */
	public void registerSession() {
		try {
			register(
				config.getOutputDir(),
				config.getJavaHome(),
				config.getDataDir(),
				config.getUserDir(),
				config.getExePath());
		} catch (final Throwable t) {
			Logger.log("cannot register");
		}
	}
}
