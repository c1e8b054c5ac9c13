/*
 * Copies member images onto each listed topic and, when any large image is still missing,
 * registers one listener that repaints the list once members change.
 */
package app.notify;

class ImageLoadTask implements Runnable
{
	final SelriTiaTopicsPanel	panel;
	MembersListener				loadListener;

	ImageLoadTask(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void run()
	{
		for (ShareContent shareContent : panel.topicItems)
		{
			shareContent.setMemberImage(panel.owner.getMemberImage(shareContent.getMemberId()));
			// Registers at most one listener per task, because loadListener stays set until
			// ImageLoadListener clears it.
			if (panel.owner.getLargeImages().get(shareContent.getMemberId()) == null && loadListener == null)
			{
				SelritiaManager manager = SelritiaManager.getInstance(panel.owner.host.getConnection());
				manager.addListener(loadListener = new ImageLoadListener(this));
			}
		}
		// Called from the event thread (the panel posts this task with invokeLater), so the model
		// refresh runs directly there.
		panel.runOnEventThread();
	}
}
