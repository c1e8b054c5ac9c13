package app2.host;

/**
 * The main window's status bar, as the window shows and hides it.
 */
public interface StatusBarHost {

	void setStatusVisible(boolean visible);
}
