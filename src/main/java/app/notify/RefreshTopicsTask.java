/*
 * Merges a batch of refreshed topics into the panel: it drops existing items with the same id,
 * then puts the batch at the front in its given order.
 */
package app.notify;

import com.vp.selritia.model.TWKTopicSummary;

class RefreshTopicsTask implements Runnable
{
	final TWKTopicSummary[]	topics;
	final SelriTiaTopicsPanel	panel;

	RefreshTopicsTask(SelriTiaTopicsPanel panel, TWKTopicSummary[] topics)
	{
		this.panel = panel;
		this.topics = topics;
	}

	public void run()
	{
		for (int i = 0; i < topics.length; i++)
		{
			for (ShareContent shareContent : panel.topicItems)
			{
				// An item matches when its getWidth() value equals the topic id, and only the
				// first match is removed before the inner loop stops.
				if (shareContent.getWidth() == topics[i].getId())
				{
					panel.topicItems.remove(shareContent);
					break;
				}
			}
		}

		// Inserting at 0 while walking backwards keeps the batch order, so topics [X, Y] give [X,
		// Y, old items...].
		for (int i = topics.length - 1; i >= 0; i--)
		{
			panel.topicItems.add(0, panel.owner.toTopicItem(topics[i]));
		}

		panel.runOnEventThread();
	}
}
