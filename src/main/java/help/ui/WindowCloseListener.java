/*
 * Handles closing the help window from its frame. It lets the panel save its bounds if requested
 * and forget the window, so the next help request opens in a new one.
 */
package help.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
    final HelpPanel owner;
    final boolean saveBounds;

    WindowCloseListener(HelpPanel owner, boolean argSaveBounds)
    {
        this.owner = owner;
        this.saveBounds = argSaveBounds;
    }

	@Override
	public void windowClosing(WindowEvent ev)
	{
        owner.closeWindow(saveBounds);
	}
}
