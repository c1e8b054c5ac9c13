/*
 * Unregisters itself on the first members change, clears the task's listener field so a later
 * ImageLoadTask can register again, and repaints the topic list.
 */
package app.notify;

class ImageLoadListener implements MembersListener
{
	final ImageLoadTask	task;

	ImageLoadListener(ImageLoadTask task)
	{
		this.task = task;
	}

	public void onMembersChanged()
	{
		SelritiaManager manager = SelritiaManager.getInstance(task.panel.owner.host.getConnection());
		manager.removeListener(task.loadListener);
		task.loadListener = null;
		task.panel.topicList.repaint();
	}
}
