/*
 * Refreshes the topic list's RevisionListModel; runOnEventThread runs it on the Swing event
 * thread.
 */
package app.notify;

class ModelRefreshTask implements Runnable
{
	final SelriTiaTopicsPanel	panel;

	ModelRefreshTask(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void run()
	{
		RevisionListModel model = (RevisionListModel) panel.topicList.getModel();
		model.refresh();
	}
}
