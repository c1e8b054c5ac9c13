/*
 * Handles the result of selecting the current element: it replaces the topic list with the
 * returned summaries, enables New Post and unlocks the owner's model on success, null data or
 * failure.
 */
package app.notify;

import com.vp.selritia.model.TWKSelriTiaSelectDiagramElementResultData;
import com.vp.selritia.model.TWKTopicSummary;

import app.selritia.request.Callback;

class SelectElementResultCallback implements Callback<TWKSelriTiaSelectDiagramElementResultData>
{
	final SelriTiaTopicsPanel	panel;

	SelectElementResultCallback(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void onSuccess(TWKSelriTiaSelectDiagramElementResultData data)
	{
		panel.newPostButton.setEnabled(true);
		if (data != null)
		{
			try
			{
				TWKTopicSummary[] topicSummaries = data.getTopicSummaries();
				// Clearing happens inside the try block, so the lock in the finally block is
				// released whatever the conversion does.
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
				panel.owner.unlockModel();
			}
		}
		else
		{
			// A null result still unlocks the model, but the existing items are left unchanged.
			panel.owner.unlockModel();
		}
	}

	public void onFailure(Throwable e)
	{
		panel.owner.unlockModel();
	}
}
