package app.workspace3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;

import app.background.jobs.ProgressJob;
import app.diagram.editor.ConfigDialog;
import app.diagram.project.Messages;
import app.util.PlatformInfo;

/**
 * Checks the settings Eclipse is running with before a project is loaded.
 */
public class MemoryChecker {

    /**
     * 768 MB is the size shown to the user; the check itself uses a lower threshold.
     */
    public static final long REQUIRED_HEAP_SIZE = 768L * 1024 * 1024;

	/**
	 * Checks if the memory and Direct3D settings used to run Eclipse are suitable. If so, returns true. Otherwise, shows a dialog to
	 * user allowing them to change the eclipse.ini and restart Eclipse.
	 */
	public static boolean checkMemorySettings (ProgressJob mainTask, IProject activeProject) {
		long heapSize = Runtime.getRuntime ().maxMemory ();
		String javaVersion = System.getProperty ("java.version");

		String d3dSetting = System.getProperty ("sun.java2d.d3d");

		boolean version17OrNewer = false;

		if (javaVersion != null) {
			// Takes the first "major.minor" pair, or a bare major number, so "1.8.0_45" gives 1.8.
			// A version such as "11.0.2" gives 11.0 and "17" gives 17, both 1.7 or newer.
			Pattern patt = Pattern.compile ("(\\d+(?:\\.\\d+)?)");
			Matcher matcher = patt.matcher (javaVersion);
			if (matcher.find ()) {
				String v = matcher.group (1);
				try {
					float versionNumber = Float.parseFloat (v);
					version17OrNewer = versionNumber >= 1.7f;
				} catch (NumberFormatException e) {
				}
			}
		}

		boolean memoryTooSmall;
		boolean d3dEnabled;

		// The threshold is below REQUIRED_HEAP_SIZE because maxMemory() usually reports somewhat
		// less than -Xmx.
		memoryTooSmall = heapSize < 700448768L;

		// Direct3D counts as enabled on Windows with Java 1.7 or newer unless sun.java2d.d3d is
		// explicitly "false".
		if (PlatformInfo.isWindows () && version17OrNewer && !"false".equalsIgnoreCase (d3dSetting)) {
			d3dEnabled = true;
		} else {
			d3dEnabled = false;
		}

		if (!memoryTooSmall && !d3dEnabled) {
			// Everything is OK, continue loading the project
			return true;
		}

		String message;
		if (memoryTooSmall && d3dEnabled) {
			message = Messages.getMemoryD3dMessage (heapSize, REQUIRED_HEAP_SIZE);
		} else if (memoryTooSmall) {
			message = Messages.getMemoryMessage (heapSize, REQUIRED_HEAP_SIZE);
		} else {
			message = Messages.getD3dMessage ();
		}

		final ConfigDialog dialog = new ConfigDialog (VPSDEECPlugin.getActiveWorkbenchWindow ().getShell (), message,
				VPSDEECPlugin.getEclipseHome ().getAbsolutePath ());

        Runnable openDialogRunnable = new OpenDialogRunnable(dialog);
		// The dialog must open on the UI thread; off that thread syncExec blocks until it closes,
		// so the return code below is ready.
		if (Display.getCurrent () == null) {
			Display.getDefault ().syncExec (openDialogRunnable);
		} else {
			openDialogRunnable.run ();
		}

		if (dialog.getReturnCode () == Dialog.OK) {
			// Compares against the option label text, so this string must match ConfigDialog
			// exactly.
			if ("Configure \"eclipse.ini\" and restart eclipse".equals (dialog.getChoice ())) {
				mainTask.addSubJob (new RestartWorkspaceTask (memoryTooSmall, d3dEnabled, activeProject));
				return false; // return false as we will be restarting the workspace
			}

			return true;
		} else {
			return false; // dialog was not confirmed
		}
	}

}
