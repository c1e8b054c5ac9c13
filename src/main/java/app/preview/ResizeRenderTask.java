package app.preview;

/**
 * Renders an image for the preview when it is resized. This allows ResizeRefreshListener
 * to return immediately.
 */
class ResizeRenderTask implements Runnable
{
	final ResizeRefreshListener listener;

	ResizeRenderTask(ResizeRefreshListener listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		// This runs off the event thread.
		listener.panel.renderImage();
	}
}
