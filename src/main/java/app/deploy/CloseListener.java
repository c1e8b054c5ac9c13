/*
 * Cancels the jar download as soon as its window starts closing, then passes the event on to the
 * adapter's default handling.
 */
package app.deploy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseListener extends WindowAdapter
{
	final ProjectBuildGenerator generator;
	final JarDownloader downloader;

	CloseListener(ProjectBuildGenerator projectbuildgenerator, JarDownloader jardownloader)
	{
		super();
		generator = projectbuildgenerator;
		downloader = jardownloader;
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		// This only sets a flag, so the download stops at its next read rather than at once.
		downloader.cancel();
		super.windowClosing(windowevent);
	}
}
