/*
 * When run, adds the given listener as a display-wide filter for Show events of every widget,
 * logging before it does.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECLogger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;

final class SwtFilterRegistrar implements Runnable {
	final Listener listener;

	SwtFilterRegistrar(Listener listener) {
		this.listener = listener;
	}

	public void run() {
		VPSDEECLogger.info("Adding SWT filter...");
		Display.getDefault().addFilter(SWT.Show, listener);
	}
}
