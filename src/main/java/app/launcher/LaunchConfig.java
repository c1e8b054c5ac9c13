package app.launcher;

import java.io.File;

import app.config.VpPaths;
import app.config2.ProductEnvironment;

// paths handed over when registering the application
public class LaunchConfig {

	private String exePath = "";
	private String dataDir = "";
	private String outputDir = "";
	private String javaHome = "";
	/**
	 * Stays empty until set by the caller; every other path is filled in by the constructor.
	 */
	private String userDir = "";
	
	/**
	 * Reads system properties and the product class path once; setters may override each value
	 * afterwards.
	 */
	public LaunchConfig() {
		super();
		javaHome = System.getProperty ("java.home");

		// Resolved against the current working directory when the object is built, so later
		// directory changes do not affect it.
		exePath = (new File (VpPaths.vpWindowsDir + "JALTATOR.exe").getAbsolutePath());
		dataDir = ProductEnvironment.getClassPath();
		userDir = System.getProperty ("user.dir");
	}
	
	public String getDataDir() {
		return dataDir;
	}
	
	public String getExePath() {
		return exePath;
	}
	
	public String getJavaHome() {
		return javaHome;
	}
	
	public String getOutputDir() {
		return outputDir;
	}
	
	public void setDataDir(String dataDir) {
		this.dataDir = dataDir;
	}
	
	public void setExePath(String exePath) {
		this.exePath = exePath;
	}

	
	public void setJavaHome(String javaHome) {
		this.javaHome = javaHome;
	}
	
	public void setOutputDir(String outputDir) {
		this.outputDir = outputDir;
	}

	public String getUserDir() {
		return userDir;
	}

	public void setUserDir(String userDir) {
		this.userDir = userDir;
	}

}
