/*
 * Picks and installs the application's Swing look and feel according to AppSettings.
 * currentLookAndFeel starts as the system look and feel class, and captureCurrentLookAndFeel can
 * replace it with whatever is installed. applyLookAndFeel uses that stored name when the built-in
 * look and feel is not chosen. When the setting is off, nothing is installed.
 */
package v.ui2;

import java.awt.Component;
import java.awt.Container;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import app.config.AppSettings;
import v.linuxlaf.LinuxLookAndFeel;
import app.util.Logger;
import app.util.PlatformInfo;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

public class LookAndFeelManager {

	private static String currentLookAndFeel = UIManager.getSystemLookAndFeelClassName();

	public static final void captureCurrentLookAndFeel() {
		currentLookAndFeel = UIManager.getLookAndFeel().getClass().getName();
	}

	public static final void applyLookAndFeel()
			throws UnsupportedLookAndFeelException {
		AppSettings settings = AppSettings.getInstance();
		String lnfClass = null;

		// With the built-in option on a platform that is neither Linux nor Windows, lnfClass stays
		// null and the current look and feel is kept.
		if(settings.isLookAndFeelEnabled()) {
			if (settings.isBuiltInLookAndFeel()) {
				if (PlatformInfo.isLinux())
					lnfClass = LinuxLookAndFeel.class.getName();
				else
					if (PlatformInfo.isWindows())
						lnfClass = WindowsLookAndFeel.class.getName();
			} else
				lnfClass = currentLookAndFeel;
		}

		// Reflection failures are only logged; UnsupportedLookAndFeelException is passed on to the
		// caller.
		if (lnfClass != null)
			try {
				UIManager.setLookAndFeel(lnfClass);
			} catch (ClassNotFoundException e) {
				Logger.logError(e);
			} catch (InstantiationException e) {
				Logger.logError(e);
			} catch (IllegalAccessException e) {
				Logger.logError(e);
			}
	}

	/**
	 * Returns the child position by identity, scanning from the last child; gives -1 when c has no
	 * parent.
	 */
	public static final int indexOfComponent(Component c) {
		Container parent = c.getParent();
		if (parent == null)
			return -1;
		for (int i = parent.getComponentCount() - 1; i >= 0; i--) {
			if (parent.getComponent(i) == c)
				return i;
		}
		return -1;
	}
}
