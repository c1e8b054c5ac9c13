package app.preview;

/**
 * Repaints a PreviewPanel on the event dispatch thread after its image has been
 * rendered on another thread.
 */
class RepaintTask implements Runnable
{
	final PreviewPanel panel;

	RepaintTask(PreviewPanel panel)
	{
		this.panel = panel;
	}

	public void run()
	{
		// Swing components must be repainted from the event dispatch thread.
		panel.repaint();
	}
}
