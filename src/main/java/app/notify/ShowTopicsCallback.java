/*
 * Merges incrementally fetched topics into the panel's list, puts them first in server order,
 * enables New Post and releases the owner's model lock on every outcome.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaShowTopicsResultData;
import com.vp.selritia.model.TWKTopicSummary;

import javax.swing.SwingUtilities;

import app.selritia.request.Callback;

class ShowTopicsCallback implements Callback<TWKSelritiaShowTopicsResultData>
{
	final SelriTiaTopicsPanel	panel;

	ShowTopicsCallback(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void onSuccess(TWKSelritiaShowTopicsResultData data)
	{
		panel.newPostButton.setEnabled(true);
		if (data != null)
		{
			try
			{
				// A result that carries an error message leaves the list untouched but still
				// unlocks the model.
				if (data.getErrorMessage() == null)
				{
					TWKTopicSummary[] newTopics = data.getTopics();
					if (newTopics != null)
					{
						for (int i = 0; i < newTopics.length; i++)
						{
							for (ShareContent shareContent : panel.topicItems)
							{
								// An existing item is replaced when its getWidth() value equals
								// the new topic's id, which stops the same topic from being listed
								// twice.
								if (shareContent.getWidth() == newTopics[i].getId())
								{
									panel.topicItems.remove(shareContent);
									break;
								}
							}
						}

						for (int i = 0; i < newTopics.length; i++)
						{
							// Inserting at index i keeps server order at the front, so [X, Y]
							// gives [X, Y, older items...].
							panel.topicItems.add(i, panel.owner.toTopicItem(newTopics[i]));
						}
					}
					// The list refresh is posted to the event thread rather than run here.
					SwingUtilities.invokeLater(new ShowTopicsRefreshTask(this));
				}
			}
			finally
			{
				// The model is unlocked on any non-null result, even an error one; null data is
				// unlocked below.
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
