package app.preview;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listens for the resizing of a PreviewPanel and refreshes its image if auto refresh is set.
 */
class ResizeRefreshListener extends ComponentAdapter
{
	final PreviewPanel panel;

	ResizeRefreshListener(PreviewPanel panel)
	{
		super();
		this.panel = panel;
	}

	public void componentResized(ComponentEvent e)
	{
		if (panel.autoRefresh)
		{
			// Each resize starts its own thread, so renders can overlap and the last one to finish
			// wins.
			new Thread(new ResizeRenderTask(this)).start();
		}
	}
}
