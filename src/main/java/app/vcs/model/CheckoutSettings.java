/*
 * Options for checking out a branch: URL, local path and target, plus enabled and quiet switches;
 * enabled starts true and the message starts as "Check out branch".
 */
package app.vcs.model;

public class CheckoutSettings {
	
	public static final boolean DEBUG = false;
	
	private boolean enabled = true, quiet;
	private String message = "Check out branch", path, url, target;
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/** What to do after a branch is made: the message's option ("Check out branch" first). */
	public String getOption() {
		return getMessage();
	}
	/**
	 * applyOption and setMessage write the same field, so choosing an option replaces the message
	 * text.
	 */
	public void applyOption(String option) {
		setMessage(option);
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public boolean isQuiet() {
		return quiet;
	}
	public void setQuiet(boolean quiet) {
		this.quiet = quiet;
	}
}
