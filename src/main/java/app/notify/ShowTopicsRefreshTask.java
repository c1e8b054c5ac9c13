/*
 * Refreshes the topic list model of the panel behind a ShowTopicsCallback, posted to the event
 * thread after new topics are merged.
 */
package app.notify;

class ShowTopicsRefreshTask implements Runnable
{
	final ShowTopicsCallback	callback;

	ShowTopicsRefreshTask(ShowTopicsCallback callback)
	{
		this.callback = callback;
	}

	public void run()
	{
		RevisionListModel model = (RevisionListModel) callback.panel.topicList.getModel();
		model.refresh();
	}
}
