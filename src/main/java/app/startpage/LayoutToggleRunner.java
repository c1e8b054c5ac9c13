/*
 * Event-queue task posted by LayoutToggle that makes the desktop resize its selected frame after a
 * layout switch.
 */
package app.startpage;

import app.desktop.DesktopPane;

class LayoutToggleRunner implements Runnable
{
	final LayoutToggle toggle;

	LayoutToggleRunner(LayoutToggle toggle)
	{
		this.toggle = toggle;
	}

	public void run()
	{
		DesktopPane dp = toggle.editor.getDesktop();
		dp.resizeSelectedFrame();
	}
}
