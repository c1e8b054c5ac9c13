/*
 * Refreshes the topic list's RevisionListModel when posted to the event thread after setData has
 * added items.
 */
package app.notify;

class RefreshListTask implements Runnable
{
	final SelriTiaTopicsPanel	panel;

	RefreshListTask(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void run()
	{
		RevisionListModel model = (RevisionListModel) panel.topicList.getModel();
		model.refresh();
	}
}
