/*
 * Fills the topic list from a selected element's topic summaries and always releases the owner's
 * model lock, whether the request succeeds, returns null or fails.
 */
package app.notify;

import com.vp.selritia.model.TWKSelriTiaSelectDiagramElementResultData;
import com.vp.selritia.model.TWKTopicSummary;

import app.selritia.request.Callback;

class SelectElementCallback implements Callback<TWKSelriTiaSelectDiagramElementResultData>
{
	final SelriTiaTopicsPanel	panel;

	SelectElementCallback(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void onSuccess(TWKSelriTiaSelectDiagramElementResultData data)
	{
		// Enabled even on null data, and in that case the model is unlocked too.
		panel.newPostButton.setEnabled(true);
		if (data != null)
		{
			try
			{
				TWKTopicSummary[] topicSummaries = data.getTopicSummaries();
				// The old items are cleared only when data arrived. A null or empty summary array
				// then leaves the list empty.
				panel.topicItems.clear();
				if (topicSummaries != null && topicSummaries.length > 0)
				{
					for (int i = 0, size = topicSummaries.length; i < size; i++)
					{
						panel.topicItems.add(panel.owner.toTopicItem(topicSummaries[i]));
					}
				}
				panel.runOnEventThread();
			}
			finally
			{
				// The finally block releases the lock even if converting a summary or refreshing
				// the list throws.
				panel.owner.unlockModel();
			}
		}
		else
		{
			panel.owner.unlockModel();
		}
	}

	public void onFailure(Throwable e)
	{
		panel.owner.unlockModel();
	}
}
