/*
 * Captures the IDE main window when run, so a thread can run it on the event dispatch thread and
 * then read the frame.
 */
package app.fileutil;

import java.awt.Frame;

import org.openide.windows.WindowManager;

class MainWindowFetcher implements Runnable {
	final ProjectFileHelper owner;

	MainWindowFetcher(ProjectFileHelper owner) {
		this.owner = owner;
	}

	public void run() {
		frame = (WindowManager.getDefault().getMainWindow());
	}

	public Frame getFrame() {
		return frame;
	}

	private Frame frame = null;

}
