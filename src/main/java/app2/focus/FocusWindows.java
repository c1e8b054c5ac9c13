/*
 * Creates owned Swing windows whose type follows the desktop's focus mode: an undecorated,
 * non-modal JDialog when mouse-driven focus is detected, and a JWindow otherwise. Detection checks
 * XDG_CURRENT_DESKTOP first, then the gconftool-2 answer. The result is cached in a static field
 * that all callers share.
 */
package app2.focus;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JWindow;

import app.exec.CompileTask;
import app.exec.Compiler;
import app.util.PlatformInfo;

public class FocusWindows {

	// Reads the metacity focus mode through gconftool-2.
	private static String queryFocusMode() {
		Compiler c = Compiler.getInstance();
		CompileTask task = c.newTask();
		task.setCommand(new String[] {"gconftool-2", "-g", "/apps/metacity/general/focus_mode"});
		CommandOutput out = new CommandOutput();
		task.addListener(out);
		task.setWait(true);
		// CommandOutput joins lines with no separator and drops error lines, so a one-line answer
		// can be compared directly with the words tested in detectSloppyFocus.
		return out.getOutput();
	}
	
	public boolean isSloppyFocus() {
		// Null means not yet detected, so only the first call probes the desktop and every later
		// call reuses the stored answer.
		if(sloppyFocusCache == null) {
			sloppyFocusCache = detectSloppyFocus();
		}	
		return sloppyFocusCache.booleanValue();
	}

	private static Boolean sloppyFocusCache = null;
	
	private static Boolean detectSloppyFocus() {
		boolean sloppyFocus = false;
		if(PlatformInfo.isLinux()) {
			String currentDesktop = System.getenv("XDG_CURRENT_DESKTOP");
			// Unity in any letter case counts as sloppy, and the gconftool-2 query is then
			// skipped.
			if((currentDesktop != null) && currentDesktop.equalsIgnoreCase("unity")) {
				sloppyFocus = true;
			} else {
				String focusMode = queryFocusMode();
				// Only an exact sloppy or mouse counts; click, empty text or text with extra
				// spaces leaves the result false.
				if ((focusMode.length() > 0) && (("sloppy".equals(focusMode)) || ("mouse".equals(focusMode)))) {
					sloppyFocus = true;
				}
			}
		}	
		return sloppyFocus;
	}
	
	private FocusWindows() {}
	
	private static FocusWindows instance = null;
	
	public static FocusWindows getInstance() {
		if(instance == null) {
			instance = new FocusWindows();
		}
		return instance;
	}

	public Window createWindow(Frame owner) {
		return (isSloppyFocus())? createDialog(owner) : new JWindow(owner);
	}
	
	private static JDialog createDialog(Frame owner) {
		JDialog dialog = new JDialog(owner);
		dialog.setUndecorated(true);
		dialog.setModal(false);
		return dialog;
	}
	
	/**
	 * Returns null for a null window and for any Window that is neither a JDialog nor a JWindow.
	 */
	public static Container getContentPane2(Window window) {
		Container contentPane = null;
		if(window != null) {
			if(window instanceof JDialog) {
				contentPane = ((JDialog)window).getContentPane();
			}else if(window instanceof JWindow) {
				contentPane = ((JWindow)window).getContentPane();
			}
		}	
		return contentPane;
	}
}
