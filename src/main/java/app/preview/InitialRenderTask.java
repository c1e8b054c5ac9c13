package app.preview;

/**
 * Renders an image for the preview when a new node is set. This allows PreviewPanel.setNode
 * to return immediately.
 */
class InitialRenderTask implements Runnable
{
	final PreviewPanel panel;

	InitialRenderTask(PreviewPanel panel)
	{
		this.panel = panel;
	}

	public void run()
	{
		// This runs off the event thread.
		panel.renderImage();
	}
}
