/*
 * Records a Java runtime's version, home directory and launcher name; createFromSystem fills them
 * from the running JVM's java.version and java.home properties, with the launcher fixed to javaw.
 */
package app.diagram7;

public class JavaRuntime2 {
	public static final String JAVAW_EXECUTABLE = "javaw";
	private String version;
	private String home;
	private String executable;

	public JavaRuntime2() {}

	public JavaRuntime2(String version, String home, String executable) {
		this.version = version;
		this.home = home;
		this.executable = executable;
	}
	
	public static JavaRuntime2 createFromSystem() {
		String version = System.getProperty("java.version");
		String home = System.getProperty("java.home");
		String executable = JAVAW_EXECUTABLE;
		return new JavaRuntime2(version, home, executable);
	}

	public void setVersion(String version) {
		// Null or empty input is ignored and the old value kept; the constructor does not apply
		// this check.
		if (version != null && version.length() > 0) {
			this.version = version;
		}
	}

	public void setHome(String home) {
		if (home != null && home.length() > 0) {
			this.home = home;
		}
	}

	public void setExecutable(String executable) {
		if (executable != null && executable.length() > 0) {
			this.executable = executable;
		}
	}

	public String getVersion() {
		return version;
	}

	public String getHome() {
		return home;
	}

	public String getExecutable() {
		return executable;
	}

	public boolean equals(Object obj) {
		if(obj instanceof JavaRuntime2){
			JavaRuntime2 other = (JavaRuntime2) obj;
			// Calls equals on this object's own fields, so all three must be non-null here; null
			// fields on the other object just give false.
			return 
				version.equals(other.getVersion()) &&
				home.equals(other.getHome()) &&
				executable.equals(other.getExecutable());
		} else {
			return false;
		}
	}
}
